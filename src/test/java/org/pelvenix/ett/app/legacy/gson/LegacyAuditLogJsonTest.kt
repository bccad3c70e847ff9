/*
 * Serializes one AuditLog inside an AuditLogWrapper with GsonCreator's gson and checks the legacy
 * key names and formats the entry gets under auditLogs.
 */
package org.pelvenix.ett.app.legacy.gson

import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.gson.GsonCreator
import org.pelvenix.ett.app.legacy.model.AuditLogWrapper
import org.pelvenix.ett.app.utils.DTUtils

/** Audit log entries as the legacy adapter posts them to the server. */
class LegacyAuditLogJsonTest {
    @Test
    fun entriesAreWrittenWithTheLegacyKeys() {
        val log = AuditLog(username = "jdoe", facilityCode = "OPO1", donorID = "ABC1234", containerGuid = "g-1",
            auditLogTypeCode = AuditLogType.PRINT_ORGAN_LABEL, details = "For Heart",
            auditUtcDateTime = DTUtils.convertStringToDateTime("03/14/2021 09:05")!!, deviceName = "tablet")
        // The expected auditTime is the same instant formatted in UTC with seconds, whatever zone
        // the JVM runs in.
        val utc = java.text.SimpleDateFormat("MM/dd/yyyy HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

        val json = GsonCreator.create().toJsonTree(AuditLogWrapper(listOf(log)))
            .asJsonObject.getAsJsonArray("auditLogs")[0].asJsonObject

        // Domain names are renamed: username goes out as userId, donorID as donorId, and
        // auditLogTypeCode as auditLogType, carrying the enum's numeric code as a string.
        assertEquals("jdoe", json["userId"].asString)
        assertEquals("ABC1234", json["donorId"].asString)
        assertEquals(AuditLogType.PRINT_ORGAN_LABEL.code.toString(), json["auditLogType"].asString)
        assertEquals("For Heart", json["details"].asString)
        assertEquals("tablet", json["deviceName"].asString)
        assertEquals(utc.format(log.auditUtcDateTime), json["auditTime"].asString)
        // timeZone is the offset of the default zone formatted by pattern Z, such as +0000 when
        // the JVM runs in UTC.
        assertEquals(java.text.SimpleDateFormat("Z").format(log.auditUtcDateTime), json["timeZone"].asString)
        // The domain key names, along with facilityCode and containerGuid, must be absent from the
        // entry.
        listOf("facilityCode", "containerGuid", "username", "donorID", "auditLogTypeCode").forEach { assertFalse(it, json.has(it)) }
    }
}
