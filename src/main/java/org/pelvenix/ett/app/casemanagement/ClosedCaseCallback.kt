/*
 * Drives the action bar shown when a closed case is selected. It inflates the closed-case menu,
 * reads the selected case from the adapter at the activity's stored position, and for upload or
 * delete shows a confirmation dialog whose listener does the work. Ending the mode for any reason
 * runs the activity's cleanup.
 */
package org.pelvenix.ett.app.casemanagement

import android.support.v7.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.utils.android.Dialogs
import org.pelvenix.ett.app.utils.extensions.hasInternetConnection

class ClosedCaseCallback(val activity: CaseManagementActivity) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        val inflater = mode.menuInflater
        inflater.inflate(R.menu.case_management_closed_case, menu)
        return true
    }

    /**
     * Returning false reports that the menu was not changed.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        val case = activity.caseAdapter.getItem(activity.actionModePosition)
        when (item.itemId) {
            R.id.action_upload_Case -> {
                // Without a connection no dialog appears: the activity reports an upload failure
                // and the click counts as unhandled, so the mode stays open.
                return if (activity.hasInternetConnection()) {
                    Dialogs.yesNo(activity, R.string.confirm, activity.getString(R.string.confirm_upload_case, case.donorId), ClosedCaseUploadListener(this, case)).show()
                    // The mode ends while the dialog is still showing; the listener already holds
                    // the case, so cleanup does not lose it.
                    mode.finish()
                    true
                } else {
                    activity.onCaseUploadFailure(case)
                    false
                }
            }
            R.id.action_delete_case -> {
                Dialogs.yesNo(activity, R.string.confirm, activity.getString(R.string.confirm_delete_case, case.donorId), ClosedCaseDeleteListener(this, case)).show()
                mode.finish()
                return true
            }
        }
        // Any other item is reported as unhandled.
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        activity.cleanUpAfterActionMode()
    }
}
