/*
 * Supplies the Bluetooth transfer screen's dependencies to Dagger. The presenter is built from
 * case, profile, audit, scheduler and event services. The legacy Gson-based transfer object fills
 * the BTTransferInterface slot that the presenter receives.
 */
package org.pelvenix.ett.app.bluetooth

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.bluetooth.legacy.BTTransferInterface
import org.pelvenix.ett.app.bluetooth.legacy.LegacyBTTransfer
import org.pelvenix.ett.app.casemanagement.interactor.LocalCaseInteractor
import org.pelvenix.ett.app.dagger.scope.ActivityScope
import org.pelvenix.ett.app.login.interactor.ProfileManager
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.utils.firebase.TnEvent

@Module
@ActivityScope
class BluetoothModule {

    /**
     * The profile is force-unwrapped, so a profile must be loaded before the presenter is
     * injected. The presenter takes these arguments in a different order than they are listed
     * here.
     */
    @Provides
    fun bluetoothTransferPresenter(localCaseInteractor: LocalCaseInteractor,
                            profileManager: ProfileManager,
                            btTransferInterface: BTTransferInterface,
                            auditLogManager: AuditLogManager,
                                   schedulerProvider: SchedulerProvider,
                                   tnEvent: TnEvent): BluetoothTransferPresenter
            = BluetoothTransferPresenter(localCaseInteractor, btTransferInterface, profileManager.profile!!, schedulerProvider, auditLogManager, tnEvent)

    /**
     * Each call returns a new LegacyBTTransfer, which is handed the injected Gson and scheduler
     * provider.
     */
    @Provides
    fun bluetoothTransferMessenger(gson: Gson, schedulerProvider: SchedulerProvider): BTTransferInterface
            = LegacyBTTransfer(gson, schedulerProvider)
}
