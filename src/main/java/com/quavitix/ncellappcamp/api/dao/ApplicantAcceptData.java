/*
 * Carries one application id, sent under the JSON key "app_id"; the no-argument constructor leaves
 * it at 0.
 */
package com.quavitix.ncellappcamp.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * <p> Request data for accepting an applicant.</p>
 */
public class ApplicantAcceptData {
    @SerializedName("app_id")
    long applicationId;

    public ApplicantAcceptData() {
    }

    public ApplicantAcceptData(long applicationId) {
        this.applicationId = applicationId;
    }
}
