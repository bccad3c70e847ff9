/*
 * Rewrites a donor-data response tree in place. Inside its "result" object, it turns Y/N flag
 * strings into a boolean and a HighRisk value and parses the date of birth into a Date. It also
 * gathers eight separate test-result strings into an "infectiousDiseases" array, building each
 * entry with toInfectiousDiseaseWithValue. Every converted value is encoded through the given
 * Gson's own adapters, so the tree holds the shapes that instance produces for those types. A
 * non-empty "error" string then replaces the date of birth and time zone with JSON null.
 */
package org.pelvenix.ett.app.legacy.gson

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Locale
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.model.enums.HighRisk
import org.pelvenix.ett.app.domain.model.enums.InfectiousDiseaseValue
import org.pelvenix.ett.app.domain.model.gson.CustomizedTypeAdapterFactory
import org.pelvenix.ett.app.legacy.model.DonorDataResponse

class DonorDataAdapterFactory : CustomizedTypeAdapterFactory<DonorDataResponse>(DonorDataResponse::class.java) {

    override fun afterRead(deserialized: JsonElement, gson: Gson) {
        if (deserialized.isJsonObject) {
            // Only the nested "result" object is rewritten; the outer wrapper keeps its fields as
            // they are.
            val donorData: JsonObject = deserialized.asJsonObject["result"].asJsonObject
            donorData.run {
                // Removing before re-adding swaps the string for a boolean under the same key: "y"
                // or "Y" gives true, while a missing key or any other text gives false.
                val dstObserved = remove("dstObserved")?.asString ?: ""
                val isDstObserved = dstObserved.equals("Y", true)
                add("dstObserved", gson.getAdapter(Boolean::class.java).toJsonTree(isDstObserved))

                val highRisk = remove("highRisk")?.asString ?: ""
                // The match ignores case, so "n" maps to NO; an empty value, a missing key or any
                // other text maps to BLANK.
                val highRiskCode = when {
                    highRisk.equals("Y", true) -> HighRisk.YES
                    highRisk.equals("N", true) -> HighRisk.NO
                    else -> HighRisk.BLANK
                }
                add(
                    "highRisk",
                    gson.getAdapter(HighRisk::class.java).toJsonTree(highRiskCode)
                )

                // When dob is missing or empty the key stays removed, so the field ends up absent
                // rather than null.
                val dob = remove("dob")?.asString ?: ""
                if (dob.isNotEmpty()) {
                    // The month comes first and the JVM default time zone applies; text that does
                    // not fit the pattern makes parse throw ParseException, which ends the whole
                    // rewrite.
                    val formatter = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                    val dobDate = formatter.parse(dob)
                    add("dob", gson.toJsonTree(dobDate))
                }

                // The array order is fixed by the calls below, and the source keys are only read,
                // not removed, so the flat fields stay beside the new array.
                val infectiousDiseaseJsonArray = JsonArray()
                infectiousDiseaseJsonArray.add(
                    toInfectiousDiseaseWithValue(this, gson, "antiHBc", FieldType.ANTI_HBC)
                )
                infectiousDiseaseJsonArray.add(
                    toInfectiousDiseaseWithValue(
                        this,
                        gson,
                        "antiHIVIII",
                        FieldType.ANTI_HIV_I_II
                    )
                )
                infectiousDiseaseJsonArray.add(
                    toInfectiousDiseaseWithValue(
                        this,
                        gson,
                        "hivAgAbCombo",
                        FieldType.HIV_AG_AB_COMBO
                    )
                )
                infectiousDiseaseJsonArray.add(
                    toInfectiousDiseaseWithValue(this, gson, "hivnat", FieldType.HIV_NAT)
                )
                infectiousDiseaseJsonArray.add(
                    toInfectiousDiseaseWithValue(this, gson, "hBsAg", FieldType.HBSAG)
                )
                infectiousDiseaseJsonArray.add(
                    toInfectiousDiseaseWithValue(this, gson, "hbvnat", FieldType.HBV_NAT)
                )
                infectiousDiseaseJsonArray.add(
                    toInfectiousDiseaseWithValue(this, gson, "antiHCV", FieldType.ANTI_HCV)
                )
                infectiousDiseaseJsonArray.add(
                    toInfectiousDiseaseWithValue(this, gson, "hcvnat", FieldType.HCV_NAT)
                )
                add("infectiousDiseases", infectiousDiseaseJsonArray)
                get("error")?.asString?.takeIf { it.isNotEmpty() }?.let {
                    add("dob", null)
                    add("timezone", null)
                }
            }
        }
    }

    /**
     * Builds one array entry from the field type, the mapped result code and an otherName that is
     * always the empty string.
     */
    private fun toInfectiousDiseaseWithValue(
        root: JsonObject,
        gson: Gson,
        key: String,
        type: FieldType
    ): JsonObject {
        return JsonObject().apply {
            // The value is trimmed and compared ignoring case, so " pd " becomes PENDING; missing
            // or unrecognised codes become BLANK.
            val value = root.get(key)?.asString?.trim() ?: ""
            val valueCode = when {
                value.equals("P", ignoreCase = true) -> InfectiousDiseaseValue.POSITIVE
                value.equals("N", ignoreCase = true) -> InfectiousDiseaseValue.NEGATIVE
                value.equals("ND", ignoreCase = true) -> InfectiousDiseaseValue.NOT_DONE
                value.equals("I", ignoreCase = true) -> InfectiousDiseaseValue.INDETERMINATE
                value.equals("PD", ignoreCase = true) -> InfectiousDiseaseValue.PENDING
                else -> InfectiousDiseaseValue.BLANK
            }
            add(
                "validationFieldTypeCode",
                gson.getAdapter(FieldType::class.java).toJsonTree(type)
            )
            add(
                "infectiousDiseaseValueCode",
                gson.getAdapter(InfectiousDiseaseValue::class.java).toJsonTree(valueCode)
            )
            addProperty("otherName", "")
        }
    }
}
