/*
 * The Continue button of the auto-logout warning restarts the shared logout timer and clears the
 * activity's reference to the warning dialog.
 */
package org.pelvenix.ett.app.casemanagement

import android.content.DialogInterface
import org.pelvenix.ett.app.utils.logouttimer.LogoutTimerService

class LogoutContinueListener(private val runnable: LogoutWarningRunnable) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        LogoutTimerService.sharedInstance.resetTimer()
        runnable.activity.logoutDialog = null
    }
}
