/*
 * Callbacks that LoginPresenter calls on the login screen: the progress dialog, messages and
 * prompts for each login outcome, and hooks that clear the profile binding or start a login audit
 * entry once a login succeeds.
 */
package org.pelvenix.ett.app.login

import org.pelvenix.ett.app.domain.servicemodel.UserFacility
import org.pelvenix.ett.app.presentation.BaseView

interface LoginView : BaseView {

    fun showProgressDialog()

    fun hideProgressDialog()

    fun showNoInternetMessage()

    fun showInvalidCredentialsMessage()

    fun showLoginSuccessMessage(apiMessage: String, userName: String, password: String, facilities: List<UserFacility>, appVersion: String)

    fun showUpdateNotice(userName: String, password: String)

    fun showApiOrNetworkErrorMessage(apiMessage: String)

    fun showHasCasesPrompt()

    fun showFacilityChooserPrompt(userName: String, facilities: List<UserFacility>)

    fun deleteProfileBinding()

    fun createLoginAuditLogEntry(opoCode: String)

}
