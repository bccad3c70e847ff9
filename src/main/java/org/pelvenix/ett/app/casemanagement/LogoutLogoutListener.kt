/*
 * The Logout button of the auto-logout warning passes true to the activity's logout notification.
 */
package org.pelvenix.ett.app.casemanagement

import android.content.DialogInterface

class LogoutLogoutListener(private val runnable: LogoutWarningRunnable) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        runnable.activity.notifyPresenterOfLogout(true)
    }
}
