/*
 * Extends the generic repository with lookup of one user by username, wrapped in KOptional.
 */
package org.pelvenix.ett.app.domain.repository

import io.reactivex.Single
import org.pelvenix.ett.app.domain.model.User
import org.pelvenix.ett.app.utils.KOptional

interface UserRepository : Repository<User> {
    fun fetch(username: String): Single<KOptional<User>>
}
