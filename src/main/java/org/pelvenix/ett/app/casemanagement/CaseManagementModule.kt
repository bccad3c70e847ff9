/*
 * Dagger module that supplies the case management screen's activity-scoped objects and also
 * includes BluetoothModule's bindings. The presenter provider receives the local, remote and Wi-Fi
 * transfer interactors that the other providers here build from the repository, network API, Gson
 * and scheduler. It passes them on with the current profile. Each provider that needs the profile
 * reads it from ProfileManager and asserts it is non-null.
 */
package org.pelvenix.ett.app.casemanagement

import android.content.Context
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.bluetooth.BluetoothModule
import org.pelvenix.ett.app.casemanagement.interactor.LocalCaseInteractor
import org.pelvenix.ett.app.casemanagement.interactor.legacy.LegacyRemoteCaseinteractor
import org.pelvenix.ett.app.casemanagement.interactor.legacy.LegacyWifiTransferInteractor
import org.pelvenix.ett.app.casemanagement.interactor.legacy.RemoteCase
import org.pelvenix.ett.app.casemanagement.interactor.legacy.WifiTransfer
import org.pelvenix.ett.app.dagger.activity.ActivityModule
import org.pelvenix.ett.app.dagger.scope.ActivityScope
import org.pelvenix.ett.app.domain.network.TransNetAPI
import org.pelvenix.ett.app.domain.repository.CaseRepository
import org.pelvenix.ett.app.login.interactor.ProfileManager
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.utils.firebase.TnEvent

@Module(includes = [ (BluetoothModule::class)])
class CaseManagementModule : ActivityModule<CaseManagementActivity>() {

    @Provides
    @ActivityScope
    fun caseManagementPresenter(
            localCaseInteractor: LocalCaseInteractor,
            remoteCase: RemoteCase,
            wifiTransferInteractor: WifiTransfer,
            profileManager: ProfileManager,
            tnEvent: TnEvent,
            auditLogManager: AuditLogManager,
            schedulerProvider: SchedulerProvider) : CaseManagementPresenter {

        // The !! throws a NullPointerException when ProfileManager holds no profile, so the
        // presenter cannot be built before a profile is loaded.
        val profile = profileManager.profile!!
        return CaseManagementPresenter(localCaseInteractor,
                remoteCase,
                wifiTransferInteractor,
                auditLogManager,
                tnEvent,
                profile,
                schedulerProvider)
    }

    @Provides
    @ActivityScope
    fun localCaseInteractor(
            caseRepository: CaseRepository,
            schedulerProvider: SchedulerProvider
    ): LocalCaseInteractor {
        return LocalCaseInteractor(caseRepository, schedulerProvider)
    }

    @Provides
    @ActivityScope
    fun remoteCaseInteractor(
            transNetAPI: TransNetAPI,
            gson: Gson,
            profileManager: ProfileManager,
            schedulerProvider: SchedulerProvider
    ): RemoteCase {
        val profile = profileManager.profile!!
        // The legacy implementation is returned as RemoteCase, so injected consumers depend only
        // on that type.
        return LegacyRemoteCaseinteractor(transNetAPI, gson, profile, schedulerProvider)
    }

    @Provides
    @ActivityScope
    fun wifiTransferInteractor(
            transNetAPI: TransNetAPI,
            gson: Gson,
            auditLogManager: AuditLogManager,
            schedulerProvider: SchedulerProvider
    ): WifiTransfer {
        // One instance per activity scope is shared by every consumer of WifiTransfer in this
        // graph.
        return LegacyWifiTransferInteractor(transNetAPI, auditLogManager, gson, schedulerProvider)
    }


    @Provides
    @ActivityScope
    fun sendErrorLog(profileManager: ProfileManager, context: Context): LogCatSender {
        val profile = profileManager.profile!!
        return LogCatSender(context, profile)
    }
}
