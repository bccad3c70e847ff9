/*
 * On a confirmed close of an open case, closes it through the presenter, refreshes the list and
 * the saved preferences, then ends the current action mode and starts a new one on the same case.
 */
package org.pelvenix.ett.app.casemanagement

import android.content.DialogInterface
import android.support.v7.view.ActionMode
import org.pelvenix.ett.app.domain.model.CaseModel

class OpenedCaseCloseListener(private val callback: OpenedCaseCallback, private val case: CaseModel, private val mode: ActionMode) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        callback.activity.presenter.closeCase(case)
        callback.activity.caseAdapter.notifyDataSetChanged()
        callback.activity.updateSavedPrefs(callback.activity.caseAdapter.data)
        mode.finish()
        // indexOf gives -1 if the case is no longer in the adapter data.
        callback.activity.startActionMode(callback.activity.caseAdapter.data.indexOf(case))
    }
}
