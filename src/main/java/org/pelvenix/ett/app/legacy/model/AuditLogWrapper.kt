/*
 * Wraps AuditLog entries so Gson maps them to one JSON array under auditLogs.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.pelvenix.ett.app.domain.model.AuditLog

data class AuditLogWrapper(
    @Expose @SerializedName("auditLogs") val auditLogs: List<AuditLog>
)
