/*
 * Holds donor-related checkbox flags and free-text values in one immutable record that Gson reads
 * and writes as JSON. Each property is exposed and tied to a fixed JSON key, so renaming a Kotlin
 * property leaves the stored format unchanged.
 */
package org.pelvenix.ett.app.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Kotlin callers must pass all twelve values; extLabelData is
 * stored under the key extLabel.
 */
data class MiscIdPrefs constructor(
    @Expose
    @SerializedName("donorId")
    val donorId: String,

    @Expose
    @SerializedName("isDonorIdChecked")
    val isDonorIdChecked: Boolean,

    @Expose
    @SerializedName("isDonorAboChecked")
    val isDonorAboChecked: Boolean,
    @Expose
    @SerializedName("isDonorDobChecked")
    val isDonorDobChecked: Boolean,
    @Expose
    @SerializedName("isDonorInitialsChecked")
    val isDonorInitialsChecked: Boolean,
    @Expose
    @SerializedName("isDonorLocalIdChecked")
    val isDonorLocalIdChecked: Boolean,

    @Expose
    @SerializedName("isDonorHospitalChecked")
    val isDonorHospitalChecked: Boolean,

    @Expose
    @SerializedName("isDateChecked")
    val isDateChecked: Boolean,

    @Expose
    @SerializedName("isCommentsChecked")
    val isCommentsChecked: Boolean,

    @Expose
    @SerializedName("dateData")
    val dateData: String,

    @Expose
    @SerializedName("commentsData")
    val commentsData: String,

    @Expose
    @SerializedName("extLabel")
    val extLabelData: String,


)
