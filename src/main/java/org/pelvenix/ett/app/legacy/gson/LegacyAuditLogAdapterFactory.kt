/*
 * Before an AuditLogWrapper is written, reshapes each serialized audit log into the legacy layout.
 * It drops keys the legacy form lacks and renames the rest to their legacy names. It then rebuilds
 * the time zone and date fields from the matching source entry's auditUtcDateTime. JSON entries
 * are paired with source.auditLogs by position only.
 */
package org.pelvenix.ett.app.legacy.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.pelvenix.ett.app.domain.model.gson.CustomizedTypeAdapterFactory
import org.pelvenix.ett.app.legacy.model.AuditLogWrapper
import org.pelvenix.ett.app.utils.extensions.rename

class LegacyAuditLogAdapterFactory : CustomizedTypeAdapterFactory<AuditLogWrapper>(
    AuditLogWrapper::class.java
) {
    override fun beforeWrite(source: AuditLogWrapper, toSerialize: JsonElement, gson: Gson) {
        if (toSerialize.isJsonObject) {
            // Relies on the JSON array and source.auditLogs having the same order and length; an
            // extra JSON entry makes the index lookup throw.
            toSerialize.asJsonObject.getAsJsonArray("auditLogs").asSequence()
                .map { it.getAsJsonObject() }.forEachIndexed { index, jsonObject ->
                    val auditLog = source.auditLogs[index]

                    jsonObject.run {
                        remove(Latest.AuditLogs.FACILITY_CODE_KEY)
                        remove(Latest.AuditLogs.FACILITY_TYPE_KEY)
                        remove(Latest.AuditLogs.GUID_KEY)
                        remove(Latest.AuditLogs.VALIDATION_FIELD_TYPE_KEY)
                        remove(Latest.AuditLogs.DEVICE_OS_VERSION_KEY)
                        remove(Latest.AuditLogs.TRANSNET_VERSION_KEY)
                        rename(Latest.AuditLogs.DONOR_ID_KEY, Legacy.AuditLogs.DONOR_ID_KEY)
                        rename(Latest.AuditLogs.AUDITLOG_TYPE_KEY, Legacy.AuditLogs.AUDITLOG_TYPE_KEY)
                        rename(Latest.AuditLogs.USERNAME_KEY, Legacy.AuditLogs.USER_ID_KEY)
                        rename(Latest.AuditLogs.DETAILS_KEY, Legacy.AuditLogs.DETAILS_KEY)
                        rename(Latest.AuditLogs.DEVICE_NAME_KEY, Legacy.AuditLogs.DEVICE_NAME_KEY)
                        remove(Latest.AuditLogs.AUDITLOG_TIME_ZONE_KEY)
                        // Pattern Z formats the offset of the JVM default time zone at that
                        // instant, such as "-0500", so it follows daylight saving at the time of
                        // the log.
                        addProperty(Legacy.AuditLogs.TIME_ZONE_KEY, SimpleDateFormat("Z", Locale.US).format(auditLog.auditUtcDateTime))
                        remove(Latest.AuditLogs.AUDITLOG_DATE_KEY)
                        // The date itself is written in UTC as month/day/year with 24-hour time,
                        // while the formatter uses the device's default locale.
                        addProperty(
                            Legacy.AuditLogs.AUDITLOG_DATE_KEY,
                            SimpleDateFormat(
                                "MM/dd/yyyy HH:mm:ss",
                                Locale.getDefault()
                            ).apply {
                                timeZone = TimeZone.getTimeZone("UTC")
                            }.format(auditLog.auditUtcDateTime)
                        )
                    }
                }
        }
    }
}
