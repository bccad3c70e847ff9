/*
 * Pairs a field type with its string value; the JSON key "typeCode" maps onto fieldType.
 */
package org.pelvenix.ett.app.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.pelvenix.ett.app.domain.model.enums.FieldType

/**
 * With no keys present, this defaults to DONOR_ID and an empty value.
 */
data class ValidatorField(
    @Expose
    @SerializedName("typeCode")
    var fieldType: FieldType = FieldType.DONOR_ID,
    @Expose
    @SerializedName("value")
    var value: String = ""
)
