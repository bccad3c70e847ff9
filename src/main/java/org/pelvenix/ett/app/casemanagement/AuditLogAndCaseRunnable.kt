/*
 * Opens a Realm on the activity and starts asynchronous queries for all audit log entities and all
 * case entities, storing the live results on the activity. Each result set gets a change listener
 * that is handed this runnable, which serves as its AuditLogAndCaseListener. Any exception is
 * printed and swallowed.
 */
package org.pelvenix.ett.app.casemanagement

import io.realm.Realm
import org.pelvenix.ett.app.data.entity.AuditLogEntity
import org.pelvenix.ett.app.data.entity.CaseEntity
import org.pelvenix.ett.app.data.repository.RealmDatabase

internal class AuditLogAndCaseRunnable(override val activity: CaseManagementActivity) : Runnable, AuditLogAndCaseListener {
    override fun run() {
        try {

            // The realm is assigned first because both queries below are built from it.
            activity.realm = Realm.getInstance(RealmDatabase.realmConfiguration)

            activity.auditLogResults = activity.realm.where(AuditLogEntity::class.java).findAllAsync()
            activity.auditLogResults.addChangeListener(AuditLogChangeListener<AuditLogEntity>(this))

            // Case results stay null when no realm query could be built
            activity.caseResults = activity.realm?.where(CaseEntity::class.java)?.findAllAsync()
            activity.caseResults?.addChangeListener(CaseChangeListener(this))

        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
