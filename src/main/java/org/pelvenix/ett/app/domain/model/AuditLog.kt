/*
 * Describes one audit record as a Gson-serializable data class, where each property's JSON key
 * comes from its @SerializedName. Only the audit type must be supplied, and every other property
 * has a default.
 */
package org.pelvenix.ett.app.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.TimeZone
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.utils.TimeZoneUtils

/**
 * Defaults are evaluated on each construction, so a new instance stamps the current Date, the
 * default TimeZone and the result of TimeZoneUtils.observesDST() at that moment. auditDSTObserved
 * is serialized under the key DSTObserved, and auditLogTypeCode is the only immutable property.
 */
data class AuditLog(
    @SerializedName("username")
    @Expose
    var username: String = "",

    @SerializedName("facilityCode")
    @Expose
    var facilityCode: String = "",

    @SerializedName("facilityType")
    @Expose
    var facilityType: String = "",

    @SerializedName("donorID")
    @Expose
    var donorID: String = "",

    @SerializedName("containerGuid")
    @Expose
    var containerGuid: String = "",

    @SerializedName("validationFieldTypeCode")
    @Expose
    var validationFieldTypeCode: FieldType? = null,

    @SerializedName("auditLogTypeCode")
    @Expose
    val auditLogTypeCode: AuditLogType,

    @SerializedName("auditUtcDateTime")
    @Expose
    var auditUtcDateTime: Date = Date(),

    @SerializedName("auditTimeZone")
    @Expose
    var auditTimeZone: TimeZone = TimeZone.getDefault(),

    @SerializedName("DSTObserved")
    @Expose
    var auditDSTObserved: Boolean = TimeZoneUtils.observesDST(),

    @SerializedName("deviceName")
    @Expose
    var deviceName: String = "",

    @SerializedName("deviceOSVersion")
    @Expose
    var deviceOSVersion: String = "",

    @SerializedName("transNetVersion")
    @Expose
    var transNetVersion: String = "",

    @SerializedName("details")
    @Expose
    var details: String = "",
)
