/*
 * Routes every menu action to CaseManagementPresenter or BluetoothTransferPresenter, which answer
 * through the CaseManagementView and BluetoothTransferView callbacks below. A HandlerThread
 * started in onCreate hosts the Realm audit-log work, and onDestroy closes it on that same thread.
 * LogoutTimerService events are received only between onResume and onPause, and a due logout found
 * on resume replaces loading the list. Runtime permission requests and scan activities share
 * request codes, so one code chooses both what to retry after a grant and how to read a returning
 * result.
 */
package org.pelvenix.ett.app.casemanagement

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.bluetooth.BluetoothDevice
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.support.v7.view.ActionMode
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import com.google.common.eventbus.Subscribe
import io.realm.Realm
import io.realm.RealmResults
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.bluetooth.BTUtils
import org.pelvenix.ett.app.bluetooth.BluetoothTransferPresenter
import org.pelvenix.ett.app.bluetooth.BluetoothTransferView
import org.pelvenix.ett.app.dagger.activity.HasActivitySubcomponentBuilders
import org.pelvenix.ett.app.data.entity.AuditLogEntity
import org.pelvenix.ett.app.data.entity.CaseEntity
import org.pelvenix.ett.app.databinding.CaseManagementBinding
import org.pelvenix.ett.app.databinding.CreateCaseBinding
import org.pelvenix.ett.app.databinding.ViewHolderCaseBinding
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.enums.CaseStatus
import org.pelvenix.ett.app.login.LoginActivity
import org.pelvenix.ett.app.scanning.donoridband.ScanDonorIDBandActivity
import org.pelvenix.ett.app.scanning.importdonor.ScanShippingLabelsActivity
import org.pelvenix.ett.app.transnetcase.CaseActivity
import org.pelvenix.ett.app.ui.MvpActivity
import org.pelvenix.ett.app.utils.android.Dialogs
import org.pelvenix.ett.app.utils.connectionstate.ConnectionNotifier
import org.pelvenix.ett.app.utils.extensions.checkPermissions
import org.pelvenix.ett.app.utils.extensions.hasInternetConnection
import org.pelvenix.ett.app.utils.extensions.resultsGranted
import org.pelvenix.ett.app.utils.extensions.showCameraPermissionError
import org.pelvenix.ett.app.utils.extensions.showLocationPermissionError
import org.pelvenix.ett.app.utils.extensions.textAsString
import org.pelvenix.ett.app.utils.logouttimer.LogoutTimerService
import java.util.Date
import javax.inject.Inject

/**
 * Case list of the signed-in OPO: create, import, open, transfer, upload and delete cases.
 */
class CaseManagementActivity : MvpActivity<CaseManagementView, CaseManagementPresenter>(),
        CaseManagementView, BluetoothTransferView {

    /**
     * Attached to this view in onCreate and detached in onDestroy. It is set only by inject, which
     * must therefore have run by the time onCreate reaches attach.
     */
    @Inject
    lateinit var bluetoothTransferPresenter: BluetoothTransferPresenter

    /**
     * Only invoked once WRITE_EXTERNAL_STORAGE is granted, either straight from the menu or from
     * onRequestPermissionsResult.
     */
    @Inject
    lateinit var logCatSender: LogCatSender

    @Inject
    lateinit var connectionNotifier: ConnectionNotifier

    lateinit var binding: CaseManagementBinding
    lateinit var caseAdapter: CaseAdapter

    // Realm objects of the audit-log counter, opened on realmThread (see AuditLogRunnable)
    lateinit var realm: Realm
    lateinit var results: RealmResults<AuditLogEntity>
    lateinit var auditLogResults: RealmResults<AuditLogEntity>
    var caseResults: RealmResults<CaseEntity>? = null
    /**
     * Read by onPrepareOptionsMenu into the upload menu title; a new value only shows after
     * updateAuditLogIcon invalidates the menu.
     */
    var totalAuditLogs: Int = 0
    /**
     * One HandlerThread per activity instance. A Thread can be started only once, which matches
     * onCreate running once per instance.
     */
    private val realmThread = HandlerThread("AuditLogThread")
    private lateinit var realmHandler: Handler

    /**
     * isInActionMode and actionModePosition decide which row's check box the adapter shows as
     * checked, with -1 meaning no selection. startActionMode and cleanUpAfterActionMode change
     * them together.
     */
    var isInActionMode = false
    var actionModePosition = -1
    var actionMode: ActionMode? = null

    var logoutDialog: AlertDialog? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Set in sendBluetooth and used once a device is found; onBluetoothDeviceFound asserts it is
     * set.
     */
    private var bluetoothCase: CaseModel? = null
    /**
     * True while a case is being created from a scanned donor ID band, so that
     * onCaseLocallyCreated writes the band-scanned audit entry. It is cleared on cancel, on a
     * manual create and after creation.
     */
    private var donorIdBandScanned = false

    companion object {
        /**
         * Codes are shared by permission requests and startActivityForResult, so the same value
         * both restarts a step after a grant and identifies the returning scan.
         */
        private const val REQUEST_SCAN_DONOR_ID_BAND = 1
        private const val REQUEST_SCAN_CREATE_CASE = 2
        private const val REQUEST_SCAN_IMPORT = 3
        private const val REQUEST_BLUETOOTH_SEND = 4
        private const val REQUEST_BLUETOOTH_RECEIVE = 5
        private const val REQUEST_ERROR_LOG = 6
        // Codes of the entries of R.array.donor_types
        private val DONOR_TYPES = arrayOf("C", "L")
    }

    override fun inject(hasActivitySubComponentBuilders: HasActivitySubcomponentBuilders): CaseManagementPresenter {
        val component = (hasActivitySubComponentBuilders.getBuilder(CaseManagementActivity::class.java) as CaseManagementComponent.Builder)
                .module(CaseManagementModule())
                .build()
        component.injectMembers(this)
        return component.presenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bluetoothTransferPresenter.attach(this)
        binding = CaseManagementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The adapter starts empty; rows appear once onResume's case list request answers through
        // showCaseList.
        binding.cases.layoutManager = LinearLayoutManager(this)
        caseAdapter = CaseAdapter(this, mutableListOf())
        binding.cases.adapter = caseAdapter

        // The thread must be started before its looper is read; getLooper waits until the looper
        // exists.
        realmThread.start()
        realmHandler = Handler(realmThread.looper)
        // AuditLogRunnable runs on realmThread, so the Realm it opens belongs to that thread and
        // must also be closed there (see onDestroy).
        realmHandler.post(AuditLogRunnable(this))

        // The isRunning check keeps a second start command from reaching a service that is already
        // running.
        if (!AuditLogService.isRunning) {
            startService(Intent(this, AuditLogService::class.java))
        }
        LogoutTimerService.sharedInstance.startTimer()
    }

    override fun onResume() {
        super.onResume()
        // Events arrive only while registered, so the shouldLogout check right after registering
        // decides between logging out and loading the case list.
        LogoutTimerService.sharedInstance.eventBus.register(this)
        if (LogoutTimerService.sharedInstance.shouldLogout()) {
            notifyPresenterOfLogout(true)
        } else {
            presenter.onCaseListRequested()
        }
    }

    override fun onPause() {
        // Unregistering before super.onPause stops timer events from reaching a screen that is
        // leaving the foreground.
        LogoutTimerService.sharedInstance.eventBus.unregister(this)
        super.onPause()
    }

    override fun onDestroy() {
        bluetoothTransferPresenter.detach()
        // The close is posted rather than run here because a Realm must be closed on the thread
        // that opened it. quitSafely still lets this already-queued runnable run before the looper
        // stops.
        realmHandler.post(AuditLogCloseRunnable(this))
        realmThread.quitSafely()
        super.onDestroy()
    }

    /**
     * Events of LogoutTimerService arrive on its timer thread.
     */
    @Subscribe
    fun onLogoutTimerEvent(signal: String) {
        when (signal) {
            // Both signals move to the UI thread because they show dialogs or call the presenter;
            // any other string is ignored.
            LogoutTimerService.kWarningSignal -> runOnUiThread(LogoutWarningRunnable(this))
            LogoutTimerService.kLogoutSignal -> runOnUiThread { notifyPresenterOfLogout(true) }
        }
    }

    fun notifyPresenterOfLogout(wasLoggedOut: Boolean) {
        // Any logout warning dialog is dismissed and forgotten first. The presenter then receives
        // a reason built from the profile's opo code, for example "For XY1".
        logoutDialog?.dismiss()
        logoutDialog = null
        presenter.onLogout("For ${presenter.profile.opo.code}", wasLoggedOut)
    }

    override fun onLoggedOut(wasLoggedOut: Boolean) {
        // The timer and the audit-log service are stopped before leaving. NEW_TASK together with
        // CLEAR_TASK replaces the whole task with the login screen, so Back cannot return to the
        // case list.
        LogoutTimerService.sharedInstance.userHasLoggedOut()
        stopService(Intent(this, AuditLogService::class.java))
        startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.case_management, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The count fills the upload_audit_logs format argument; for example, totalAuditLogs of 3
        // puts 3 into the title.
        menu.findItem(R.id.action_upload_audit_logs).title = getString(R.string.upload_audit_logs, totalAuditLogs)
        return true
    }

    fun updateAuditLogIcon() {
        // May be called off the UI thread. invalidateOptionsMenu is posted to the UI thread, which
        // then calls onPrepareOptionsMenu again.
        runOnUiThread { invalidateOptionsMenu() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_create_case -> {
                // A scanned create that ended on a prompt or an error leaves the flag set
                donorIdBandScanned = false
                // The manual create offers a scan button. Both the typed path and the scanned path
                // end in checkTransNetThenCreateCase with the trimmed ID and the type code.
                showDonorDialog(R.string.create_case, true) { donorId, donorType ->
                    presenter.checkTransNetThenCreateCase(donorId, donorType)
                }
            }
            R.id.action_scan_donor_id_band -> scan(REQUEST_SCAN_DONOR_ID_BAND, ScanDonorIDBandActivity.createScanIntent(this))
            R.id.action_import_case -> scan(REQUEST_SCAN_IMPORT, ScanShippingLabelsActivity.createScanIntent(this))
            // Repackage, restore and Wi-Fi receive reuse the donor dialog without a scan button;
            // restore and receive ignore the type.
            R.id.action_repackage_case -> showDonorDialog(R.string.repackage_case) { donorId, donorType ->
                presenter.repackageCase(donorId, donorType)
            }
            R.id.action_restore_case -> showDonorDialog(R.string.restore_case) { donorId, _ -> presenter.restoreCase(donorId) }
            R.id.action_receive_wifi_transfer -> showDonorDialog(R.string.receive_wifi_transfer) { donorId, _ ->
                presenter.onReceiveWifiTransferRequested(donorId)
            }
            // Receive waits for ACCESS_COARSE_LOCATION. If the grant comes later through
            // onRequestPermissionsResult, the same request code restarts receive there.
            R.id.action_receive_bluetooth_transfer -> checkPermissions(REQUEST_BLUETOOTH_RECEIVE, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                bluetoothTransferPresenter.receive()
            }
            // The result is ignored, and errors are only printed to the stack trace.
            R.id.action_upload_audit_logs -> bluetoothTransferPresenter.checkLogs().subscribe({}, { it.printStackTrace() })
            R.id.action_send_error_log -> checkPermissions(REQUEST_ERROR_LOG, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                logCatSender.send()
            }
            R.id.action_logout -> notifyPresenterOfLogout(true)
            else -> return super.onOptionsItemSelected(item)
        }
        // Every handled item returns true; unknown ids fall through to the base class.
        return true
    }

    private fun scan(requestCode: Int, intent: Intent) {
        // Every scan needs the camera. The scan's request code doubles as the permission code, so
        // a later grant restarts the same scan.
        checkPermissions(requestCode, arrayOf(Manifest.permission.CAMERA)) { startActivityForResult(intent, requestCode) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial shows an error matched to the permission asked for: location for the Bluetooth
        // codes, nothing for the error log, and camera for every scan code.
        if (!resultsGranted(grantResults)) {
            when (requestCode) {
                REQUEST_BLUETOOTH_SEND, REQUEST_BLUETOOTH_RECEIVE -> showLocationPermissionError()
                REQUEST_ERROR_LOG -> Unit
                else -> showCameraPermissionError()
            }
            return
        }
        when (requestCode) {
            REQUEST_SCAN_DONOR_ID_BAND -> scan(requestCode, ScanDonorIDBandActivity.createScanIntent(this))
            // After a grant, the create-from-scan flow relaunches the band scanner. Its result
            // still returns under REQUEST_SCAN_CREATE_CASE and reopens the create dialog.
            REQUEST_SCAN_CREATE_CASE -> scan(requestCode, ScanDonorIDBandActivity.createScanIntent(this))
            REQUEST_SCAN_IMPORT -> scan(requestCode, ScanShippingLabelsActivity.createScanIntent(this))
            REQUEST_BLUETOOTH_SEND -> bluetoothTransferPresenter.discover(this)
            REQUEST_BLUETOOTH_RECEIVE -> bluetoothTransferPresenter.receive()
            REQUEST_ERROR_LOG -> logCatSender.send()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans and results without data are dropped without any message.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_SCAN_DONOR_ID_BAND -> presenter.onDonorIdBandScanned(data.getStringExtra(ScanDonorIDBandActivity.EXTRA_DONOR_ID))
            REQUEST_SCAN_CREATE_CASE -> {
                // Marks the coming creation as band-based. The prefilled dialog is shown without a
                // scan button, and onCaseLocallyCreated consumes the flag.
                donorIdBandScanned = true
                showDonorDialog(R.string.create_case, false, data.getStringExtra(ScanDonorIDBandActivity.EXTRA_DONOR_ID)) { donorId, donorType ->
                    presenter.checkTransNetThenCreateCase(donorId, donorType)
                }
            }
            // Connectivity is sampled when the result arrives and passed to the presenter along
            // with the scanned donor ID.
            REQUEST_SCAN_IMPORT -> presenter.importCase(data.getStringExtra(ScanShippingLabelsActivity.EXTRA_DONOR_ID), hasInternetConnection())
        }
    }

    /**
     * Asks for a donor ID and type (create_case layout); a scan button fills the ID from a donor ID band.
     */
    private fun showDonorDialog(title: Int, offerScan: Boolean = false, donorId: String = "", onOk: (String, String) -> Unit) {
        // A fresh binding is inflated on every call, so each dialog starts with its own views.
        val createCase = CreateCaseBinding.inflate(layoutInflater)
        createCase.donorId.setText(donorId)
        createCase.donorType.adapter = ArrayAdapter.createFromResource(this, R.array.donor_types, android.R.layout.simple_spinner_dropdown_item)
        val builder = AlertDialog.Builder(this)
                .setTitle(title)
                .setView(createCase.root)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    val id = createCase.donorId.textAsString().trim()
                    // A blank or whitespace-only ID closes the dialog without calling onOk. The
                    // type code is picked by spinner position, so DONOR_TYPES must list codes in
                    // the same order as the donor_types array; for example, position 1 gives "L".
                    if (id.isNotEmpty()) onOk(id, DONOR_TYPES[createCase.donorType.selectedItemPosition])
                }
                .setNegativeButton(R.string.button_cancel) { _, _ -> donorIdBandScanned = false }
        // Only the manual create passes offerScan. The scan button closes this dialog and restarts
        // creation through the scanner, and its result reopens the dialog prefilled.
        if (offerScan) {
            builder.setNeutralButton(R.string.button_scan) { _, _ ->
                scan(REQUEST_SCAN_CREATE_CASE, ScanDonorIDBandActivity.createScanIntent(this))
            }
        }
        builder.show()
    }

    private fun showProgress() {
        // Any earlier progress dialog is dismissed first, so only one is ever tracked;
        // hideProgress does nothing when none is showing.
        hideProgress()
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading))
    }

    private fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun showError(message: String) {
        Dialogs.error(this, getString(R.string.error), message).show()
    }

    fun openCase(caseModel: CaseModel) {
        startActivity(CaseActivity.createIntent(this, caseModel.donorId))
    }

    fun onCaseClicked(caseModel: CaseModel) {
        // The case opens only after the user confirms the reopen; choosing No leaves it closed and
        // unopened.
        if (presenter.shouldShowReopenCaseDialog(caseModel)) {
            Dialogs.yesNo(this, R.string.confirm, getString(R.string.confirm_reopen_case, caseModel.donorId),
                    DialogInterface.OnClickListener { _, _ ->
                        presenter.reopenCase(caseModel)
                        openCase(caseModel)
                    }).show()
        } else {
            openCase(caseModel)
        }
    }

    fun startActionMode(position: Int) {
        // Closed and open cases get different action menus, chosen once from the row's status when
        // the mode starts.
        val callback = if (caseAdapter.getItem(position).status == CaseStatus.CLOSED) ClosedCaseCallback(this) else OpenedCaseCallback(this)
        actionMode = startSupportActionMode(callback)
        isInActionMode = true
        actionModePosition = position
        // A full rebind makes every row's check box reflect the new selection.
        caseAdapter.notifyDataSetChanged()
    }

    fun cancelActionMode() {
        actionMode?.finish()
    }

    fun cleanUpAfterActionMode() {
        isInActionMode = false
        actionModePosition = -1
        actionMode = null
        caseAdapter.notifyDataSetChanged()
    }

    fun updateSavedPrefs(cases: List<CaseModel>) {
        showCaseList(cases)
    }

    fun sendBluetooth() {
        // The case is read while actionModePosition still points at the selected row, before the
        // mode is finished.
        bluetoothCase = caseAdapter.getItem(actionModePosition)
        cancelActionMode()
        checkPermissions(REQUEST_BLUETOOTH_SEND, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            bluetoothTransferPresenter.discover(this)
        }
    }

    private fun addCase(caseModel: CaseModel) {
        // Appends at the end, so the list stays in insertion order until the next showCaseList
        // replaces it.
        caseAdapter.data.add(caseModel)
        caseAdapter.notifyDataSetChanged()
    }

    // CaseManagementView

    override fun showCaseList(caseModelList: List<CaseModel>) {
        // Copies into a fresh mutable list, so later add and remove calls never touch the
        // presenter's list.
        caseAdapter.data = caseModelList.toMutableList()
        caseAdapter.notifyDataSetChanged()
    }

    override fun showNoInternet() {
        Dialogs.error(this, R.string.error, R.string.error_import_unsuccessful_no_internet).show()
    }

    override fun onWifiTransferReceived(caseModel: CaseModel) {
        addCase(caseModel)
        Toast.makeText(this, R.string.received_case, Toast.LENGTH_SHORT).show()
    }

    override fun onCaseRestored(caseModel: CaseModel, userId: String, deletedOn: Date) {
        // Order: the case is persisted, then its restore audit entry is written, then it is shown.
        presenter.saveCase(caseModel)
        presenter.writeCaseRestoredAuditLog(caseModel)
        addCase(caseModel)
    }

    override fun onWifiTransferSent(aCaseModel: CaseModel) {
        caseAdapter.remove(aCaseModel)
        Toast.makeText(this, R.string.sent_case, Toast.LENGTH_SHORT).show()
    }

    override fun onCaseLocallyCreated(caseModel: CaseModel) {
        // The audit entry is written only for creations started from a band scan; resetting the
        // flag makes the next creation start unflagged.
        if (donorIdBandScanned) presenter.writeDonorIdBandSuccessfullyScannedAuditLog(caseModel)
        donorIdBandScanned = false
        addCase(caseModel)
        openCase(caseModel)
    }

    override fun onCaseUploaded(aCaseModel: CaseModel) {
        caseAdapter.remove(aCaseModel)
    }

    override fun onDuplicateCaseFound(donorId: String, donorType: String) {
        // On a remote duplicate, Yes restores the case under the same donor ID instead of creating
        // it.
        Dialogs.yesNo(this, R.string.confirm, getString(R.string.confirm_restore_case, donorId),
                DialogInterface.OnClickListener { _, _ -> presenter.restoreCase(donorId) }).show()
    }

    override fun onDuplicateCaseFoundInLocalDB() {
        Dialogs.error(this, R.string.error, R.string.error_case_on_device).show()
    }

    override fun showDonorIdBandScannedDialog(caseModel: CaseModel) {
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.donor_id_band_scanned, caseModel.donorId))
                .setPositiveButton(R.string.open_case) { _, _ -> onCaseClicked(caseModel) }
                .setNegativeButton(R.string.close, DonorIdBandDismissListener)
                .show()
    }

    override fun onFailedToSendWifiTransfer(caseModel: CaseModel) = showError(getString(R.string.error_case_transfer, caseModel.donorId))

    override fun onCaseUploadFailure(caseModel: CaseModel) {
        // The upload's progress dialog is closed before the error is shown.
        hideProgress()
        showError(getString(R.string.error_case_upload, caseModel.donorId))
    }

    override fun onImportDonorSuccessful(caseModel: CaseModel) {
        // The import_case string is stored as the audit entry's label before the case is listed.
        presenter.writeImportDonorSuccessfulAuditLog(caseModel.donorId, getString(R.string.import_case))
        addCase(caseModel)
    }

    override fun onImportDonorFailed() {
        Dialogs.error(this, R.string.error, R.string.error_scan_invalid_import_label).show()
    }

    override fun onCaseRestoreError() {
        Dialogs.error(this, R.string.error, R.string.error_case_restore).show()
    }

    override fun onCaseRepackaged(caseModel: CaseModel) = addCase(caseModel)

    override fun showCreateRemoteCaseLoading() = showProgress()

    override fun showCaseRetrievalFailureDialog(donorId: String) = showError(getString(R.string.error_case_retrieval, donorId))

    /**
     * A case missing remotely falls back to the same offline-creation prompt.
     */
    override fun onRemoteCaseNotFound(donorId: String, donorType: String) = promptOfflineCaseCreation(donorId, donorType)

    override fun promptOfflineCaseCreation(donorId: String, donorType: String) {
        // Any remote-lookup progress is hidden before asking. Yes creates a local case whose
        // details are the offline_case_details text.
        hideProgress()
        Dialogs.yesNo(this, R.string.confirm, getString(R.string.confirm_offline_case, donorId),
                DialogInterface.OnClickListener { _, _ ->
                    presenter.createLocalCase(donorId, getString(R.string.offline_case_details), donorType)
                }).show()
    }

    override fun onCaseRestoreFailure(donorId: String) = showError(getString(R.string.error_case_retrieval, donorId))

    override fun showGetWifiTransferLoading() = showProgress()

    override fun showSendWifiTransferLoading() = showProgress()

    override fun hideSendWifiTransferLoading() = hideProgress()

    override fun hideGetWifiTransferLoading() = hideProgress()

    override fun showCaseUploading() = showProgress()

    override fun hideCaseUploading() = hideProgress()

    override fun showFailedToGetCaseForDonorID(donorId: String) = showError(getString(R.string.error_case_retrieval, donorId))

    override fun hideCreateRemoteCaseLoading() = hideProgress()

    // BluetoothTransferView

    override fun showDiscoveryLoading() = showProgress()

    override fun hideDiscoveryLoading() = hideProgress()

    override fun onBluetoothDeviceFound(bluetoothDevice: BluetoothDevice) {
        // Opens an RFCOMM socket to the found device for the service identified by
        // BTUtils.SERVICE_UUID and sends the case chosen in sendBluetooth.
        bluetoothTransferPresenter.send(bluetoothCase!!, bluetoothDevice.createRfcommSocketToServiceRecord(BTUtils.SERVICE_UUID))
    }

    override fun onBluetoothDiscoveryTimeout() = showError(getString(R.string.none_found))

    override fun onBluetoothDiscoveryError() {
        Dialogs.error(this, R.string.error, R.string.error_bluetooth_discovery_failure).show()
    }

    override fun showSendBluetoothTransferLoading() = showProgress()

    override fun hideSendBluetoothTransferLoading() = hideProgress()

    override fun onBluetoothSendSuccess(caseModel: CaseModel) {
        caseAdapter.remove(caseModel)
        Toast.makeText(this, R.string.sent_case, Toast.LENGTH_SHORT).show()
    }

    /**
     * Falls back to an empty donor ID when no case was chosen.
     */
    override fun onBluetoothSendFailure() = showError(getString(R.string.error_case_transfer, bluetoothCase?.donorId ?: ""))

    override fun showReceiveBluetoothTransferLoading() = showProgress()

    override fun hideReceiveBluetoothTransferLoading() = hideProgress()

    /**
     * A Bluetooth receive ends like a Wi-Fi one: the case is appended and a toast is shown.
     */
    override fun onBluetoothReceiveSuccess(caseModel: CaseModel) = onWifiTransferReceived(caseModel)

    override fun onBluetoothReceiveFailure() = showError(getString(R.string.error_bluetooth_receive))

    override fun onBluetoothReceiveButWrongOPO() = onBluetoothReceiveFailure()

    /**
     * A case received over Bluetooth that already exists on the device gets the same error as a
     * local duplicate.
     */
    override fun onBluetoothReceiveButAlreadyExists(donorId: String) = onDuplicateCaseFoundInLocalDB()

    /**
     * Rows of the case list; the check box (tag = position) selects a case for the action modes.
     */
    class CaseAdapter(val activity: CaseManagementActivity, var data: MutableList<CaseModel>) : RecyclerView.Adapter<CaseAdapter.CaseViewHolder>() {

        class CaseViewHolder(val binding: ViewHolderCaseBinding) : RecyclerView.ViewHolder(binding.root)

        fun getItem(position: Int): CaseModel = data[position]

        // Removes the first element equal to caseModel, if any, then redraws every row.
        fun remove(caseModel: CaseModel) {
            data.remove(caseModel)
            notifyDataSetChanged()
        }

        override fun getItemCount() = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                CaseViewHolder(ViewHolderCaseBinding.inflate(activity.layoutInflater, parent, false))

        override fun onBindViewHolder(holder: CaseViewHolder, position: Int) {
            val case = data[position]
            holder.binding.donorId.text = case.donorId
            holder.binding.details.setText(if (case.status == CaseStatus.CLOSED) R.string.case_closed else R.string.case_open)
            // The tag carries the bound position to CaseAdapterClickListener. It is refreshed on
            // every bind because holders are recycled.
            holder.binding.checkbox.tag = position
            // Only the row at actionModePosition is checked, and only during action mode. For
            // example, with position 2 selected, row 2 is checked and every other row is cleared.
            holder.binding.checkbox.isChecked = activity.isInActionMode && activity.actionModePosition == position
            holder.binding.checkbox.setOnClickListener(CaseAdapterClickListener(this))
            // Captures this bind's case, so a recycled holder opens the case it currently shows.
            holder.binding.root.setOnClickListener { activity.onCaseClicked(case) }
        }
    }
}
