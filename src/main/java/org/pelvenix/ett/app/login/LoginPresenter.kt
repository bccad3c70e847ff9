/*
 * Drives the login screen by choosing between online and offline login, then refreshing local data
 * for the chosen OPO before the view records a login audit entry. An online login goes through
 * passwordExpirationCheck, and the view may call back into continueRemoteLogin. Either path then
 * reaches attemptRemoteLogin, which checks the version, picks a facility and calls
 * onRefreshRequested. Offline login checks the password against the stored user and the saved
 * profile's OPO. The static LegacyAuthInterceptor OPO information is set on refresh and cleared
 * when all data is cleared.
 */
package org.pelvenix.ett.app.login

import com.google.gson.JsonParser
import io.reactivex.Completable
import io.reactivex.Single
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.domain.model.User
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.servicemodel.UserFacility
import org.pelvenix.ett.app.legacy.network.LegacyAuthInterceptor
import org.pelvenix.ett.app.login.interactor.LocalLogin
import org.pelvenix.ett.app.login.interactor.ProfileManager
import org.pelvenix.ett.app.login.interactor.RefreshDatabase
import org.pelvenix.ett.app.login.interactor.RemoteLogin
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.utils.firebase.TnEvent
import retrofit2.HttpException

class LoginPresenter(
        private val remoteLogin: RemoteLogin,
        private val localLogin: LocalLogin,
        private val profileManager: ProfileManager,
        private val auditLogManager: AuditLogManager,
        private val refreshDatabase: RefreshDatabase,
        private val tnEvent: TnEvent) : BasePresenter<LoginView>() {

    fun getProfile(): Profile? = profileManager.profile

    /**
     * Cleanup runs after super.detach(), so the interactors and audit log manager release their
     * work once the view is gone.
     */
    override fun detach() {
        super.detach()
        localLogin.cleanUp()
        remoteLogin.cleanUp()
        refreshDatabase.cleanUp()
        auditLogManager.cleanUp()
    }

    fun loginButtonClicked(hasTransNetConnection: Boolean, userName: String, password: String) {
        val hasProfile = profileManager.hasProfile()

        // A connection takes priority over a stored profile, so online users always go through
        // remote login; offline login is possible only when a profile was saved earlier.
        when {
            hasTransNetConnection ->
                passwordExpirationCheck(userName, password)
            hasProfile ->
                attemptLocalLogin(userName, password)
            else ->
                view()?.showNoInternetMessage()
        }
    }

    private fun passwordExpirationCheck(userName: String, password: String) {
        remoteLogin.login(userName, password)
                .doOnSubscribe { view()?.showProgressDialog() }
                .subscribe({
                    val apiMessage: String = it.first
                    val facilities = it.second.userFacilities
                    val appVersion: String = it.third

                    view()?.hideProgressDialog()

                    // A non-empty API message goes to the view along with the credentials,
                    // facilities and version, so the login can continue after the user has seen
                    // it. An empty message continues straight to attemptRemoteLogin.
                    if (apiMessage.isNotEmpty()) {
                        view()?.showLoginSuccessMessage(apiMessage, userName, password, facilities, appVersion)
                    } else {
                        attemptRemoteLogin(userName, password, facilities, appVersion)
                    }
                }, {
                    val apiMessage: String

                    // Only HTTP errors can carry a server message; other failures, such as a
                    // missing network, report an empty message.
                    apiMessage = if (it is HttpException) {
                        getResponseMessage(it)
                    } else {
                        ""
                    }
                    view()?.hideProgressDialog()
                    view()?.showApiOrNetworkErrorMessage(apiMessage)
                })

    }

    // Versions are compared part by part as integers
    internal fun attemptRemoteLogin(userName: String, password: String,
                                    facilities: List<UserFacility>, appVersion: String) {
        // Because zip stops at the shorter list, "5.11" against "5.11.1" compares only two parts
        // and counts as equal, so no update notice is shown.
        when {
            // The first part that differs decides, so "5.12.0" and "6.0.2" both beat "5.11.1";
            // a non-numeric part throws NumberFormatException.
            (appVersion.split(".").zip("5.11.1".split(".")) { new, current -> new.toInt().compareTo(current.toInt()) }
                    .firstOrNull { it != 0 } ?: 0) > 0 -> {
                // This branch starts no refresh, so it hides the dialog itself; in the refresh
                // branches the dialog is hidden by onRefreshRequested's doFinally.
                view()?.hideProgressDialog()
                view()?.showUpdateNotice(userName, password)
            }
            // A saved profile takes priority over the server's facility list, so a returning user
            // always refreshes for the profile's OPO.
            profileManager.hasProfile() -> {
                val opo = getProfile()!!.opo
                onRefreshRequested(userName, opo.code, opo.type)
            }
            facilities.size == 1 -> {
                val facility = facilities[0]
                onRefreshRequested(userName, facility.code, facility.type)
            }
            else ->
                view()?.showFacilityChooserPrompt(userName, facilities)
        }
    }

    /**
     * Logs in again with no version check and no API message check, then picks the facility by the
     * same profile, single facility or chooser rules as attemptRemoteLogin.
     */
    fun continueRemoteLogin(userName: String, password: String) {
        remoteLogin.login(userName, password)
                .doOnSubscribe { view()?.showProgressDialog() }
                .subscribe({
                    val facilities = it.second.userFacilities
                    when {
                        profileManager.hasProfile() -> {
                            val opo = getProfile()!!.opo
                            onRefreshRequested(userName, opo.code, opo.type)
                        }
                        facilities.size == 1 -> {
                            val facility = facilities[0]
                            onRefreshRequested(userName, facility.code,
                                    facility.type)
                        }
                        else -> {
                            view()?.hideProgressDialog()
                            view()?.showFacilityChooserPrompt(userName, facilities)
                        }
                    }
                }, {
                    val apiMessage: String

                    apiMessage = if (it is HttpException) {
                        getResponseMessage(it)
                    } else {
                        ""
                    }
                    view()?.hideProgressDialog()
                    view()?.showApiOrNetworkErrorMessage(apiMessage)
                })

    }

    private fun attemptLocalLogin(userName: String, password: String) {
        // The !! holds only because loginButtonClicked calls this method just when hasProfile() is
        // true.
        val opo = getProfile()!!.opo

        localLogin.login(userName)
                .map { it.get() }
                .flatMap { user: User ->
                    if (localLogin.verify(user, password)) {
                        // The profile is updated before the facility check below, and the user
                        // object is passed on for that check.
                        profileManager.updateProfile(userName, opo.code, opo.type).toSingleDefault(user)
                    } else {
                        Single.error(IllegalStateException())
                    }
                }
                .subscribe({ user ->
                    if (user.userFacilities.any{ it.code == opo.code && it.type == opo.type }) {
                        view()?.createLoginAuditLogEntry(opo.code)
                    } else {
                        view()?.showInvalidCredentialsMessage()
                    }
                }, {
                    view()?.showInvalidCredentialsMessage()
                })
    }

    fun clearButtonClicked() {
        // When there is nothing to warn about, the data is cleared at once; otherwise the view
        // must confirm through its prompt.
        refreshDatabase.shouldWarnBeforeDeletingAllData()
                .subscribe({ shouldWarn ->
                    if (shouldWarn)
                        view()?.showHasCasesPrompt()
                    else
                        clearAllDatabases()
                }, {
                    view()?.showApiOrNetworkErrorMessage(apiMessage = "")
                })
    }

    fun clearAllDatabases() {
        // The profile is cleared right away, but the view binding and the interceptor's OPO
        // information are cleared only after clearAllData completes. The event is sent without
        // waiting for either.
        profileManager.clearProfile()
        refreshDatabase.clearAllData()
                .subscribe {
                    view()?.deleteProfileBinding()
                    LegacyAuthInterceptor.clearOPOInformation()
                }
        tnEvent.sendEvent(R.string.fb_clear_opo_data)
    }

    private fun createRefreshRequest(userName: String, opoCode: String, opoType: String): Completable {
        // The interceptor's OPO information is set before the refresh is even subscribed.
        LegacyAuthInterceptor.setOPOInformation(opoCode, opoType)

        // andThen saves the profile only after the refresh completes, so a failed refresh leaves
        // the profile unchanged.
        return refreshDatabase.refresh(opoCode, opoType)
                .andThen(profileManager.updateProfile(userName, opoCode, opoType))
    }

    fun onRefreshRequested(userName: String, opoCode: String, opoType: String) {
        createRefreshRequest(userName, opoCode, opoType)
                .doFinally { view()?.hideProgressDialog() }
                .subscribe({
                    view()?.createLoginAuditLogEntry(opoCode)
                }, {
                    view()?.hideProgressDialog()
                    view()?.showApiOrNetworkErrorMessage(apiMessage = "")
                })
    }

    fun writeLoginAuditLog(details: String) {
        val log = AuditLog(
                auditLogTypeCode = AuditLogType.LOGIN,
                details = details)

        auditLogManager.write(log)
    }

    /**
     * Expects an error body shaped like {"responseStatus":{"message":"..."}}. A missing body,
     * invalid JSON or a missing field is caught and returns "".
     */
    private fun getResponseMessage(httpException: HttpException): String {
        return try {
            val errorResponse = httpException.response().errorBody()!!.string()
            val gson = JsonParser()
            val json = gson.parse(errorResponse)
            val jsonObject = json.asJsonObject
            jsonObject.getAsJsonObject("responseStatus").get("message").asString

        } catch (e: Exception) {
            ""
        }
    }
}
