package com.quavitix.ncellappcamp.dao;

import com.quavitix.ncellappcamp.api.dao.IdeaField;

import java.util.ArrayList;
import java.util.List;

/**
 * A platform term an idea can target, copied from an IdeaField: a search filter, and the name
 * shown for a platform id of an idea.
 */
public class IdeaPlatforms extends DAO {
    private String name;

    public IdeaPlatforms(long id, String name) {
        setId(id);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static List<IdeaPlatforms> copyFrom(List<IdeaField> data) {
        List<IdeaPlatforms> list = new ArrayList<>();
        for (IdeaField field : data) {
            list.add(new IdeaPlatforms(field.getId(), field.getName()));
        }
        return list;
    }
}
