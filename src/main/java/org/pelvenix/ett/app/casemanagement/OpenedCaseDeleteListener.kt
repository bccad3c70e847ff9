/*
 * On a confirmed delete of an open case, removes it from local storage through the presenter,
 * drops it from the list adapter, then closes the dialog.
 */
package org.pelvenix.ett.app.casemanagement

import android.content.DialogInterface
import org.pelvenix.ett.app.domain.model.CaseModel

class OpenedCaseDeleteListener(private val callback: OpenedCaseCallback, private val case: CaseModel) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        callback.activity.presenter.deleteLocalCase(case)
        callback.activity.caseAdapter.remove(case)
        di.dismiss()
    }
}
