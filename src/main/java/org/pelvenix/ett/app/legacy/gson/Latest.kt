/*
 * Holds string key names grouped into nested singleton objects, one for each record shape: a case
 * and its draws, shipping containers and their parts, validators, diseases, transplant centers,
 * users and audit logs. No logic runs here. The properties are plain val rather than const val, so
 * they are read through getters on each object instead of being inlined. For the same reason they
 * cannot be used where a compile-time constant is required, such as in annotation arguments.
 */
package org.pelvenix.ett.app.legacy.gson

object Latest {

    object Case
    {
        // Many case fields come in pairs of a value key and a key ending in FieldSourceCode.
        // Others, such as donorType, caseStatusCode, opoCode and the date keys, have no such
        // partner.
        val DONOR_ID_KEY = "donorID"
        val DONOR_ID_SOURCE_KEY = "donorIDFieldSourceCode"

        val DONOR_TYPE_KEY = "donorType"

        val ABO_KEY = "aboTypeCode"
        val ABO_SOURCE_KEY = "aboFieldSourceCode"

        val DOB_KEY = "dob"
        val DOB_SOURCE_KEY = "dobFieldSourceCode"

        val LOCALID_KEY = "localID"
        val LOCALID_SOURCE_KEY = "localIDFieldSourceCode"

        val DONOR_INITIALS_KEY = "donorInitials"
        val DONOR_INITIALS_SOURCE_KEY = "donorInitialsFieldSourceCode"

        val STATUS_KEY = "caseStatusCode"

        // Timestamp keys here carry a Utc suffix and are paired with a separate time zone key.
        // Clamp, draw, ice-added and audit times follow the same pattern, but
        // validationUtcDateTime in Validators has no time zone partner.
        val OPEN_DATE_KEY = "openUtcDateTime"
        val CLOSE_DATE_KEY = "closeUtcDateTime"
        val OPEN_TIME_ZONE_KEY = "openTimeZone"
        val CLOSE_TIME_ZONE_KEY = "closeTimeZone"

        val HOSPITAL_NAME_KEY = "hospitalName"
        val HOSPITAL_NAME_SOURCE_KEY = "hospitalNameFieldSourceCode"

        val HOSPITAL_ZIP_KEY = "hospitalZip"
        val HOSPITAL_ZIP_SOURCE_KEY = "hospitalZipFieldSourceCode"

        val HOSPITAL_CITY_KEY = "hospitalCity"
        val HOSPITAL_CITY_SOURCE_KEY = "hospitalCityFieldSourceCode"

        val HOSPITAL_STATE_KEY = "hospitalState"
        val HOSPITAL_STATE_SOURCE_KEY = "hospitalStateFieldSourceCode"

        val OPO_CODE_KEY = "opoCode"
        val OPO_TYPE_KEY = "opoType"

        val HIGH_RISK_KEY = "highRisk"
        val SCREEN_KEY = "screen"
        val HIGH_RISK_SOURCE_KEY = "isHighRiskFieldSourceCode"

        val MISC_ID_COMMENT_KEY = "miscId1Comment"
        val MISC_ID_DATE_KEY = "miscId2Date"
        val MISC_EXT_LABEL = "miscExtLabel"

        val CLAMP_DATE_KEY = "clampUtcDateTime"
        val CLAMP_TIMEZONE_KEY = "clampTimeZone"

        val TIME_ZONE_KEY = "timeZone"
        val TIME_ZONE_SOURCE_KEY = "timeZoneFieldSourceCode"

        val IS_DST_KEY = "isDST"
        val IS_DST_KEY_SOURCE_KEY = "isDSTFieldSourceCode"

        val REPACKAGED_KEY = "isRepackaged"
        val IMPORTED_KEY = "isImported"

        val BLOOD_DRAWS_KEY = "bloodDraws"
        val OTHER_DRAWS_KEY = "otherDraws"
        val VALIDATORS_KEY = "validators"
        val SHIPPING_CONTAINERS_KEY = "shippingContainers"

        val DISEASES_KEY = "infectiousDiseases"
    }

    /**
     * BloodDraws and OtherDraws share their first five key strings and comment. They differ only
     * in type and site versus recoveryDate and description.
     */
    object BloodDraws
    {
        val DRAW_NUMBER_KEY = "drawNumber"
        val LABEL_TYPE_KEY = "labelTypeCode"
        val DRAW_DATE_KEY = "drawUtcDateTime"
        val TIME_ZONE_KEY = "drawTimeZone"
        val INITIALS_KEY = "initials"
        val TYPE_KEY = "type"
        val SITE_KEY = "site"
        val COMMENT_KEY = "comment"
    }

    object OtherDraws
    {
        val DRAW_NUMBER_KEY = "drawNumber"
        val LABEL_TYPE_KEY = "labelTypeCode"
        val DRAW_DATE_KEY = "drawUtcDateTime"
        val TIME_ZONE_KEY = "drawTimeZone"
        val INITIALS_KEY = "initials"
        val RECOVERY_DATE_KEY = "recoveryDate"
        val DESCRIPTION_KEY = "description"
        val COMMENT_KEY = "comment"
    }

    /**
     * Constant names do not always echo their strings: STATE_KEY maps to containerStatusCode and
     * TYPE_KEY to organItemTypeCode. When tracing a field, search by the string value.
     */
    object ShippingContainers
    {
        val GUID_KEY = "containerGuid"
        val ORDINAL_KEY = "ordinal"
        val STATE_KEY = "containerStatusCode"
        val TYPE_KEY = "organItemTypeCode"
        val ITEMS_KEY = "containerItems"
        val DESTINATION_KEY = "intendedDestination"
        val VERIFIER_KEY = "shippingContainerLabelVerifier"
        val EXCISION_TIMES_KEY = "excisionTimes"
        val ICE_TIME_1_KEY = "iceTime1"
        val ICE_TIME_2_KEY = "iceTime2"
    }

    object ContainerVerifier
    {
        val SCAN_TIME_KEY = "scanTime"
        val TIME_ZONE_KEY = "timeZone"
        val PRIMARY_KEY = "primary"
        val SECONDARIES_KEY = "secondaries"
    }

    object SecondaryVerifier
    {
        val NAME_KEY = "name"
        val INITIALS_KEY = "initials"
    }

    object IntendedDestination
    {
        val NAME_KEY = "name"
        val TYPE_KEY = "destinationFacilityType"
        val CODE_KEY = "destinationFacilityCode"
    }

    object ContainerItem
    {
        val TYPE_KEY = "itemTypeCode"
        val DESCRIPTION_KEY = "otherDescription"
        val HAS_BEEN_SCANNED_KEY = "isScanned"
    }

    object IceTimes
    {
        val DATE_KEY = "iceAddedUtcDateTime"
        val TIME_ZONE_KEY = "iceAddedTimeZone"
        // INITIALS_KEY maps to iceAddedBy, not to a string containing the word initials.
        val INITIALS_KEY = "iceAddedBy"
        val CREATED_AT_KEY = "createdAt"
    }

    object Validators
    {
        val NAME_KEY = "name"
        val INITIALS_KEY = "initials"
        val DATE_KEY = "validationUtcDateTime"
        val FIELDS_KEY = "fields"
    }

    object ValidatorFields
    {
        val TYPE_CODE_KEY = "typeCode"
        val VALUE_KEY = "value"
    }

    object Diseases
    {
        // This string also appears as AuditLogs.VALIDATION_FIELD_TYPE_KEY, and each copy is a
        // separate property, so changing one leaves the other as it was.
        val TYPE_KEY = "validationFieldTypeCode"
        val VALUE_KEY = "infectiousDiseaseValueCode"
        val LABEL_KEY = "otherName"
    }


    object TransplantCenter {
        /**
         * ZIP_KEY maps to zipCode here, while Case uses hospitalZip for its hospital.
         */
        val STATE_KEY = "state"
        val ZIP_KEY= "zipCode"

    }

    object User {
        val USER_NAME_KEY = "userName"
    }

    object AuditLogs {
        /**
         * USERNAME_KEY is the lowercase username, unlike userName in User. DONOR_ID_KEY and
         * GUID_KEY repeat the strings of Case.DONOR_ID_KEY and ShippingContainers.GUID_KEY as
         * separate properties, so a rename must touch each copy.
         */
        val USERNAME_KEY = "username"
        val FACILITY_CODE_KEY = "facilityCode"
        val FACILITY_TYPE_KEY = "facilityType"
        val DONOR_ID_KEY = "donorID"
        val GUID_KEY = "containerGuid"
        val VALIDATION_FIELD_TYPE_KEY = "validationFieldTypeCode"
        val AUDITLOG_TYPE_KEY = "auditLogTypeCode"
        val AUDITLOG_DATE_KEY = "auditUtcDateTime"
        val AUDITLOG_TIME_ZONE_KEY = "auditTimeZone"
        val DEVICE_NAME_KEY = "deviceName"
        val DEVICE_OS_VERSION_KEY = "deviceOSVersion"
        val TRANSNET_VERSION_KEY = "transNetVersion"
        val DETAILS_KEY = "details"

    }
}
