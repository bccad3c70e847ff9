/*
 * Holds the literal key strings of a legacy record format, grouped into nested singleton objects
 * by kind of record: cases, blood and other draws, organs, ice times, validators, tissue vessels,
 * VCAs, label verifiers, diseases, transplant centers, users and audit logs. Nothing here reads or
 * writes data, and each member is only a string. The values are declared with val, not const val,
 * so they are read-only properties of objects and cannot be used where Kotlin needs a compile-time
 * constant, such as an annotation argument. Keys are matched as exact, case-sensitive text, so the
 * value, not the constant name, is what counts.
 */
package org.pelvenix.ett.app.legacy.gson

object Legacy {

    /**
     * Keys for the top-level case record. Several values, such as organs, vcas, otherDraws,
     * tissueVessels, validators and labelVerifiers, share their wording with sibling objects below
     * that hold keys for those kinds of record.
     */
    object Case {
        val DONOR_ID_KEY = "donorId"
        val IMPORTED_KEY = "isImported"
        val DOB_KEY = "dob"
        /**
         * BLOOD_DRAWS and BLOOD_DRAWS_KEY further down both hold "bloodDraws". Renaming one value
         * and not the other would make code that uses different constants disagree on the key.
         */
        val BLOOD_DRAWS = "bloodDraws"
        val DONOR_TYPE_KEY = "donorType"
        val HOSPITAL_NAME_KEY = "hospitalName"
        val HOSPITAL_CITY_KEY = "hospitalCity"
        val HOSPITAL_STATE_KEY = "hospitalState"
        val HOSPITAL_ZIP_KEY = "hospitalZip"
        val OPO_TYPE_KEY = "opoType"
        val OPO_CODE_KEY = "opoCode"
        val ORGANS_KEY = "organs"
        val VCAS_KEY = "vcas"
        val BLOOD_DRAWS_KEY = "bloodDraws"
        val LOCALID_KEY = "localId"
        val INFECTIOUS_DISEASES_KEY = "infectiousDiseases"
        val TISSUE_VESSELS_KEY = "tissueVessels"
        val OTHER_DRAWS_KEY = "otherDraws"
        /**
         * The value is all lower case, "timezone", while AuditLogs uses "timeZone", so the two
         * constants cannot stand in for each other.
         */
        val TIME_ZONE_KEY = "timezone"
        val VALIDATORS_KEY = "validators"
        val LABEL_VERIFIERS_KEY = "labelVerifiers"


        /**
         * From here, several fields come as families: a value key plus Source, State and Validate
         * variants for abo, dob, localId, donorId, donorInitials and highRisk. Hospital name,
         * city, state and zip, timezone and isDST have only a Source variant.
         */
        val VERSION_KEY = "version"
        val USER_ID_KEY = "userId"
        val STATUS_KEY = "status"
        val SCREEN_KEY = "screen"
        val VALIDATOR_NAME_KEY = "validatorName"
        val VALIDATOR_INITIALS_KEY = "validatorInitials"
        val ABO_KEY = "abo"
        val ABO_SOURCE_KEY = "aboSource"
        val ABO_STATE_KEY = "aboState"
        val ABO_VALIDATE_KEY = "aboValidate"
        val DOB_SOURCE_KEY = "dobSource"
        val DOB_STATE_KEY = "dobState"
        val DOB_VALIDATE_KEY = "dobValidate"
        val HOSPITAL_NAME_SOURCE_KEY = "hospitalNameSource"
        val HOSPITAL_CITY_SOURCE_KEY = "hospitalCitySource"
        val HOSPITAL_STATE_SOURCE_KEY = "hospitalStateSource"
        val HOSPITAL_ZIP_SOURCE_KEY = "hospitalZipSource"
        val LOCALID_SOURCE_KEY = "localIdSource"
        val LOCALID_STATE_KEY = "localIdState"
        val LOCALID_VALIDATE_KEY = "localIdValidate"
        val DONOR_ID_SOURCE_KEY = "donorIdSource"
        val DONOR_ID_STATE_KEY = "donorIdState"
        val DONOR_ID_VALIDATE_KEY = "donorIdValidate"
        val DONOR_INITIALS_KEY = "donorInitials"
        val DONOR_INITIALS_SOURCE_KEY = "donorInitialsSource"
        val DONOR_INITIALS_STATE_KEY = "donorInitialsState"
        val DONOR_INITIALS_VALIDATE_KEY = "donorInitialsValidate"
        val CUSTOM_DATE_FIELD_KEY = "customDate"
        val OPEN_DATE_KEY = "openDate"
        val CLOSE_DATE_KEY = "closeDate"
        val CLAMP_DATE_KEY = "clampDate"
        val CLAMP_TIME_KEY = "clampTime"
        val HIGH_RISK_KEY = "highRisk"
        val HIGH_RISK_SOURCE_KEY = "highRiskSource"
        val HIGH_RISK_STATE_KEY = "highRiskState"
        val HIGH_RISK_VALIDATE_KEY = "highRiskValidate"
        val TIME_ZONE_SOURCE_KEY = "timezoneSource"
        val IS_DST_KEY = "isDST"
        /**
         * The doubled KEY in the constant name has no effect on the value, which is "isDSTSource".
         */
        val IS_DST_KEY_SOURCE_KEY = "isDSTSource"
        val REMOTE_VALIDATION_CODE_DONOR_SETUP_KEY = "remoteValidationCodeDonorSetup"
        val REMOTE_VALIDATION_CODE_INFECTIOUS_DISEASE_KEY = "remoteValidationCodeInfectiousDisease"
        val VALIDATOR_NAME_INFECTIOUS_DISEASE_KEY = "validatorNameInfectiousDisease"
        val VALIDATOR_INITIALS_INFECTIOUS_DISEASE_KEY = "validatorInitialsInfectiousDisease"
        /**
         * These two values and the laterality pair below begin with a capital letter, unlike the
         * other keys, so they must be kept exactly as written.
         */
        val CREATED_ON_VERSION = "CreatedOnVersion"
        val LAST_USED_VERSION = "LastUsedVersion"
        val REPACKAGED_KEY = "isRepackaged"
        /**
         * The same two laterality strings also appear in Organs.
         */
        val LATERALITY_VALIDATORS_NAME = "LateralityValidatorsName"
        val LATERALITY_VALIDATORS_INITIALS = "LateralityValidatorsInitials"
        /**
         * The value contains a 1, "miscId1Comment", which the constant name leaves out.
         */
        val MISC_ID_COMMENT_KEY = "miscId1Comment"
    }

    /**
     * BloodDraws and OtherDraws share labelType, drawDate, drawTime, drawNumber, initials, donorId
     * and comment; only BloodDraws has isCurrent, site and type, and only OtherDraws has
     * recoveryDate and description.
     */
    object BloodDraws {
        val LABEL_TYPE_KEY = "labelType"
        val DRAW_DATE_KEY = "drawDate"
        val DRAW_TIME_KEY = "drawTime"
        val IS_CURRENT_KEY = "isCurrent"
        val DRAW_NUMBER_KEY = "drawNumber"
        val INITIALS_KEY = "initials"
        val DONOR_ID_KEY = "donorId"
        val SITE_KEY = "site"
        val TYPE_KEY = "type"
        val COMMENT_KEY = "comment"
    }

    object OtherDraws {
        val LABEL_TYPE_KEY = "labelType"
        val DRAW_DATE_KEY = "drawDate"
        val DRAW_TIME_KEY = "drawTime"
        val RECOVERY_DATE_KEY = "recoveryDate"
        val DRAW_NUMBER_KEY = "drawNumber"
        val INITIALS_KEY = "initials"
        val DONOR_ID_KEY = "donorId"
        val COMMENT_KEY = "comment"
        val DESCRIPTION_KEY = "description"
    }

    /**
     * Organ flags use the "is...Scanned" form. Ice data is keyed two ways here: an iceTimes
     * collection and flat iceDate, iceTime and initials keys for two numbered slots.
     */
    object Organs {
        val ORGAN_TYPE_KEY = "organType"
        val DESTINATION_TYPE_KEY = "destinationType"
        val DESTINATION_CODE_KEY = "destinationCode"
        val DESTINATION_NAME_KEY = "destination"
        val ORGAN_STATE_KEY = "organState"
        val IS_ORGAN_SCANNED_KEY = "isOrganScanned"
        val IS_BIOPSY_SCANNED_KEY = "isBiopsyScanned"
        val IS_BLOOD_SCANNED_KEY = "isBloodScanned"
        val IS_CULTURE_SCANNED_KEY = "isCultureScanned"
        val IS_DOCUMENTATION_SCANNED_KEY = "isDocumentationScanned"
        val IS_NODE_SCANNED_KEY = "isNodeScanned"
        val IS_OTHER_SCANNED_KEY = "isOtherScanned"
        val OTHER_DESCRIPTION_KEY = "otherDescription"
        val IS_SPLEEN_SCANNED_KEY = "isSpleenScanned"
        val IS_VESSELS_SCANNED_KEY = "isVesselsScanned"
        val IS_SHIPPING_LABEL_1_SCANNED_KEY = "isShippingLabel1Scanned"
        val IS_SHIPPING_LABEL_4_SCANNED_KEY = "isShippingLabel4Scanned"
        val DONOR_ID_KEY = "donorId"
        val ICE_TIMES_KEY = "iceTimes"
        val ICE_DATE_1_KEY = "iceDate1"
        val ICE_TIME_1_KEY = "iceTime1"
        val ICE_TIME_1_INITIALS_KEY = "iceTime1Initials"
        val ICE_DATE_2_KEY = "iceDate2"
        val ICE_TIME_2_KEY = "iceTime2"
        val ICE_TIME_2_INITIALS_KEY = "iceTime2Initials"
        val LATERALITY_VALIDATORS_NAME = "LateralityValidatorsName"
        val LATERALITY_VALIDATORS_INITIALS = "LateralityValidatorsInitials"
    }

    /**
     * Each ice time entry carries organType and donorId next to its date, time and initials.
     */
    object IceTimes {
        val ORGAN_TYPE_KEY = "organType"
        val DATE_KEY = "date"
        val TIME_KEY = "time"
        val INITIALS_KEY = "initials"
        val DONOR_ID_KEY = "donorId"
    }

    object Validators {
        val FIELD_TYPE_KEY = "fieldType"
        val NAME_KEY = "name"
        val INITIALS_KEY = "initials"
        val DONOR_ID_KEY = "donorId"
    }

    /**
     * Most IS_*_SCANNED constants here hold "boxHas..." strings, not the "is...Scanned" strings
     * that Organs uses for the same constant names; only the two shipping-label flags keep the
     * Organs form. Using an Organs constant for a tissue vessel field would give a different key.
     */
    object TissueVessels {
        val ORGAN_TYPE_KEY = "organType"
        val ABO_KEY = "abo"
        val DESTINATION_TYPE_KEY = "destinationType"
        val DESTINATION_CODE_KEY = "destinationCode"
        val DESTINATION_NAME_KEY = "destination"
        val ORGAN_STATE_KEY = "organState"
        val IS_BLOOD_SCANNED_KEY = "boxHasBlood"
        val IS_CULTURE_SCANNED_KEY = "boxHasCulture"
        val IS_NODE_SCANNED_KEY = "boxHasNodes"
        val IS_OTHER_SCANNED_KEY = "boxHasOther"
        val OTHER_DESCRIPTION_KEY = "otherDescription"
        val IS_SPLEEN_SCANNED_KEY = "boxHasSpleen"
        val IS_VESSELS_SCANNED_KEY = "boxHasVessels"
        val IS_DOCUMENTATION_SCANNED_KEY = "boxHasDocumentation"
        val IS_SHIPPING_LABEL_1_SCANNED_KEY = "isShippingLabel1Scanned"
        val IS_SHIPPING_LABEL_4_SCANNED_KEY = "isShippingLabel4Scanned"
        val USER_ID_KEY = "userId"
        val DONOR_ID_KEY = "donorId"
        val ICE_DATE_1_KEY = "iceDate1"
        val ICE_TIME_1_KEY = "iceTime1"
        val ICE_TIME_1_INITIALS_KEY = "iceTime1Initials"
        val ICE_DATE_2_KEY = "iceDate2"
        val ICE_TIME_2_KEY = "iceTime2"
        val ICE_TIME_2_INITIALS_KEY = "iceTime2Initials"
        val SCAN_DATE_KEY = "scanDate"
        val SCAN_TIME_KEY = "scanTime"
        val LATITUDE_KEY = "latitude"
        val LONGITUDE_KEY = "longitude"
        val VESSEL_NUMBER_KEY = "vesselNumber"
        val OPO_CODE_KEY = "opoCode"
        val OPO_TYPE_KEY = "opoType"
        val CLAMP_DATE_KEY = "clampDate"
        val CLAMP_TIME_KEY = "clampTime"
        /**
         * The value is "donorHospitalName", not the "hospitalName" key used by Case.
         */
        val DONOR_HOSPITAL_KEY = "donorHospitalName"
        val IS_CURRENT_KEY = "isCurrent"
    }

    /**
     * Uses the same "boxHas..." form as TissueVessels but has no culture key. HOSPITAL_NAME_KEY
     * holds "donorHospitalName", the same string as TissueVessels.DONOR_HOSPITAL_KEY despite the
     * different constant name.
     */
    object VCA {
        val ABO_KEY = "abo"
        val DESTINATION_TYPE_KEY = "destinationType"
        val DESTINATION_CODE_KEY = "destinationCode"
        val DESTINATION_NAME_KEY = "destination"
        val ORGAN_STATE_KEY = "organState"
        val IS_BLOOD_SCANNED_KEY = "boxHasBlood"
        val IS_NODE_SCANNED_KEY = "boxHasNodes"
        val IS_OTHER_SCANNED_KEY = "boxHasOther"
        val OTHER_DESCRIPTION_KEY = "otherDescription"
        val IS_SPLEEN_SCANNED_KEY = "boxHasSpleen"
        val IS_VESSELS_SCANNED_KEY = "boxHasVessels"
        val IS_DOCUMENTATION_SCANNED_KEY = "boxHasDocumentation"
        val USER_ID_KEY = "userId"
        val DONOR_ID_KEY = "donorId"
        val ICE_DATE_1_KEY = "iceDate1"
        val ICE_TIME_1_KEY = "iceTime1"
        val ICE_TIME_1_INITIALS_KEY = "iceTime1Initials"
        val ICE_DATE_2_KEY = "iceDate2"
        val ICE_TIME_2_KEY = "iceTime2"
        val ICE_TIME_2_INITIALS_KEY = "iceTime2Initials"
        val SCAN_DATE_KEY = "scanDate"
        val SCAN_TIME_KEY = "scanTime"
        val OPO_CODE_KEY = "opoCode"
        val OPO_TYPE_KEY = "opoType"
        val HOSPITAL_NAME_KEY = "donorHospitalName"
        val PARTS_KEY = "parts"
        val NUMBER_KEY = "vcaNumber"
        val IS_SHIPPING_LABEL_1_SCANNED_KEY = "isShippingLabel1Scanned"
        val IS_SHIPPING_LABEL_4_SCANNED_KEY = "isShippingLabel4Scanned"
        /**
         * Excision date and time come as left and right pairs, with the side at the end of each
         * value.
         */
        val LEFT_EX_DATE_KEY = "excisionDateLeft"
        val LEFT_EX_TIME_KEY = "excisionTimeLeft"
        val RIGHT_EX_DATE_KEY = "excisionDateRight"
        val RIGHT_EX_TIME_KEY = "excisionTimeRight"
        /**
         * PART_DESCRIPTION_KEY below holds "otherName", which does not echo its constant name.
         */
        val PART_CODE_KEY = "code"
        val PART_DESCRIPTION_KEY = "otherName"
    }

    /**
     * The tissueVessels and vcas values are the same strings as the Case keys for those
     * collections.
     */
    object LabelVerifiers {
        val LABEL_VERIFIER_NAME_KEY = "labelVerifierName"
        val IS_PACKAGER_KEY = "isPackager"
        val ORGAN_TYPES_KEY = "organTypes"
        val TISSUE_VESSELS_KEY = "tissueVessels"
        val VCAS_KEY = "vcas"
    }

    /**
     * Diseases pair value with valueValidate and state, close to the Validate and State suffixes
     * Case uses per field.
     */
    object Diseases {
        val TYPE_KEY = "type"
        val VALUE_KEY = "value"
        val ALTERNATE_LABEL_KEY = "alternateLabel"
        val DONOR_ID_KEY = "donorId"
        val VALUE_VALIDATE_KEY = "valueValidate"
        val STATE_KEY = "state"
    }

    /**
     * The values are "stateCode" and "postalCode", not the "state" or "zip" wording the constant
     * names suggest.
     */
    object TransplantCenter {
        val STATE_KEY = "stateCode"
        val ZIP_KEY = "postalCode"
    }

    object User {
        /**
         * The value is "userId", even though the constant name says user name.
         */
        val USER_NAME_KEY = "userId"
    }

    /**
     * AUDITLOG_DATE_KEY holds "auditTime", and TIME_ZONE_KEY uses "timeZone" with a capital Z,
     * unlike the Case key.
     */
    object AuditLogs {
        val USER_ID_KEY = "userId"
        val TIME_ZONE_KEY = "timeZone"
        val DEVICE_NAME_KEY = "deviceName"
        val DONOR_ID_KEY = "donorId"
        val AUDITLOG_DATE_KEY = "auditTime"
        val AUDITLOG_TYPE_KEY = "auditLogType"
        val DETAILS_KEY = "details"
    }

}
