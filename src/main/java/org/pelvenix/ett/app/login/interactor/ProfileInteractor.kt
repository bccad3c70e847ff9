/*
 * Keeps the signed-in user's Profile in a Preference and rebuilds it from the user and OPO
 * repositories. updateProfile fetches both records through zip, pairs them into a Profile and
 * writes it to the preference on the ui scheduler. The read side only consults the preference and
 * never touches the repositories.
 */
package org.pelvenix.ett.app.login.interactor

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import org.pelvenix.ett.app.domain.model.OPO
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.domain.model.User
import org.pelvenix.ett.app.domain.preferences.Preference
import org.pelvenix.ett.app.domain.repository.OPORepository
import org.pelvenix.ett.app.domain.repository.UserRepository
import org.pelvenix.ett.app.presentation.interactor.Interactor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.utils.KOptional

class ProfileInteractor(val preference: Preference<Profile>,
                        private val opoRepository: OPORepository,
                        private val userRepository: UserRepository,
                        schedulerProvider: SchedulerProvider) : Interactor(schedulerProvider),
        ProfileManager {
    /**
     * Returns null instead of reading when nothing is stored, so callers need not call hasProfile
     * first.
     */
    override val profile: Profile? get() = if (hasProfile()) preference.get() else null
    override fun clearProfile() = preference.clear()
    override fun hasProfile(): Boolean = preference.exists()

    override fun updateProfile(username: String, opoCode: String, opoType: String): Completable {
        // zip emits only after both fetches succeed, and if either errors the Completable errors
        // and nothing is saved.
        return Single.zip(userRepository.fetch(username), opoRepository.fetch(opoCode, opoType), BiFunction<KOptional<User>, KOptional<OPO>, Profile> {
            user, opo -> Profile(user.get(), opo.get())
        })
                .observeOn(schedulerProvider.ui())
                .flatMapCompletable { profile -> Completable.fromAction {
                    preference.set(profile)
                }}
                .doOnSubscribe { disposables.add(it) }
    }
}
