/*
 * Whenever the watched audit-log query results change, stores their new count on the activity and
 * refreshes the activity's audit-log icon.
 */
package org.pelvenix.ett.app.casemanagement

import io.realm.RealmChangeListener
import io.realm.RealmResults
import org.pelvenix.ett.app.data.entity.AuditLogEntity

class AuditLogChangeListener<T>(private val outer: AuditLogAndCaseListener) : RealmChangeListener<RealmResults<AuditLogEntity>> {
    override fun onChange(element: RealmResults<AuditLogEntity>) {
        outer.activity.totalAuditLogs = element.size
        outer.activity.updateAuditLogIcon()
    }
}
