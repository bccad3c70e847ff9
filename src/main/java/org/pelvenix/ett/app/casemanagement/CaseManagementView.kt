/*
 * Callbacks that update the case management screen. They show the case list, toggle loading states
 * for remote case creation, uploads and Wi-Fi transfers, and report outcomes such as received or
 * sent transfers, restores, imports, repackaging, logout and failures.
 */
package org.pelvenix.ett.app.casemanagement

import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.presentation.BaseView
import java.util.Date

interface CaseManagementView : BaseView {

    fun showCaseList(caseModelList: List<CaseModel>)

    fun showNoInternet()

    fun onWifiTransferReceived(caseModel: CaseModel)

    /**
     * A restore reports who deleted the case and when, besides the restored model.
     */
    fun onCaseRestored(caseModel: CaseModel, userId: String, deletedOn: Date)

    fun onWifiTransferSent(aCaseModel: CaseModel)

    fun onCaseLocallyCreated(caseModel: CaseModel)

    fun onCaseUploaded(aCaseModel: CaseModel)

    /**
     * A duplicate found remotely carries the donor id and type. The local-database variant below
     * carries neither.
     */
    fun onDuplicateCaseFound(donorId: String, donorType: String)

    fun onDuplicateCaseFoundInLocalDB()

    fun showDonorIdBandScannedDialog(caseModel: CaseModel)

    fun onFailedToSendWifiTransfer(caseModel: CaseModel)

    fun onCaseUploadFailure(caseModel: CaseModel)

    fun onImportDonorSuccessful(caseModel: CaseModel)

    fun onImportDonorFailed()

    fun onCaseRestoreError()

    fun onCaseRepackaged(caseModel: CaseModel)

    fun showCreateRemoteCaseLoading()

    fun showCaseRetrievalFailureDialog(donorId: String)

    fun onRemoteCaseNotFound(donorId: String, donorType: String)

    /**
     * Receives the donor id and type needed to create the case offline.
     */
    fun promptOfflineCaseCreation(donorId: String, donorType: String)

    fun onCaseRestoreFailure(donorId: String)

    fun onLoggedOut(wasLoggedOut: Boolean)

    fun showGetWifiTransferLoading()

    fun showSendWifiTransferLoading()

    fun hideSendWifiTransferLoading()

    fun hideGetWifiTransferLoading()

    fun showCaseUploading()
    fun hideCaseUploading()

    fun showFailedToGetCaseForDonorID(donorId: String)
    fun hideCreateRemoteCaseLoading()
}
