/*
 * Holds one audit record persisted by Realm: the user, facility, donor, container, type codes, UTC
 * time and time zone, and the device and app versions.
 */
package org.pelvenix.ett.app.data.entity

import io.realm.RealmObject
import java.util.Date
import org.pelvenix.ett.app.utils.TimeZoneUtils

/**
 * Realm needs this class open and every parameter defaulted so a no-argument constructor exists,
 * and the DST flag is computed at construction.
 */
open class AuditLogEntity(
    var username: String = "",
    var facilityCode: String = "",
    var facilityType: String = "",
    var donorID: String = "",
    var containerGuid: String = "",
    var validationFieldTypeCode: Int? = null,
    var auditLogTypeCode: Int? = null,
    var auditUtcDateTime: Date = Date(),
    var auditTimeZone: String = "",
    var auditDSTObserved: Boolean = TimeZoneUtils.observesDST(),
    var deviceName: String = "",
    var deviceOSVersion: String = "",
    var transNetVersion: String = "",
    var details: String = ""
) : RealmObject()
