/*
 * Signs a user in and opens the case list. inject builds the login component, fills
 * connectionNotifier and returns the presenter. A login click hands the connectivity flag and
 * credentials to the presenter, which answers through the view methods here: progress, error
 * dialogs, a success message, an update notice and a facility chooser. The end of that chain is
 * createLoginAuditLogEntry, which logs and switches to case management. A connection-state
 * subscription lives only between onResume and onPause and writes the current state into a label.
 */
package org.pelvenix.ett.app.login

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
import io.reactivex.disposables.Disposable
import org.pelvenix.ett.app.BuildConfig
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.casemanagement.CaseManagementActivity
import org.pelvenix.ett.app.dagger.activity.HasActivitySubcomponentBuilders
import org.pelvenix.ett.app.databinding.LoginBinding
import org.pelvenix.ett.app.databinding.UpdateNoticeBinding
import org.pelvenix.ett.app.domain.servicemodel.UserFacility
import org.pelvenix.ett.app.ui.MvpActivity
import org.pelvenix.ett.app.utils.android.Dialogs
import org.pelvenix.ett.app.utils.connectionstate.ConnectionNotifier
import org.pelvenix.ett.app.utils.extensions.gone
import org.pelvenix.ett.app.utils.extensions.hasInternetConnection
import org.pelvenix.ett.app.utils.extensions.textAsString
import org.pelvenix.ett.app.utils.extensions.visible
import javax.inject.Inject

/**
 * Launcher: logs in online (or offline against the saved profile) and opens the case list.
 */
class LoginActivity : MvpActivity<LoginView, LoginPresenter>(), LoginView {

    /**
     * Filled by component.injectMembers in inject; reading it earlier throws because it is
     * lateinit.
     */
    @Inject
    lateinit var connectionNotifier: ConnectionNotifier

    lateinit var binding: LoginBinding

    /**
     * Null until the first onResume; disposed in onPause so the label is not updated while the
     * activity is paused.
     */
    private var connectionStates: Disposable? = null

    override fun inject(hasActivitySubComponentBuilders: HasActivitySubcomponentBuilders): LoginPresenter {
        val component = (hasActivitySubComponentBuilders.getBuilder(LoginActivity::class.java) as LoginComponent.Builder)
                .module(LoginModule())
                .build()
        // injectMembers must run before onResume subscribes to connectionNotifier.
        component.injectMembers(this)
        return component.presenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shows the saved profile; deleteProfileBinding later sets it to null to empty these
        // fields.
        binding.profile = presenter.getProfile()
        binding.versionTextLabel.text = BuildConfig.VERSION_NAME
        binding.loginButton.setOnClickListener {
            // The username is trimmed of surrounding spaces, but the password is passed exactly as
            // typed.
            presenter.loginButtonClicked(hasInternetConnection(),
                    binding.inputUsername.textAsString().trim(), binding.inputPassword.textAsString())
        }
        binding.clearOpoData.setOnClickListener { presenter.clearButtonClicked() }
    }

    override fun onResume() {
        super.onResume()
        // Each emitted state writes its enum name into the status label.
        connectionStates = connectionNotifier.states.subscribe { binding.txtConnectionStatus.text = it.name }
    }

    override fun onPause() {
        super.onPause()
        connectionStates?.dispose()
    }

    override fun showProgressDialog() {
        binding.loadingIndicator.visible()
        // Disabling the button while loading blocks a second submit; hideProgressDialog enables it
        // again.
        binding.loginButton.isEnabled = false
    }

    override fun hideProgressDialog() {
        binding.loadingIndicator.gone()
        binding.loginButton.isEnabled = true
    }

    override fun showNoInternetMessage() {
        Dialogs.error(this, R.string.error, R.string.login_no_internet).show()
    }

    override fun showInvalidCredentialsMessage() {
        Dialogs.error(this, R.string.error, R.string.login_invalid_credentials).show()
    }

    override fun showLoginSuccessMessage(apiMessage: String, userName: String, password: String, facilities: List<UserFacility>, appVersion: String) {
        // Not cancellable, so OK is the only way on, and it continues login through
        // attemptRemoteLogin with the same credentials, facilities and version.
        AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(apiMessage)
                .setPositiveButton(android.R.string.ok) { _, _ -> presenter.attemptRemoteLogin(userName, password, facilities, appVersion) }
                .show()
    }

    override fun showUpdateNotice(userName: String, password: String) {
        val notice = UpdateNoticeBinding.inflate(layoutInflater)
        // The notice has no dialog buttons of its own; continueAnyway dismisses it and resumes
        // login, while the store button leaves it open.
        val dialog = AlertDialog.Builder(this).setView(notice.root).show()
        notice.continueAnyway.setOnClickListener {
            dialog.dismiss()
            presenter.continueRemoteLogin(userName, password)
        }
        notice.playstore.setOnClickListener {
            // The market URI opens the store listing for this app's own package name.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)))
        }
    }

    override fun showApiOrNetworkErrorMessage(apiMessage: String) {
        // An empty API message falls back to the generic network-error string; otherwise the
        // server's text is shown as is.
        if (apiMessage.isEmpty()) {
            Dialogs.error(this, R.string.error, R.string.login_network_error).show()
        } else {
            Dialogs.error(this, getString(R.string.error), apiMessage).show()
        }
    }

    override fun showHasCasesPrompt() {
        // Only the yes answer clears all databases; no just closes the prompt.
        Dialogs.yesNo(this, R.string.warning, R.string.clear_opo_data_has_cases,
                DialogInterface.OnClickListener { _, _ -> presenter.clearAllDatabases() }).show()
    }

    override fun showFacilityChooserPrompt(userName: String, facilities: List<UserFacility>) {
        AlertDialog.Builder(this)
                .setTitle(R.string.choose_facility)
                .setItems(facilities.map { it.name }.toTypedArray()) { _, which ->
                    showProgressDialog()
                    presenter.onRefreshRequested(userName, facilities[which].code, facilities[which].type)
                }
                .show()
    }

    override fun deleteProfileBinding() {
        binding.profile = null
    }

    override fun createLoginAuditLogEntry(opoCode: String) {
        // Logs the entry as "For" plus the OPO code, then opens the case list and finishes so back
        // does not return to login.
        presenter.writeLoginAuditLog("For $opoCode")
        startActivity(Intent(this, CaseManagementActivity::class.java))
        finish()
    }
}
