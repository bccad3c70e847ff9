/*
 * On a confirmed Bluetooth send, asks the activity to send; the action mode is left open.
 */
package org.pelvenix.ett.app.casemanagement

import android.content.DialogInterface

class OpenedCaseBluetoothYesListener(private val callback: OpenedCaseCallback) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        callback.activity.sendBluetooth()
    }
}
