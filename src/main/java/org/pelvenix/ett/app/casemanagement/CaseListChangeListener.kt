/*
 * Reacts to any change in the watched case query results by asking the activity's case adapter to
 * redraw, posted to the UI thread.
 */
package org.pelvenix.ett.app.casemanagement

import io.realm.RealmChangeListener
import io.realm.RealmResults
import org.pelvenix.ett.app.data.entity.CaseEntity

class CaseListChangeListener<T>(private val outer: AuditLogAndCaseListener) : RealmChangeListener<RealmResults<CaseEntity>> {
    override fun onChange(element: RealmResults<CaseEntity>) {
        outer.activity.runOnUiThread {
            try {
                // The adapter is set late, so a change that arrives before it exists throws here
                // and is skipped.
                outer.activity.caseAdapter.notifyDataSetChanged()
            } catch (e: UninitializedPropertyAccessException) {
                // Ignored - case adapter hasn't been initialized yet
            }
        }
    }
}
