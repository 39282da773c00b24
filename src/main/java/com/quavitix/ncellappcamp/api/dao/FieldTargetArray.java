/*
 * Wraps a list of target ids under the JSON key "und", each entry written as {"target_id": value};
 * the String constructor builds a one-element list.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FieldTargetArray implements Serializable {
    @SerializedName("und")
    List<Target> values;

    public FieldTargetArray() {
    }

    public FieldTargetArray(String value) {
        Target target = new Target(value);
        values = new ArrayList<>();
        values.add(target);
    }

    /**
     * Reads only the first entry; throws NullPointerException if the list was never set and
     * IndexOutOfBoundsException if it is empty.
     */
    public String getValue() {
        return values.get(0).getValue();
    }

    /**
     * Replaces the whole list.
     */
    public void setValue(List<Target> value) {
        values = value;
    }

    public class Target implements Serializable {
        @SerializedName("target_id")
        String target;

        public Target() {
        }

        public Target(String value) {
            setValue(value);
        }

        public String getValue() {
            return target;
        }

        public void setValue(String value) {
            this.target = value;
        }
    }
}
