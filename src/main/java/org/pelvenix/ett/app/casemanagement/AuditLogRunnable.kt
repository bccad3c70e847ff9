/*
 * Opens a Realm on the activity and starts an asynchronous query for all audit log entities.
 * Whenever those results change, the activity's audit log count is updated and its icon refreshed.
 * AuditLogCloseRunnable later removes the listener and closes the realm through the same activity
 * fields.
 */
package org.pelvenix.ett.app.casemanagement

import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import org.pelvenix.ett.app.data.entity.AuditLogEntity
import org.pelvenix.ett.app.data.repository.RealmDatabase

internal class AuditLogRunnable(private val activity: CaseManagementActivity) : Runnable {
    override fun run() {
        try {

            activity.realm = Realm.getInstance(RealmDatabase.realmConfiguration)

            activity.results = activity.realm.where(AuditLogEntity::class.java).findAllAsync()
            activity.results.addChangeListener(object : RealmChangeListener<RealmResults<AuditLogEntity>> {
                override fun onChange(results: RealmResults<AuditLogEntity>) {
                    // The count is stored before the icon refresh. For example, three audit log
                    // rows set totalAuditLogs to 3.
                    activity.totalAuditLogs = results.size
                    activity.updateAuditLogIcon()
                }

            })
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
