/*
 * Drives the action bar for a selected open case. Each menu click reads the case from the
 * adapter's data at the activity's stored position, then shows either a confirmation dialog, whose
 * listener does the work, or an error dialog. Transfer and delete end the mode at once, while
 * Bluetooth send and close leave it open for their listeners. Ending the mode runs the activity's
 * cleanup.
 */
package org.pelvenix.ett.app.casemanagement

import android.support.v7.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.utils.android.Dialogs

class OpenedCaseCallback(val activity: CaseManagementActivity) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        val inflater = mode.menuInflater
        inflater.inflate(R.menu.case_management_opened_case, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        val case = activity.caseAdapter.data[activity.actionModePosition]

        when (item.itemId) {
            R.id.action_transfer_case -> {
                // If the presenter says the case cannot be transferred, an error dialog replaces
                // the confirmation; the mode ends either way.
                if (activity.presenter.isCaseTransferable(case)) {
                    Dialogs.yesNo(activity, R.string.confirm, activity.getString(R.string.confirm_transfer_case, case.donorId), OpenedCaseTransferListener(this, case)).show()
                } else {
                    Dialogs.error(activity, R.string.error, R.string.error_transfer_imported_case).show()
                }
                mode.finish()
                return true
            }
            R.id.action_send_case_bluetooth -> {
                if (activity.presenter.isCaseTransferable(case)) {
                    Dialogs.yesNo(
                            activity,
                            R.string.bluetooth_transfer,
                            activity.getString(R.string.bluetooth_send_confirmation, case.donorId),
                            OpenedCaseBluetoothYesListener(this),
                            OpenedCaseBluetoothCancelListener(mode)).show()
                } else {
                    Dialogs.error(activity, R.string.error, R.string.error_transfer_imported_case).show()
                }
                // The mode stays open here: only the cancel listener ends it, and on the error
                // path nothing does.
                return true
            }
            R.id.action_close_case -> {
                // The close listener gets the mode so that it can end it after closing the case
                // and then reselect that case.
                Dialogs.yesNo(activity, R.string.confirm, activity.getString(R.string.confirm_close_case, case.donorId), OpenedCaseCloseListener(this, case, mode)).show()
                return true
            }
            R.id.action_delete_case -> {
                Dialogs.yesNo(activity, R.string.confirm, activity.getString(R.string.confirm_delete_case, case.donorId), OpenedCaseDeleteListener(this, case)).show()
                mode.finish()
                return true
            }
        }
        // Unknown items are reported as unhandled.
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        activity.cleanUpAfterActionMode()
    }
}
