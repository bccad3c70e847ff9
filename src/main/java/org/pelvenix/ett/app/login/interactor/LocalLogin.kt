/*
 * Offline sign-in contract: fetch a stored user by username, then check a typed password against
 * that user's stored credentials.
 */
package org.pelvenix.ett.app.login.interactor

import io.reactivex.Single
import org.pelvenix.ett.app.domain.model.User
import org.pelvenix.ett.app.presentation.interactor.Disposer
import org.pelvenix.ett.app.utils.KOptional

interface LocalLogin : Disposer {
    fun login(username: String): Single<KOptional<User>>
    fun verify(user: User, password: String): Boolean
}
