/*
 * Pairs a field type code with an infectious disease value, defaulting to BLANK, and a free-text
 * label, all serialized by Gson under the annotated names; unlike the other models here, it is not
 * Parcelable.
 */
package org.pelvenix.ett.app.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.model.enums.InfectiousDiseaseValue

data class InfectiousDisease(

        @Expose
        @SerializedName("validationFieldTypeCode")
        var typeCode: FieldType,

        @Expose
        @SerializedName("infectiousDiseaseValueCode")
        var valueCode: InfectiousDiseaseValue = InfectiousDiseaseValue.BLANK,

        @Expose
        @SerializedName("otherName")
        var label: String = ""
)

fun InfectiousDisease.getTypeCode() = typeCode
