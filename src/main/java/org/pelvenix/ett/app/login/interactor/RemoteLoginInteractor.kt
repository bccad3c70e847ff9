/*
 * Logs a user in against the auth endpoint on the io scheduler and turns the response's user and
 * facility list into a domain User. It stores the whole response in the preference and emits the
 * status message, user and configured Android version on the ui scheduler. Each subscription is
 * added to the disposables inherited from Interactor.
 */
package org.pelvenix.ett.app.login.interactor

import io.reactivex.Single
import kotlin.Triple
import org.pelvenix.ett.app.domain.model.User
import org.pelvenix.ett.app.domain.network.Authenticator
import org.pelvenix.ett.app.domain.preferences.Preference
import org.pelvenix.ett.app.domain.servicemodel.UserFacility
import org.pelvenix.ett.app.legacy.model.LoginRequest
import org.pelvenix.ett.app.legacy.model.LoginResponse
import org.pelvenix.ett.app.legacy.network.EndPoints
import org.pelvenix.ett.app.presentation.interactor.Interactor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider

class RemoteLoginInteractor constructor(private val authenticator: Authenticator,
                                 private val preference: Preference<LoginResponse>,
                                 schedulerProvider: SchedulerProvider):Interactor(schedulerProvider), RemoteLogin {

    /**
     * Emits Triple(status message, user, androidVersion) in that order, or fails with
     * IllegalStateException when the response user has no facilities.
     */
    override fun login(username: String, password: String):Single<Triple<String, User, String>> {

        return authenticator
                .login(EndPoints.auth(), LoginRequest(username, password))
                .subscribeOn(schedulerProvider.io())
                .flatMap { wrapper ->
                    val loginResp = wrapper.result
                    val user = User(loginResp.user.userId,
                            loginResp.user.firstName,
                            loginResp.user.middleName.orEmpty(),
                            loginResp.user.lastName,
                            loginResp.user.salt,
                            loginResp.user.password,
                            loginResp.user.salt,
                            userFacilities = loginResp.user.opOs.map {
                                // Each entry keeps only its type, code and name, so an empty list
                                // here leads to the error below.
                                UserFacility(type = it.type, code = it.code, name = it.name)
                            })

                    val statusMsg = wrapper.responseStatus.message

                    // The response is stored before the facility check, so it stays saved even
                    // when the Single then ends in an error.
                    preference.set(wrapper.result)

                    val androidVersion = wrapper.result.config.androidVersion

                    // A user without any facility cannot proceed
                    if (user.userFacilities.isEmpty()) {
                        return@flatMap Single.error<Triple<String, User, String>>(IllegalStateException())
                    } else {
                        return@flatMap Single.just(Triple(statusMsg, user, androidVersion))
                    }
                }
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { disposables.add(it) }
    }
}
