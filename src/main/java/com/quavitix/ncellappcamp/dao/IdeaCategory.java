package com.quavitix.ncellappcamp.dao;

import com.quavitix.ncellappcamp.api.dao.IdeaField;

import java.util.ArrayList;
import java.util.List;

/**
 * An idea category term, copied from an IdeaField: a tab of the ideas section and a search filter.
 * The name comes HTML-encoded ("&amp;" for "&"), so readers decode it for display.
 */
public class IdeaCategory extends DAO {
    private String name;

    public IdeaCategory(long id, String name) {
        setId(id);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static List<IdeaCategory> copyFrom(List<IdeaField> data) {
        List<IdeaCategory> list = new ArrayList<>();
        for (IdeaField field : data) {
            list.add(new IdeaCategory(field.getId(), field.getName()));
        }
        return list;
    }
}
