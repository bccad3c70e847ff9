/*
 * Dagger module for the login activity that builds LoginPresenter and the three interactors it
 * drives. Each provider returns the interface type (RemoteLogin, LocalLogin, RefreshDatabase), so
 * the presenter provider gets these implementations through the graph. The shared Authenticator,
 * repositories, SchedulerProvider, ProfileManager, AuditLogManager and TnEvent come from other
 * modules. No provider here carries its own scope annotation, so each injection of these types
 * builds a new instance unless the component caches it.
 */
package org.pelvenix.ett.app.login

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.dagger.activity.ActivityModule
import org.pelvenix.ett.app.dagger.scope.ActivityScope
import org.pelvenix.ett.app.data.preference.PreferenceFactory
import org.pelvenix.ett.app.domain.network.Authenticator
import org.pelvenix.ett.app.domain.repository.CaseRepository
import org.pelvenix.ett.app.domain.repository.OPORepository
import org.pelvenix.ett.app.domain.repository.TransplantCenterRepository
import org.pelvenix.ett.app.domain.repository.UserRepository
import org.pelvenix.ett.app.login.interactor.LocalLogin
import org.pelvenix.ett.app.login.interactor.LocalLoginInteractor
import org.pelvenix.ett.app.login.interactor.ProfileManager
import org.pelvenix.ett.app.login.interactor.RefreshDatabase
import org.pelvenix.ett.app.login.interactor.RefreshDatabaseInteractor
import org.pelvenix.ett.app.login.interactor.RemoteLogin
import org.pelvenix.ett.app.login.interactor.RemoteLoginInteractor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.utils.firebase.TnEvent

@Module
@ActivityScope
class LoginModule : ActivityModule<LoginActivity>() {

    /**
     * The RemoteLogin parameter is named remoteLoginInteractor, but it is passed to the
     * presenter's remoteLogin argument; every dependency is handed over by name, so the
     * presenter's constructor order does not matter here.
     */
    @Provides
    fun loginPresenter(remoteLoginInteractor: RemoteLogin,
                       localLogin: LocalLogin,
                       profileManager: ProfileManager,
                       auditLogManager: AuditLogManager,
                       refreshDatabase: RefreshDatabase,
                       tnEvent: TnEvent) =
            LoginPresenter(remoteLogin = remoteLoginInteractor, localLogin = localLogin,
                profileManager = profileManager,
                    auditLogManager = auditLogManager,
                    refreshDatabase = refreshDatabase, tnEvent = tnEvent)

    /**
     * The interactor does not get the PreferenceFactory itself, only the preference store the
     * factory creates for the LEGACY_AUTH key.
     */
    @Provides
    fun remoteLoginInteractor(authenticator: Authenticator,
                              preferenceFactory: PreferenceFactory,
                              schedulerProvider: SchedulerProvider)
            : RemoteLogin = RemoteLoginInteractor(
            authenticator = authenticator,
            preference = preferenceFactory.create(PreferenceFactory.PreferenceKey.LEGACY_AUTH),
            schedulerProvider = schedulerProvider)


    /**
     * Local login needs only the user repository and schedulers, with no Authenticator, which
     * allows it to run without a network connection.
     */
    @Provides
    fun localLoginInteractor(userRepository: UserRepository,
                             schedulerProvider: SchedulerProvider)
            : LocalLogin = LocalLoginInteractor(
            userRepository = userRepository,
            schedulerProvider = schedulerProvider)

    /**
     * The refresh interactor gets every repository it reloads, plus the Authenticator, so one
     * RefreshDatabase can both fetch and clear the transplant center, OPO, user and case data.
     */
    @Provides
    fun refreshDatabaseInteractor(authenticator: Authenticator,
                                  transplantCenterRepository: TransplantCenterRepository,
                                  opoRepository: OPORepository,
                                  userRepository: UserRepository,
                                  caseRepository: CaseRepository,
                                  schedulerProvider: SchedulerProvider)
            : RefreshDatabase = RefreshDatabaseInteractor(
            authenticator = authenticator,
            transplantCenterRepository = transplantCenterRepository,
            opoRepository = opoRepository,
            userRepository = userRepository,
            caseRepository = caseRepository,
            schedulerProvider = schedulerProvider
    )

}
