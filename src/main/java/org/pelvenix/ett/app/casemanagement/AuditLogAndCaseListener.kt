/*
 * Implementers expose the activity as a read-only property, through which they call back into its
 * UI and Realm fields.
 */
package org.pelvenix.ett.app.casemanagement

/**
 * Owner of the audit-log and case change listeners: gives them the activity they update.
 */
interface AuditLogAndCaseListener {
    val activity: CaseManagementActivity
}
