/*
 * On a confirmed transfer of an open case, starts the presenter's Wi-Fi transfer for the case
 * captured when the dialog was built.
 */
package org.pelvenix.ett.app.casemanagement

import android.content.DialogInterface
import org.pelvenix.ett.app.domain.model.CaseModel

class OpenedCaseTransferListener(private val callback: OpenedCaseCallback, private val case: CaseModel) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        callback.activity.presenter.beginWifiTransfer(case)
    }
}
