/*
 * Robolectric tests that build LoginActivity, fill its bound views and click through it, then poll
 * with waitFor until a dialog or profile change shows up. They lean on AppFlowTest helpers:
 * login() for the shared flow, serveExample for a server reply, and latestDialog/clickDialogButton
 * for dialogs.
 */
package org.pelvenix.ett.app

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.pelvenix.ett.app.login.LoginActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Online and offline login, the server's message and update notice, and clearing the OPO data,
 * through LoginActivity.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : AppFlowTest() {

    @Test
    fun logsInOnlineThenOfflineAgainstTheSavedProfile() {
        login()

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info, the activity built next sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val offline = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The profile saved by the online login above is already bound before any input.
        assertEquals("ABCD", offline.binding.profile!!.opo.code)
        offline.binding.inputUsername.setText("jdoe")
        offline.binding.inputPassword.setText("wrong")
        offline.binding.loginButton.performClick()
        // A wrong password must bring up a dialog and start no other activity.
        waitFor { latestDialogOrNull() != null }
        assertNull(shadowOf(offline).nextStartedActivity)

        // The shared flow runs again after the rejected attempt, with the network state left as
        // set above.
        login()
    }

    @Test
    fun clearsTheOpoDataOfTheSavedProfile() {
        login()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertNotNull(login.binding.profile)
        login.binding.clearOpoData.performClick()
        // Clearing does not take effect at once, so the test polls until the bound profile is
        // gone.
        waitFor { login.binding.profile == null }
    }

    @Test
    fun showsTheServersMessageThenTheUpdateNoticeOfANewerVersionAndContinues() {
        val data = serveExample {
            addProperty("androidVersion", "5.12.0")
            addProperty("message", "The server is down for maintenance tonight.")
        }

        // The block first closes the server's message dialog, which brings up the update notice,
        // then dismisses that notice with its continue button.
        login {
            waitFor { latestDialogOrNull() != null }
            assertEquals(data["message"].asString, latestDialog().findViewById<TextView>(android.R.id.message).text.toString())
            clickDialogButton(DialogInterface.BUTTON_POSITIVE)
            latestDialog().findViewById<Button>(R.id.continue_anyway).performClick()
        }
    }

    /**
     * Returns null until some dialog has been shown, which is what the waitFor checks above poll
     * on.
     */
    private fun latestDialogOrNull() = org.robolectric.shadows.ShadowDialog.getLatestDialog()
}
