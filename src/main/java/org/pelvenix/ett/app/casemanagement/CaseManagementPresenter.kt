/*
 * Drives the case list screen by changing and saving local case models, and by running remote
 * creation, backup, restore, repackage, import and upload through the remote case object. It also
 * exchanges cases over Wi-Fi through the transfer object. Most operations are RxJava chains whose
 * side effects run in a fixed order: a remote step, then a local insert through createCase, then a
 * backup, then an audit log entry, then a view callback. Every UI call goes through view() with a
 * safe call, so a missing view silently skips the update. Before a case is uploaded or sent over
 * Wi-Fi, the pending audit entries are uploaded first.
 */
package org.pelvenix.ett.app.casemanagement

import io.reactivex.Single
import org.pelvenix.ett.app.BuildConfig
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.application.App
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.casemanagement.interactor.LocalCaseInteractor
import org.pelvenix.ett.app.casemanagement.interactor.legacy.RemoteCase
import org.pelvenix.ett.app.casemanagement.interactor.legacy.WifiTransfer
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.domain.model.enums.CaseStatus
import org.pelvenix.ett.app.domain.model.enums.FieldSource
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.utils.firebase.TnEvent
import java.util.Date
import java.util.TimeZone

/**
 * The profile's organization code, type and username are passed to most remote calls and stamped
 * onto locally created cases. The scheduler provider is applied only in the case upload and Wi-Fi
 * send flows.
 */
class CaseManagementPresenter(private val localCaseInteractor: LocalCaseInteractor,
                              private val remoteCase: RemoteCase,
                              private val wifiTransferInteractor: WifiTransfer,
                              private val auditLogManager: AuditLogManager,
                              private val tnEvent: TnEvent,
                              val profile: Profile,
                              private val schedulerProvider: SchedulerProvider) : BasePresenter<CaseManagementView>() {


    /**
     * Runs the base detach first, then lets the remote and Wi-Fi collaborators release their own
     * resources.
     */
    override fun detach() {
        super.detach()
        remoteCase.cleanUp()
        wifiTransferInteractor.cleanUp()
    }

    /**
     * Only a CLOSED case needs a confirmation dialog before reopening; any other status returns
     * false.
     */
    fun shouldShowReopenCaseDialog(caseModel: CaseModel): Boolean {
        return caseModel.status == CaseStatus.CLOSED
    }


    /**
     * Mutates the given model in place: the status goes back to OPEN, the open date is set to now
     * and the close date is cleared. The update is fire-and-forget, and the audit entry is written
     * without waiting for it to finish.
     */
    fun reopenCase(caseModelModel: CaseModel) {
        caseModelModel.let {
            it.status = CaseStatus.OPEN
            it.openDate = Date()
            it.closeDate = null
            localCaseInteractor.updateCase(it).subscribe()
            auditLogManager.write(AuditLog(auditLogTypeCode = AuditLogType.RE_OPEN_CASE,
                    donorID = it.donorId))
        }

    }

    /**
     * Records the device's current default time zone alongside the close date before saving. As in
     * reopenCase, the audit write does not wait for the update.
     */
    fun closeCase(caseModel: CaseModel) {
        caseModel.let {
            it.status = CaseStatus.CLOSED
            it.closeDate = Date()
            it.closeTimeZone = TimeZone.getDefault()
            localCaseInteractor.updateCase(it).subscribe()
            auditLogManager.write(AuditLog(auditLogTypeCode = AuditLogType.CLOSE_CASE,
                    donorID = it.donorId))
        }

    }


    /**
     * Looks up the scanned donor ID locally. Only a found case gets an audit entry and the scanned
     * dialog; otherwise the view is told that no case matched that ID.
     */
    fun onDonorIdBandScanned(donorId: String) {
        localCaseInteractor.fetchCase(donorId)
                .subscribe { case, _ ->
                    if (case.isPresent) {
                        auditLogManager.write(AuditLog(auditLogTypeCode = AuditLogType.SCAN_DONOR_ID_BAND,
                                donorID = donorId))
                        view()?.showDonorIdBandScannedDialog(case.get())
                    } else
                        view()?.showFailedToGetCaseForDonorID(donorId)

                }

    }


    /**
     * Inserts the model locally with no duplicate check and no audit entry, unlike the create
     * flows below.
     */
    fun saveCase(caseModel: CaseModel) {
        localCaseInteractor.createCase(caseModel)
                .subscribe()

    }

    /**
     * Imported cases cannot be transferred; every other case can.
     */
    fun isCaseTransferable(caseModel: CaseModel): Boolean {
        return !caseModel.isImported
    }

    /**
     * Deletion is fire-and-forget, and the audit entry is written straight away, not after the
     * delete completes.
     */
    fun deleteLocalCase(caseModel: CaseModel) {
        localCaseInteractor.deleteCase(caseModel).subscribe()
        auditLogManager.write(AuditLog(auditLogTypeCode = AuditLogType.DELETE_CASE,
                donorID = caseModel.donorId))

    }

    /**
     * Creates the case remotely, turns the response into a case record, inserts it locally, backs
     * it up, and emits that same model. A failure at any step ends in onRemoteCaseNotFound. The
     * audit entry is written only when every step succeeded.
     */
    fun createRemoteCase(donorId: String, donorType: String) {
        remoteCase.createCase(donorId, donorType, profile.opo.code, profile.opo.type, profile.username)
                .flatMap {
                    remoteCase.makeCaseRecord(it)
                }
                .flatMap {
                    // toSingleDefault turns the local insert's completion into the model itself,
                    // so the next step still receives it.
                    localCaseInteractor.createCase(it)
                            .toSingleDefault(it)
                }
                .flatMap {
                    // The backup result is discarded; map passes the model through so the
                    // subscriber gets the stored case.
                    remoteCase.backup(it).map { _ ->
                        it
                    }
                }
                .doOnSubscribe { view()?.showCreateRemoteCaseLoading() }
                .doOnEvent { _, _ -> view()?.hideCreateRemoteCaseLoading() }
                .doOnSuccess {

                    auditLogManager.write(AuditLog(auditLogTypeCode = AuditLogType.CREATE_CASE,
                            donorID = donorId))
                }.subscribe({
                    view()?.onCaseLocallyCreated(caseModel = it)
                }, {
                    view()?.onRemoteCaseNotFound(donorId, donorType)
                })
    }

    /**
     * Creates a case typed in by hand: the donor ID source is MANUAL, and the current app version
     * is recorded as both the created-on and the last-used version. A local case with the same ID
     * becomes an error that shows onDuplicateCaseFoundInLocalDB, and a failure while fetching
     * shows the same dialog.
     */
    fun createLocalCase(donorId: String, details: String, donorType: String) {
        localCaseInteractor.fetchCase(donorId)
                .flatMap {
                    if (it.isPresent) {
                        // a local case with the same donorId already exists
                        return@flatMap io.reactivex.Single.error<CaseModel>(IllegalStateException())
                    } else {
                        val localCase = CaseModel(userId = profile.username, donorId = donorId, donorType = donorType,
                                donorIdSource = FieldSource.MANUAL,
                                timeZone = TimeZone.getDefault(),
                                opoCode = profile.opo.code,
                                createdOnVersion = BuildConfig.VERSION_NAME,
                                lastUsedVersion = BuildConfig.VERSION_NAME,
                                opoType = profile.opo.type)

                        // onErrorReturnItem catches a failed insert or backup and still emits the
                        // case, so once the duplicate check passes the flow always writes the
                        // audit entry. For example, if the backup errors, onCaseLocallyCreated
                        // still fires with localCase.
                        return@flatMap localCaseInteractor.createCase(localCase)
                                .andThen(remoteCase.backup(localCase).map { _ ->
                                    localCase
                                })
                                .onErrorReturnItem(localCase)
                    }
                }
                .doOnSuccess {
                    auditLogManager.write(AuditLog(auditLogTypeCode = AuditLogType.CREATE_CASE,
                            donorID = donorId, details = details))
                }.subscribe({
                    view()?.onCaseLocallyCreated(caseModel = it)
                }, {
                    view()?.onDuplicateCaseFoundInLocalDB()

                })
    }


    /**
     * Checks whether the donor ID already exists remotely for this organization before creating
     * it. If it is found, the view is told and the chain halts with Single.never, so neither
     * doOnEvent nor the subscriber runs. That is why the loading indicator is hidden by hand in
     * that branch.
     */
    fun checkTransNetThenCreateCase(donorId: String, donorType: String) {
        remoteCase.doesCaseExist(donorId, profile.opo.code)
                .flatMap { didFindRemoteCase ->
                    if (didFindRemoteCase) {
                        view()?.onDuplicateCaseFound(donorId, donorType)
                        view()?.hideCreateRemoteCaseLoading()
                        return@flatMap Single.never<CaseModel>()
                    } else {
                        return@flatMap remoteCase.createCase(donorId, donorType, profile.opo.code, profile.opo.type, profile.username)
                                .flatMap {
                                    remoteCase.makeCaseRecord(it)
                                }
                    }
                }.onErrorResumeNext {
                    // Errors from the existence check or from the create-and-record branch are
                    // sorted by their exact message text. "HTTP 404 NotFound" is treated as not
                    // found, so the create step runs, and any error it raises goes straight to
                    // onRemoteCaseNotFound because this handler only covers what comes before it.
                    // "HTTP 400 BadRequest" is treated like a duplicate. Any other message, or a
                    // null message, is passed on as an error.
                    when {
                        it.message != null -> {
                            when {
                                it.message.equals("HTTP 404 NotFound") -> return@onErrorResumeNext remoteCase.createCase(donorId, donorType, profile.opo.code, profile.opo.type, profile.username)
                                        .flatMap {
                                            remoteCase.makeCaseRecord(it)
                                        }
                                it.message.equals("HTTP 400 BadRequest") -> {
                                    view()?.onDuplicateCaseFound(donorId, donorType)
                                    view()?.hideCreateRemoteCaseLoading()
                                    return@onErrorResumeNext Single.never<CaseModel>()
                                }
                                // The cause is matched by its string form, so this branch needs a
                                // cause whose text contains ConnectException. The chain then waits
                                // on Single.never while the view offers offline creation.
                                it.cause != null && it.cause.toString().contains("java.net.ConnectException") -> {
                                    view()?.promptOfflineCaseCreation(donorId, donorType)
                                    return@onErrorResumeNext Single.never<CaseModel>()
                                }
                                else -> {
                                    view()?.hideCreateRemoteCaseLoading()
                                    return@onErrorResumeNext Single.error<CaseModel>(it)
                                }
                            }

                        }
                        else -> {
                            view()?.hideCreateRemoteCaseLoading()
                            return@onErrorResumeNext Single.error<CaseModel>(it)
                        }
                    }

                }
                .flatMap {
                    // Reached by whichever branch produced a model: the direct create path or the
                    // 404 retry.
                    localCaseInteractor.createCase(it)
                            .toSingleDefault(it)
                }
                .flatMap {
                    remoteCase.backup(it).map { _ ->
                        it
                    }
                }
                .doOnSubscribe { view()?.showCreateRemoteCaseLoading() }
                .doOnEvent { _, _ -> view()?.hideCreateRemoteCaseLoading() }
                .doOnSuccess {

                    // The donor ID is taken from the emitted model, not from the argument as in
                    // createRemoteCase.
                    auditLogManager.write(AuditLog(auditLogTypeCode = AuditLogType.CREATE_CASE,
                            donorID = it.donorId))
                }.subscribe({
                    view()?.onCaseLocallyCreated(caseModel = it)
                }, {
                    view()?.onRemoteCaseNotFound(donorId, donorType)
                })
    }


    /**
     * The whole local list is passed to the view without filtering.
     */
    fun onCaseListRequested() {
        localCaseInteractor.getAllCases()
                .subscribe { caseModelList ->
                    view()?.showCaseList(caseModelList)
                }
    }

    /**
     * A case is received over Wi-Fi only when no local case has that donor ID. A local match shows
     * the failure dialog and halts with Single.never, so the loading indicator is hidden by hand
     * because doOnEvent will never fire. A received case is inserted locally and logged as a
     * transfer with the received-case text.
     */
    fun onReceiveWifiTransferRequested(donorId: String) {
        val (opoCode, opoType) = profile.opo
        localCaseInteractor.fetchCase(donorId)
                .flatMap {
                    if (it.isPresent) {
                        view()?.showCaseRetrievalFailureDialog(it.get().donorId)
                        view()?.hideGetWifiTransferLoading()
                        Single.never()
                    } else {
                        wifiTransferInteractor.getWifiTransfer(donorId, opoCode, opoType)
                                .flatMap {
                                    localCaseInteractor.createCase(it)
                                            .toSingleDefault(it)
                                }
                    }
                }
                .doOnSubscribe { view()?.showGetWifiTransferLoading() }
                .doOnEvent { _, _ -> view()?.hideGetWifiTransferLoading() }
                .doOnSuccess {
                    // The received-case text comes from the app-wide context, which must be set;
                    // !! throws otherwise.
                    auditLogManager.write(AuditLog(auditLogTypeCode = AuditLogType.TRANSFER_CASE,
                            donorID = it.donorId,
                            details = App.context!!.getString(R.string.received_case)))

                }.subscribe({
                    view()?.onWifiTransferReceived(it)
                }, {
                    view()?.showCaseRetrievalFailureDialog(donorId)
                })
    }


    /**
     * fetchBlocking checks synchronously for an existing local case before any remote work. Only
     * when it returns null does the remote repackage run. Its result is then stored locally,
     * logged as RE_PACKAGE and handed to the view. Any failure reports that no case could be
     * obtained for the donor ID.
     */
    fun repackageCase(donorId: String, donorType: String) {
        if (localCaseInteractor.fetchBlocking(donorId) == null) {
            localCaseInteractor.fetchCase(donorId)
                    .flatMap {
                        return@flatMap remoteCase.repackage(donorId, profile.opo.code, profile.opo.type)
                    }.flatMap { repackagedCase ->
                        return@flatMap localCaseInteractor.createCase(repackagedCase).toSingleDefault(repackagedCase)
                    }.doOnSuccess {
                        auditLogManager.write(AuditLog(auditLogTypeCode = AuditLogType.RE_PACKAGE,
                                donorID = donorId))
                    }.subscribe({
                        view()?.onCaseRepackaged(caseModel = it)
                    }) {
                        view()?.showFailedToGetCaseForDonorID(donorId)
                    }

        } else {
            view()?.onDuplicateCaseFoundInLocalDB()
        }


    }

    /**
     * The restore runs only when there is no local copy. The remote call emits a pair of the case
     * and a date, and the view receives that date as the deletion date along with the case's own
     * user ID. This method neither stores the case locally nor writes an audit entry.
     */
    fun restoreCase(donorId: String) {
        if (localCaseInteractor.fetchBlocking(donorId) == null) {
            remoteCase.restore(donorId, profile.opo.code)
                    .subscribe({
                        val (case, date) = it
                        view()?.onCaseRestored(caseModel = case, userId = case.userId, deletedOn = date)
                    }, {
                        view()?.onCaseRestoreError()
                    })
        } else {
            view()?.onDuplicateCaseFoundInLocalDB()
        }


    }


    /**
     * Connectivity comes from the caller's hasInternet flag, and the duplicate check runs first,
     * so a duplicate is reported even when offline. On success the imported case is stored
     * locally; no audit entry is written here.
     */
    fun importCase(donorId: String, hasInternet: Boolean) {

        if (localCaseInteractor.fetchBlocking(donorId) == null) {
            if (hasInternet) {
                remoteCase.importCase(donorId)
                        .flatMap {
                            localCaseInteractor.createCase(it)
                                    .toSingleDefault(it)
                        }
                        .subscribe({
                            view()?.onImportDonorSuccessful(it)
                        }, {
                            view()?.onImportDonorFailed()
                        })
            } else {
                view()?.showNoInternet()
            }
        } else {
            view()?.onDuplicateCaseFoundInLocalDB()
        }


    }

    /**
     * Pending audit entries are uploaded first, and uploadCase runs only if that succeeds. If the
     * audit upload fails, the upload failure is reported and the fail event is sent without trying
     * to upload the case.
     */
    fun beginCaseUpload(caseModel: CaseModel) {
        auditLogManager
                .upload()
                .doOnSubscribe { view()?.showCaseUploading() }
                .subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    uploadCase(caseModel)
                }, {
                    view()?.onCaseUploadFailure(caseModel)
                    tnEvent.sendEvent(R.string.fb_case_upload_fail)
                })
    }

    /**
     * On completion the audit log is cleared before the SUBMIT_CASE entry is written, so that
     * entry is not removed by the clear; the local case is then deleted. doOnEvent hides the
     * progress indicator on both completion and error.
     */
    private fun uploadCase(caseModel: CaseModel) {
        remoteCase.uploadCase(caseModel)
                .doOnEvent { _ ->
                    view()?.hideCaseUploading()
                }
                .doOnComplete {
                    val log = AuditLog(auditLogTypeCode = AuditLogType.SUBMIT_CASE,
                            donorID = caseModel.donorId)
                    auditLogManager.clear()
                    auditLogManager.write(log)

                    localCaseInteractor.deleteCase(caseModel).subscribe()
                }
                .doOnError {
                    view()?.onCaseUploadFailure(caseModel)
                }
                .subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    view()?.onCaseUploaded(caseModel)
                    tnEvent.sendEvent(R.string.fb_case_upload_success)
                }, {
                    view()?.onCaseUploadFailure(caseModel)
                    tnEvent.sendEvent(R.string.fb_case_upload_fail)
                })
    }


    /**
     * Follows the same order as beginCaseUpload: audit entries are uploaded first, then the case
     * is sent. This method hides the loading indicator only when the audit upload fails; after a
     * success, hiding it is left to uploadWifiTransfer.
     */
    fun beginWifiTransfer(caseModel: CaseModel) {
        auditLogManager
                .upload()
                .subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { view()?.showSendWifiTransferLoading() }
                .doOnError { view()?.hideSendWifiTransferLoading() }
                .subscribe({

                    uploadWifiTransfer(caseModel)

                }, {
                    it.printStackTrace()
                    view()?.onCaseUploadFailure(caseModel)
                })
    }

    /**
     * On success, the handlers run in chain order: delete the local case, hide the loading
     * indicator, then log the sent transfer. On error, only the indicator is hidden and the send
     * failure is reported.
     */
    private fun uploadWifiTransfer(caseModel: CaseModel) {
        wifiTransferInteractor.sendWifiTransfer(caseModel)
                .doOnComplete {
                    localCaseInteractor.deleteCase(caseModel).subscribe()
                }
                .doOnTerminate {

                    view()?.hideSendWifiTransferLoading()
                }
                .doOnComplete {
                    val log = AuditLog(auditLogTypeCode = AuditLogType.TRANSFER_CASE,
                            donorID = caseModel.donorId,
                            details = App.context!!.getString(R.string.sent_case))
                    auditLogManager.write(log)
                }
                .subscribe({ view()?.onWifiTransferSent(caseModel) }, {
                    view()?.onFailedToSendWifiTransfer(caseModel)
                })

    }

    /**
     * Writes the logout entry, which has no donor ID, before notifying the view, then sends the
     * analytics event.
     */
    fun onLogout(details: String, wasLoggedOut: Boolean) {
        auditLogManager.write(AuditLog(auditLogTypeCode = AuditLogType.LOGOUT, details = details))
        view()?.onLoggedOut(wasLoggedOut)
        tnEvent.sendEvent(R.string.fb_logout)
    }

    /**
     * Only adds an IMPORT_DONOR entry; importCase itself writes none.
     */
    fun writeImportDonorSuccessfulAuditLog(donorId: String, detail: String) {
        auditLogManager.write(AuditLog(auditLogTypeCode = AuditLogType.IMPORT_DONOR, donorID = donorId, details = detail))
    }

    /**
     * Adds the same entry type that onDonorIdBandScanned writes, but takes the donor ID from a
     * model instead of a lookup.
     */
    fun writeDonorIdBandSuccessfullyScannedAuditLog(caseModel: CaseModel) {
        auditLogManager.write(AuditLog(auditLogTypeCode = AuditLogType.SCAN_DONOR_ID_BAND, donorID = caseModel.donorId))
    }

    /**
     * Only adds a RESTORE_CASE entry; restoreCase itself writes none.
     */
    fun writeCaseRestoredAuditLog(caseModel: CaseModel) {
        auditLogManager.write(AuditLog(auditLogTypeCode = AuditLogType.RESTORE_CASE, donorID = caseModel.donorId))
    }
}
