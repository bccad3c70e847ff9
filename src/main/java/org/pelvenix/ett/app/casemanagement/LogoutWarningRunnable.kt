/*
 * When run, builds the auto-logout warning, keeps it in the activity's logoutDialog field and
 * shows it; the Continue listener later clears that field.
 */
package org.pelvenix.ett.app.casemanagement

import android.app.AlertDialog
import org.pelvenix.ett.app.R

class LogoutWarningRunnable(val activity: CaseManagementActivity) : Runnable {
    override fun run() {
        // It cannot be cancelled, so the user must press one of the two buttons.
        activity.logoutDialog = AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(R.string.auto_logout_title)
                .setMessage(R.string.auto_logout_warning)
                .setPositiveButton(R.string.button_continue, LogoutContinueListener(this))
                .setNegativeButton(R.string.button_logout, LogoutLogoutListener(this))
                .create()
        activity.logoutDialog?.show()
    }
}
