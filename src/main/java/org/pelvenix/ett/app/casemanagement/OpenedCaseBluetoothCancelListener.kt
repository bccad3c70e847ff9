/*
 * The Cancel button of the Bluetooth send confirmation ends the action mode that was left open,
 * then dismisses the dialog.
 */
package org.pelvenix.ett.app.casemanagement

import android.content.DialogInterface
import android.support.v7.view.ActionMode

class OpenedCaseBluetoothCancelListener(private val mode: ActionMode) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        mode.finish()
        di.dismiss()
    }
}
