/*
 * Contract for reporting numbered events, text audit logs and user properties.
 */
package org.pelvenix.ett.app.utils.firebase

interface TnEvent {
    fun sendEvent(event: Int)

    fun sendAuditLog(description: String)

    fun setUserProperty(property: Int, value: String)
}
