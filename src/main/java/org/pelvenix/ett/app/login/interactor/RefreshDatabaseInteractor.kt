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
        val tC = authenticator.refreshTransplantCenters(EndPoints.refreshTransplantCenters())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .flatMapCompletable {
                    val transplantCentersCreateCompletable = transplantCenterRepository.deleteAll()
                            .andThen(transplantCenterRepository.createAll(it.list))
                    transplantCentersCreateCompletable
                }

        val oPOs = authenticator.refreshOPOs(EndPoints.refreshOPOs())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .flatMapCompletable {
                    val oPOsDeleteCompletable = opoRepository.deleteAll()
                            .andThen(opoRepository.createAll(it.list))
                    oPOsDeleteCompletable
                }

        val uS = if (opoCode == null || opoType == null) Completable.complete() else authenticator.refreshUsers(EndPoints.refreshUsers(), OpoCodeRequest(opoCode, opoType))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .flatMapCompletable {
                    val list = ArrayList<User>()
                    for (user in it.list) {
                        val u = User(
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
                        list.add(u)
                    }
                    val userDeleteCompletable = userRepository.deleteAll()
                            .andThen(userRepository.createAll(list))
                    userDeleteCompletable
                }

        return Completable.merge(listOf(tC, oPOs, uS))
                .doOnSubscribe {
                    disposables.add(it)
                }
    }

    override fun shouldWarnBeforeDeletingAllData(): Single<Boolean> {
        return caseRepository.list().map { !it.isEmpty() }
                .doOnSubscribe { disposables.add(it) }
    }

    override fun clearAllData(): Completable {
        val opos = opoRepository.deleteAll()
        val transplantCenters = transplantCenterRepository.deleteAll()
        val cases = caseRepository.deleteAll()
        val usersDelete = userRepository.deleteAll()
        val done = Completable.mergeArray(opos, transplantCenters, cases, usersDelete)

        return done
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { disposables.add(it) }
    }

}
