package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Class to parse json field
 * <pre>
 *      "field_category" : {"und": [
 *                                      {"tid": "77","name_field": "Category 1","rdf_mapping": []},
 *                                      {"tid": "78", "name_field":"Category 2","rdf_mapping": []}
 *                                 ]
 *                        }
 * </pre>
 */
public class FieldValueArrayIdeaField implements Serializable {

    /**
     * Null when "und" is absent; callers must check before use.
     */
    @SerializedName("und")
    List<IdeaField> field;

    public List<IdeaField> getField() {
        return field;
    }
}
