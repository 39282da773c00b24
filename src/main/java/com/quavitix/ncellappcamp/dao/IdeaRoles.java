package com.quavitix.ncellappcamp.dao;

import com.quavitix.ncellappcamp.api.dao.IdeaField;

import java.util.ArrayList;
import java.util.List;

/**
 * A participant role term a team can look for, copied from an IdeaField: a search filter.
 */
public class IdeaRoles extends DAO {
    private String name;

    public IdeaRoles(long id, String name) {
        setId(id);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static List<IdeaRoles> copyFrom(List<IdeaField> data) {
        List<IdeaRoles> list = new ArrayList<>();
        for (IdeaField field : data) {
            list.add(new IdeaRoles(field.getId(), field.getName()));
        }
        return list;
    }
}
