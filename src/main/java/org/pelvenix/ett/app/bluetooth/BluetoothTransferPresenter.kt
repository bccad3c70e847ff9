package org.pelvenix.ett.app.bluetooth

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothSocket
import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.application.App
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.bluetooth.legacy.BTTransferInterface
import org.pelvenix.ett.app.casemanagement.interactor.LocalCaseInteractor
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.utils.firebase.TnEvent

/**
 * Presenter for Bluetooth case transfer flow
 */
class BluetoothTransferPresenter(private val localCaseInteractor: LocalCaseInteractor,
                                 private val transferInterface: BTTransferInterface,
                                 private val profile: Profile,
                                 private val schedulerProvider: SchedulerProvider,
                                 private val auditLogManager: AuditLogManager,
                                 private val tnEvent: TnEvent) : BasePresenter<BluetoothTransferView>() {

    /**
     * Each field holds the latest subscription; calling the same action again replaces it without
     * disposing the earlier one.
     */
    private var discoverySubscription: Disposable? = null
    private var receiveSubscription: Disposable? = null
    private var sendSubscription: Disposable? = null


    /**
     * Disposing stops pending view callbacks after the view goes away; doFinally in send and
     * receive still closes sockets on dispose.
     */
    override fun detach() {
        super.detach()
        // Cleanup subscriptions
        discoverySubscription?.dispose()
        receiveSubscription?.dispose()
        sendSubscription?.dispose()
    }


    /**
     * Setup Bluetooth discovery
     *
     * Handles the overall flow for setting up Bluetooth discovery. This will
     *  1. Start discovery
     *  2. Report the first phone or computer found
     *  3. Inform user error if timeout or discovery fails
     */
    fun discover(context: Context) {
        // The 30 second timeout resets on each emitted device, so it ends discovery only after 30
        // seconds with no device at all.
        discoverySubscription = BTUtils.discover(context)
                .timeout(30000L,
                        TimeUnit.MILLISECONDS,
                        schedulerProvider.ui())
                .filter {
                    // Only phones and computers are accepted as transfer targets
                    it.bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.PHONE ||
                            it.bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.COMPUTER
                }
                .firstElement()
                .doOnSubscribe { view()?.showDiscoveryLoading() }
                .doOnEvent { _, _ -> view()?.hideDiscoveryLoading() }
                .subscribe(
                        { view()?.onBluetoothDeviceFound(it) },
                        { if (it is TimeoutException) view()?.onBluetoothDiscoveryTimeout()
                        else view()?.onBluetoothDiscoveryError()},
                        { view()?.onBluetoothDiscoveryTimeout() }
                )
    }


    /**
     * Receive a Bluetooth case
     */
    fun receive() {
        // The profile's OPO code and type are passed to receiveCase with the socket.
        val (opoCode, opoType) = profile.opo
        receiveSubscription = BTUtils.accept()
                .subscribeOn(schedulerProvider.newThread()) // Accepts on different thread
                .flatMap {
                    // The 30 second timeout covers only the case exchange, not the wait in
                    // accept(), which has no limit here.
                    transferInterface.receiveCase(opoCode, opoType, it.second)
                            .timeout(30000L,
                                    TimeUnit.MILLISECONDS,
                                    schedulerProvider.ui()
                            )
                            .doFinally { // Close the client socket, then the server socket
                                // Runs on success, error, timeout or dispose, so both sockets are
                                // released whatever the outcome of receiveCase.
                                it.second.close()
                                it.first.close()
                            }
                }
                .observeOn(schedulerProvider.ui()) // Observe on UI thread to change UI
                .flatMap { received ->
                    // A case already on the device is not stored again, as in the Wi-Fi receive
                    localCaseInteractor.fetchCase(received.donorId).flatMap {
                        if (it.isPresent) {
                            // Single.never() skips doOnEvent, so the loading indicator is hidden here.
                            view()?.hideReceiveBluetoothTransferLoading()
                            view()?.onBluetoothReceiveButAlreadyExists(received.donorId)
                            Single.never<CaseModel>()
                        } else {
                            Single.just(received)
                        }
                    }
                }
                .flatMap { localCaseInteractor.createCase(it).toSingleDefault(it) }  // Create case in database, then give UI Thread case
                .doOnSubscribe {view()?.showReceiveBluetoothTransferLoading()}
                .doOnEvent{_,_ ->  view()?.hideReceiveBluetoothTransferLoading()}
                .doOnSuccess{
                    // The audit entry is written only after the case is stored, so a failed
                    // createCase leaves no "received" record.
                    val log = AuditLog(auditLogTypeCode = AuditLogType.LOCAL_TRANSFER_CASE,
                            details = "${App.context!!.getString(R.string.received_case)}",
                            donorID = it.donorId)
                    auditLogManager.write(log)
                }
                .subscribe (
                        { view()?.onBluetoothReceiveSuccess(it) },
                        { view()?.onBluetoothReceiveFailure() }
                )
    }


    /**
     * Send a Bluetooth case
     */
    fun send(caseModel: CaseModel, socket: BluetoothSocket) {
        // The case is deleted locally only after sendCase completes; a failed or timed-out send
        // keeps the local copy.
        sendSubscription = transferInterface.sendCase(caseModel, socket)
                .subscribeOn(schedulerProvider.newThread()) // Sends on different thread
                .observeOn(schedulerProvider.ui()) // Observe on UI thread to change UI
                .andThen(localCaseInteractor.deleteCase(caseModel).toSingleDefault(caseModel)) // Once sent, delete locally and then give UI Thread case
                .doOnSubscribe {view()?.showSendBluetoothTransferLoading()}
                .doOnEvent{_, _ ->  view()?.hideSendBluetoothTransferLoading()}
                .doOnSuccess{
                    // Audit log and analytics event fire only after both the send and the local
                    // delete succeed.
                    val log = AuditLog(auditLogTypeCode = AuditLogType.LOCAL_TRANSFER_CASE,
                                       details = "${App.context!!.getString(R.string.sent_case)}",
                                       donorID = caseModel.donorId)
                    auditLogManager.write(log)
                    tnEvent.sendEvent(R.string.fb_bluetooth_transfer)
                }
                .doFinally { socket.close() }
                .subscribe (
                        { view()?.onBluetoothSendSuccess(caseModel) },
                        { view()?.onBluetoothSendFailure() }
                )
    }

    /**
     * Callers subscribe to start the upload; nothing runs until then.
     */
    fun checkLogs(): Completable {
        return auditLogManager.upload()
    }
}
