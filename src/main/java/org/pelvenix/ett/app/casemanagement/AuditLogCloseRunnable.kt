/*
 * Detaches every change listener from the activity's audit log results and then closes the
 * activity's Realm, printing and ignoring any exception.
 */
package org.pelvenix.ett.app.casemanagement

internal class AuditLogCloseRunnable(private val activity: CaseManagementActivity) : Runnable {
    override fun run() {
        try {
            activity.results.removeAllChangeListeners()
            activity.realm.close()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
