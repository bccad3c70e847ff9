/*
 * Converts audit log records between the stored AuditLogEntity and the domain AuditLog in both
 * directions. Most fields are copied unchanged. The two enum fields are stored as codes, and the
 * time zone goes through the TimeZoneUtils fromDb and toDb pair, so the two methods are inverses
 * of each other.
 */
package org.pelvenix.ett.app.data.repository.mapper

import org.pelvenix.ett.app.data.entity.AuditLogEntity
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.utils.TimeZoneUtils
import org.pelvenix.ett.app.utils.toDb

object AuditLogMapper : RealmMapper<AuditLog, AuditLogEntity> {

    override fun toModel(entity: AuditLogEntity): AuditLog {
        // The audit type code and the time zone are forced with !!, so a stored row with a null
        // type code, or a time zone that TimeZoneUtils.fromDb resolves to null, throws
        // NullPointerException. The validation field type stays optional and is passed to
        // FieldType.fromCode as it is.
        return AuditLog(
            username = entity.username,
            facilityCode = entity.facilityCode,
            facilityType = entity.facilityType,
            donorID = entity.donorID,
            containerGuid = entity.containerGuid,
            validationFieldTypeCode = FieldType.fromCode(entity.validationFieldTypeCode),
            auditLogTypeCode = AuditLogType.fromCode(entity.auditLogTypeCode!!),
            auditUtcDateTime = entity.auditUtcDateTime,
            auditTimeZone = TimeZoneUtils.fromDb(entity.auditTimeZone)!!,
            auditDSTObserved = entity.auditDSTObserved,
            deviceName = entity.deviceName,
            deviceOSVersion = entity.deviceOSVersion,
            transNetVersion = entity.transNetVersion,
            details = entity.details
        )
    }

    override fun toEntity(model: AuditLog): AuditLogEntity {
        // Each enum is written as its code, mirroring what toModel reads back. A null
        // validationFieldTypeCode becomes a null code rather than failing.
        return AuditLogEntity(
            username = model.username,
            facilityCode = model.facilityCode,
            facilityType = model.facilityType,
            containerGuid = model.containerGuid,
            donorID = model.donorID,
            validationFieldTypeCode = model.validationFieldTypeCode?.code,
            auditLogTypeCode = model.auditLogTypeCode.code,
            auditTimeZone = model.auditTimeZone.toDb(),
            auditUtcDateTime = model.auditUtcDateTime,
            auditDSTObserved = model.auditDSTObserved,
            deviceName = model.deviceName,
            deviceOSVersion = model.deviceOSVersion,
            transNetVersion = model.transNetVersion,
            details = model.details
        )
    }
}
