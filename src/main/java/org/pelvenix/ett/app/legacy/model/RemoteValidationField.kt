/*
 * Carries one labelled value together with its FieldType, which Gson reads from JSON through the
 * serialized names below.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.pelvenix.ett.app.domain.model.enums.FieldType

/**
 * Each property name matches its JSON key exactly, so renaming one needs no change to the
 * annotation.
 */
data class RemoteValidationField(
    @Expose
    @SerializedName("fieldType")
    val fieldType: FieldType,

    @Expose
    @SerializedName("label")
    val label: String,

    @Expose
    @SerializedName("value")
    val value: String
)
