/*
 * A button handler whose only action is dismissing its own dialog.
 */
package org.pelvenix.ett.app.casemanagement

import android.content.DialogInterface

object DonorIdBandDismissListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
