/*
 * Replaces the local transplant center, OPO and user tables with fresh server lists, and can also
 * wipe those tables plus cases. Each refresh stream fetches on the io scheduler, then on the ui
 * scheduler deletes its table before inserting the new list, so a table is emptied only after its
 * own fetch succeeds. The three streams run together through merge. Every returned stream
 * registers its subscription in the shared disposables.
 */
package org.pelvenix.ett.app.login.interactor

import io.reactivex.Completable
import io.reactivex.Single
import org.pelvenix.ett.app.domain.model.User
import org.pelvenix.ett.app.domain.network.Authenticator
import org.pelvenix.ett.app.domain.repository.CaseRepository
import org.pelvenix.ett.app.domain.repository.OPORepository
import org.pelvenix.ett.app.domain.repository.TransplantCenterRepository
import org.pelvenix.ett.app.domain.repository.UserRepository
import org.pelvenix.ett.app.domain.servicemodel.UserFacility
import org.pelvenix.ett.app.legacy.model.OpoCodeRequest
import org.pelvenix.ett.app.legacy.network.EndPoints
import org.pelvenix.ett.app.presentation.interactor.Interactor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider

class RefreshDatabaseInteractor(private val authenticator: Authenticator,
                                private val transplantCenterRepository: TransplantCenterRepository,
                                private val opoRepository: OPORepository,
                                private val userRepository: UserRepository,
                                private val caseRepository: CaseRepository,
                                schedulerProvider: SchedulerProvider) : Interactor(schedulerProvider),
        RefreshDatabase {

    override fun refresh(opoCode: String?, opoType: String?): Completable {
        val transplantCenters = authenticator.refreshTransplantCenters(EndPoints.refreshTransplantCenters())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .flatMapCompletable {
                    // andThen starts createAll only after deleteAll completes, so old rows never
                    // mix with the new list.
                    transplantCenterRepository.deleteAll()
                            .andThen(transplantCenterRepository.createAll(it.list))
                }

        val opos = authenticator.refreshOPOs(EndPoints.refreshOPOs())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .flatMapCompletable {
                    opoRepository.deleteAll()
                            .andThen(opoRepository.createAll(it.list))
                }

        // Users are refreshed only when both an OPO code and type are given; if either is null,
        // users are skipped and that table is left as it is.
        val users = if (opoCode == null || opoType == null) Completable.complete() else authenticator.refreshUsers(EndPoints.refreshUsers(), OpoCodeRequest(opoCode, opoType))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .flatMapCompletable {
                    val list = ArrayList<User>()
                    for (user in it.list) {
                        // Each server user becomes a User with a blank middle name when none is
                        // sent, empty strings for fields the server does not supply, and one
                        // UserFacility carrying the user's OPO type and code.
                        val newUser = User(
                                user.userId,
                                user.firstName,
                                user.middleName ?: "",
                                user.lastName,
                                "",
                                user.password,
                                user.salt,
                                null,
                                listOf(UserFacility(
                                        "",
                                        user.opoType,
                                        user.opoCode,
                                        "",
                                        ""
                                ))
                        )
                        list.add(newUser)
                    }
                    userRepository.deleteAll()
                            .andThen(userRepository.createAll(list))
                }

        // merge subscribes to all three at once and completes after all of them do. The first
        // error ends it, and any table whose write already finished stays replaced.
        return Completable.merge(listOf(transplantCenters, opos, users))
                .doOnSubscribe {
                    disposables.add(it)
                }
    }

    override fun shouldWarnBeforeDeletingAllData(): Single<Boolean> {
        // Warns whenever at least one case is stored, since clearAllData deletes cases too.
        return caseRepository.list().map { !it.isEmpty() }
                .doOnSubscribe { disposables.add(it) }
    }

    override fun clearAllData(): Completable {
        val opos = opoRepository.deleteAll()
        val transplantCenters = transplantCenterRepository.deleteAll()
        val cases = caseRepository.deleteAll()
        val usersDelete = userRepository.deleteAll()
        // mergeArray subscribes to all four deletes at once and completes on the ui scheduler. An
        // error in any delete fails the whole Completable.
        return Completable.mergeArray(opos, transplantCenters, cases, usersDelete)
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { disposables.add(it) }
    }

}
