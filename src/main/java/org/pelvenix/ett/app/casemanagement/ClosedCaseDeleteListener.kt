/*
 * On a confirmed delete of a closed case, removes it from local storage through the presenter,
 * drops it from the list adapter, then closes the dialog.
 */
package org.pelvenix.ett.app.casemanagement

import android.content.DialogInterface
import org.pelvenix.ett.app.domain.model.CaseModel

class ClosedCaseDeleteListener(private val callback: ClosedCaseCallback, private val case: CaseModel) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        callback.activity.presenter.deleteLocalCase(case)
        callback.activity.caseAdapter.remove(case)
        di.dismiss()
    }
}
