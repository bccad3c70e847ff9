/*
 * Moves a case between devices through the server's transient-case store: one side posts a case
 * together with the locally stored audit logs, and the other side fetches it and then removes it
 * from the server. Network calls go through the TransNetAPI, and audit log reads and clears go
 * through the AuditLogInteractor.
 */
package org.pelvenix.ett.app.casemanagement.interactor

import io.reactivex.Completable
import io.reactivex.Single
import org.pelvenix.ett.app.application.AuditLogInteractor
import org.pelvenix.ett.app.casemanagement.interactor.legacy.WifiTransfer
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.network.TransNetAPI
import org.pelvenix.ett.app.presentation.interactor.Interactor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider

class WifiTransferInteractor constructor(
    private val transNetAPI: TransNetAPI,
    private val auditLogInteractor: AuditLogInteractor,
    schedulerProvider: SchedulerProvider
) : Interactor(schedulerProvider), WifiTransfer {

    override fun getWifiTransfer(
        donorId: String, opoCode: String, opoType: String
    ): Single<CaseModel> {
        // After the case has been fetched, deleteWifiTransfer removes the transient copy from the
        // server. If the fetch fails, that step is skipped and the copy stays on the server.
        return transNetAPI.getTransientCase(donorId)
            .compose(singleNetworkTransformer())
            .doOnSuccess { deleteWifiTransfer(donorId) }
    }

    /**
     * The steps run in strict order: post the case, read all local audit logs, post them, then
     * clear them locally. An error at any step ends the chain, so local logs are cleared only
     * after both posts have succeeded.
     */
    override fun sendWifiTransfer(aCaseModel: CaseModel): Completable {
        return transNetAPI.postTransientCase(aCaseModel.donorId, aCaseModel)
            .subscribeOn(schedulerProvider.io())
            .flatMap { auditLogInteractor.getAll().subscribeOn(schedulerProvider.ui()) }
            .flatMap { transNetAPI.postAuditLogs(it).subscribeOn(schedulerProvider.io()) }
            .flatMapCompletable { auditLogInteractor.clear().subscribeOn(schedulerProvider.ui()) }
            .observeOn(schedulerProvider.ui())
    }

    override fun deleteWifiTransfer(donorId: String, opoCode: String, opoType: String) {
        // Runs as a fire-and-forget call with no disposable kept and no result returned to the
        // caller. A failure is only printed as a stack trace.
        transNetAPI.deleteTransientCase(donorId)
            .subscribe { _, throwable ->
                throwable?.printStackTrace()
            }
    }
}
