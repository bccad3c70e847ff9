/*
 * Contract for reading, rebuilding and clearing the one stored Profile, with hasProfile telling
 * whether any is saved.
 */
package org.pelvenix.ett.app.login.interactor

import io.reactivex.Completable
import org.pelvenix.ett.app.domain.model.Profile

interface ProfileManager {
    val profile: Profile?
    fun updateProfile(username: String, opoCode: String, opoType: String): Completable
    fun clearProfile()
    fun hasProfile(): Boolean
}
