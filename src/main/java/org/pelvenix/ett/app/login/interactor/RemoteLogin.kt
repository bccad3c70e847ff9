/*
 * Server sign-in contract: takes a username and password and emits one Triple holding a User
 * between two strings.
 */
package org.pelvenix.ett.app.login.interactor

import io.reactivex.Single
import org.pelvenix.ett.app.domain.model.User
import org.pelvenix.ett.app.presentation.interactor.Disposer

interface RemoteLogin : Disposer {
    fun login(username: String, password: String): Single<Triple<String, User, String>>
}
