/*
 * Wraps strings under the JSON key "und" as [{"value": ...}]; the String constructor builds a
 * one-element list, so "Hi" becomes {"und":[{"value":"Hi"}]}.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FieldValueArray implements Serializable {
    @SerializedName("und")
    List<MyValue> values;

    public FieldValueArray() {
    }

    public FieldValueArray(String value) {
        MyValue myValue = new MyValue(value);
        values = new ArrayList<>();
        values.add(myValue);
    }

    /**
     * Returns only the first entry's value; a null list gives NullPointerException and an empty
     * one gives IndexOutOfBoundsException.
     */
    public String getValue() {
        return values.get(0).getValue();
    }

    public void setValues(List<MyValue> values) {
        this.values = values;
    }

    public class MyValue implements Serializable {
        String value;

        public MyValue() {
        }

        public MyValue(String value) {
            setValue(value);
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Delegates to getValue, so it fails in the same null and empty cases.
     */
    @Override
    public String toString() {
        return getValue();
    }
}
