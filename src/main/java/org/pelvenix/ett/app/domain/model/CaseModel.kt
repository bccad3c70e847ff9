/*
 * Holds one donor case as a Gson-mapped record in which most entered values are paired with a
 * FieldSource that records where the value came from. It also provides lookups and a per-field
 * validation status. getFieldState first asks getSourceOfType whether the field has a value, and
 * only then asks getStateFromValidator to compare that value with what the newest validator
 * covering the field confirmed. Validators, infectious diseases and shipping containers are
 * scanned again on every call with nothing cached, so results follow any reassignment of these var
 * properties at once.
 */
package org.pelvenix.ett.app.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.TimeZone
import org.pelvenix.ett.app.domain.model.enums.ABO
import org.pelvenix.ett.app.domain.model.enums.CaseScreen
import org.pelvenix.ett.app.domain.model.enums.CaseStatus
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.FieldSource
import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.model.enums.HighRisk
import org.pelvenix.ett.app.domain.model.enums.InfectiousDiseaseValue
import org.pelvenix.ett.app.utils.extensions.getAsDateString

/**
 * Each property maps to the JSON key in its SerializedName, which often differs from the Kotlin
 * name, so a property can be renamed without changing the JSON only if its annotation stays. The
 * defaults make a new case open on DONOR_SETUP, stamped with the construction time and the
 * device's default time zone. Only userId, donorId and donorType must be given.
 */
data class CaseModel(
    @Expose
    @SerializedName("userId")
    val userId: String,

    @Expose
    @SerializedName("donorID")
    val donorId: String,

    @Expose
    @SerializedName("donorType")
    var donorType: String,

    @Expose
    @SerializedName("donorIDFieldSourceCode")
    var donorIdSource: FieldSource = FieldSource.UNKNOWN,

    @Expose
    @SerializedName("aboTypeCode")
    var abo: ABO = ABO.UNKNOWN,

    @Expose
    @SerializedName("aboFieldSourceCode")
    var aboSource: FieldSource = FieldSource.UNKNOWN,

    @Expose
    @SerializedName("dob")
    var dob: Date? = null,

    @Expose
    @SerializedName("dobFieldSourceCode")
    var dobSource: FieldSource = FieldSource.UNKNOWN,

    @Expose
    @SerializedName("donorInitials")
    var donorInitials: String = "",

    @Expose
    @SerializedName("donorInitialsFieldSourceCode")
    var donorInitialsSource: FieldSource = FieldSource.UNKNOWN,

    @Expose
    @SerializedName("localID")
    var localId: String = "",

    @Expose
    @SerializedName("localIDFieldSourceCode")
    var localIdSource: FieldSource = FieldSource.UNKNOWN,

    @Expose
    @SerializedName("caseStatusCode")
    var status: CaseStatus = CaseStatus.OPEN,

    @Expose
    @SerializedName("screen")
    var screen: CaseScreen = CaseScreen.DONOR_SETUP,

    @Expose
    @SerializedName("openUtcDateTime")
    var openDate: Date = Date(),

    @Expose
    @SerializedName("closeUtcDateTime")
    var closeDate: Date? = null,

    @Expose
    @SerializedName("openTimeZone")
    var openTimeZone: TimeZone = TimeZone.getDefault(),

    @Expose
    @SerializedName("closeTimeZone")
    var closeTimeZone: TimeZone? = null,

    @Expose
    @SerializedName("hospitalName")
    var donorHospitalName: String = "",

    @Expose
    @SerializedName("hospitalNameFieldSourceCode")
    var donorHospitalNameSource: FieldSource = FieldSource.UNKNOWN,

    @Expose
    @SerializedName("hospitalCity")
    var donorHospitalCity: String = "",

    @Expose
    @SerializedName("hospitalCityFieldSourceCode")
    var donorHospitalCitySource: FieldSource = FieldSource.UNKNOWN,

    @Expose
    @SerializedName("hospitalState")
    var donorHospitalState: String = "",

    @Expose
    @SerializedName("hospitalStateFieldSourceCode")
    var donorHospitalStateSource: FieldSource = FieldSource.UNKNOWN,

    @Expose
    @SerializedName("hospitalZip")
    var donorHospitalZip: String = "",

    @Expose
    @SerializedName("hospitalZipFieldSourceCode")
    var donorHospitalZipSource: FieldSource = FieldSource.UNKNOWN,

    @Expose
    @SerializedName("opoCode")
    var opoCode: String = "",

    @Expose
    @SerializedName("CreatedOnVersion")
    var createdOnVersion: String = "",

    @Expose
    @SerializedName("LastUsedVersion")
    var lastUsedVersion: String = "",

    @Expose
    @SerializedName("opoType")
    var opoType: String = "",

    @Expose
    @SerializedName("highRisk")
    var highRisk: HighRisk = HighRisk.BLANK,

    @Expose
    @SerializedName("isHighRiskFieldSourceCode")
    var highRiskSource: FieldSource = FieldSource.UNKNOWN,

    @Expose
    @SerializedName("miscId1Comment")
    var miscId1Comment: String = "",

    @Expose
    @SerializedName("miscId2Date")
    var miscId2Date: Date? = null,

    @Expose
    @SerializedName("miscExtLabel")
    var miscExtLabel: String = "",

    @Expose
    @SerializedName("clampUtcDateTime")
    var clampDate: Date? = null,

    @Expose
    @SerializedName("clampTimeZone")
    var clampTimeZone: TimeZone? = null,

    @Expose
    @SerializedName("timeZone")
    var timeZone: TimeZone? = null,

    @Expose
    @SerializedName("timeZoneFieldSourceCode")
    var timeZoneSource: FieldSource = FieldSource.UNKNOWN,

    @Expose
    @SerializedName("isDST")
    var isDstObserved: Boolean = false,

    @Expose
    @SerializedName("isDSTFieldSourceCode")
    var dstObservedSource: FieldSource = FieldSource.UNKNOWN,

    @Expose
    @SerializedName("isImported")
    var isImported: Boolean = false,

    @Expose
    @SerializedName("isRepackaged")
    var isRepackaged: Boolean = false,

    @Expose
    @SerializedName("bloodDraws")
    var bloodDraws: List<BloodDraw> = mutableListOf(),

    @Expose
    @SerializedName("infectiousDiseases")
    var infectiousDiseases: List<InfectiousDisease> = mutableListOf(),

    @Expose
    @SerializedName("otherDraws")
    var otherDraws: List<OtherDraw> = mutableListOf(),

    @Expose
    @SerializedName("validators")
    var validators: List<Validator> = mutableListOf(),

    @Expose
    @SerializedName("validatorName")
    var lastValidatorName: String = "",

    @Expose
    @SerializedName("validatorInitials")
    var lastValidatorInitials: String = "",

    @Expose
    @SerializedName("validatorNameInfectiousDisease")
    var lastValidatorInfectiousDiseasesName: String = "",

    @Expose
    @SerializedName("validatorInitialsInfectiousDisease")
    var lastValidatorInfectiousDiseasesInitials: String = "",

    @Expose
    @SerializedName("shippingContainers")
    var shippingContainers: List<ShippingContainer> = mutableListOf()
) {

    // Returns the first container whose type matches, or null. If the list holds several
    // containers of the same type, the later ones are never returned here.
    fun getContainer(type: ContainerItemType): ShippingContainer? {
        return shippingContainers.firstOrNull { it.type == type }
    }

    // Uses the same first-match rule as getContainer, keyed on the disease's type code. Returns
    // null when the case has no entry for that type.
    fun getInfectiousDisease(type: FieldType): InfectiousDisease? {
        return infectiousDiseases.firstOrNull { it.getTypeCode() == type}
    }

    // Sorts a copy of validators newest first and returns the first one whose fields mention the
    // type. This is the same validator whose value getStateFromValidator compares. Returns null
    // when no validator covers the type or the list is empty.
    fun getLatestValidatorForFieldType(type: FieldType): Validator? {
        return validators.sortedByDescending { it.date }.firstOrNull { validator ->
            validator.fields.any { it.fieldType == type }
        }
    }

    // A field with no current value is NOT_ENTERED, whatever the validators hold. Otherwise the
    // newest validator covering the field decides: VALIDATED if its stored value equals the
    // current one, INVALID if not, and NOT_VALIDATED if no validator covers the field.
    fun getFieldState(type: FieldType): FieldState {
        return if (getSourceOfType(type).isEmpty()) FieldState.NOT_ENTERED else getStateFromValidator(type)
    }

    // Makes an exact, case-sensitive match on the one-letter code, so any other donorType,
    // including blank, counts as not living.
    fun isLivingDonor(): Boolean {
        return donorType == "L"
    }

    // Gives the field's current value as text, used only to test for emptiness, where an empty
    // string means not entered.
    private fun getSourceOfType(type: FieldType): String {
        return when (type) {
            FieldType.DONOR_ID -> donorId
            FieldType.ABO -> abo.description
            FieldType.DOB -> dob.getAsDateString()
            FieldType.DONOR_INITIALS -> donorInitials
            FieldType.LOCAL_ID -> localId
            // BLANK is the unset marker, so it maps to an empty string rather than to its code.
            FieldType.HIGH_RISK -> if (highRisk == HighRisk.BLANK) "" else highRisk.code.toString()
            else -> {
                // Infectious disease fields fall through to here. A missing entry and a BLANK
                // value both count as not entered, so a non-empty result guarantees that a
                // matching disease exists.
                val infectiousDisease = infectiousDiseases.firstOrNull { it.getTypeCode() == type }
                return if (infectiousDisease != null && infectiousDisease.valueCode != InfectiousDiseaseValue.BLANK) {
                    infectiousDisease.valueCode.code.toString()
                } else ""
            }
        }
    }

    // Walks the validators newest first and returns from the whole method at the first field entry
    // whose type matches, so an older validator never overrides a newer one. Example: an older
    // validator confirmed donorId "A1" and a newer one confirmed "A2". With donorId "A2" the
    // result is VALIDATED, and with "A1" it is INVALID even though the older validator matched.
    private fun getStateFromValidator(type: FieldType): FieldState {
        // Compares the current value with the value the validator confirmed
        val state = { current: String, validated: String ->
            if (current == validated) FieldState.VALIDATED else FieldState.INVALID
        }
        // sortedByDescending is stable, so among validators with equal dates the one listed
        // earlier is checked first and wins.
        validators.sortedByDescending { it.date }.forEach {
            it.fields.forEach { (itType, value) ->
                if (type == itType) {
                    // Values are compared as strings, using the enum's code as text for ABO, high
                    // risk and disease values. The else branch calls first, which throws if no
                    // disease matches, but getFieldState only reaches here after getSourceOfType
                    // found a non-BLANK disease of this type.
                    return when (itType) {
                        FieldType.DONOR_ID -> state(donorId, value)
                        FieldType.ABO -> state(abo.code.toString(), value)
                        FieldType.DOB -> state(dob.getAsDateString(), value)
                        FieldType.DONOR_INITIALS -> state(donorInitials, value)
                        FieldType.LOCAL_ID -> state(localId, value)
                        FieldType.HIGH_RISK -> state(highRisk.code.toString(), value)
                        else -> infectiousDiseases.first { it.getTypeCode() == type }.let { disease -> state(disease.valueCode.code.toString(), value) }
                    }
                }
            }
        }
        // Reached when no validator lists this field type, including when validators is empty.
        return FieldState.NOT_VALIDATED
    }
}
