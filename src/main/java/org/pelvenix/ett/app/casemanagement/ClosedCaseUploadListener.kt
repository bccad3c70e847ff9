/*
 * On a confirmed upload of a closed case, starts the presenter's upload for the case captured when
 * the dialog was built.
 */
package org.pelvenix.ett.app.casemanagement

import android.content.DialogInterface
import org.pelvenix.ett.app.domain.model.CaseModel

class ClosedCaseUploadListener(private val callback: ClosedCaseCallback, private val case: CaseModel) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        callback.activity.presenter.beginCaseUpload(case)
    }
}
