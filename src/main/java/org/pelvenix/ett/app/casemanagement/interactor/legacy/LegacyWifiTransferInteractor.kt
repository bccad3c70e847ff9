/*
 * Stores a CaseModel on the server as a JSON transfer record and fetches it back. Sending
 * serializes the case with Gson and stamps it with the current app version. Fetching decodes the
 * case and then deletes the server copy. A successful send is followed by uploading and then
 * clearing the local audit log.
 */
package org.pelvenix.ett.app.casemanagement.interactor.legacy

import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import org.pelvenix.ett.app.BuildConfig
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.network.TransNetAPI
import org.pelvenix.ett.app.legacy.model.AuditLogWrapper
import org.pelvenix.ett.app.legacy.model.TransientCase
import org.pelvenix.ett.app.legacy.model.TransientCaseRequest
import org.pelvenix.ett.app.legacy.model.TransientCaseResponse
import org.pelvenix.ett.app.legacy.network.EndPoints
import org.pelvenix.ett.app.presentation.interactor.Interactor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider

class LegacyWifiTransferInteractor(private val transNetAPI: TransNetAPI, private val auditLogManager: AuditLogManager, private val gson: Gson, schedulerProvider: SchedulerProvider): Interactor(schedulerProvider), WifiTransfer {

    override fun getWifiTransfer(donorId: String, opoCode: String, opoType: String): Single<CaseModel> {
        // The case is carried as a JSON string inside the response, so Gson decodes it in a
        // separate step.
        return transNetAPI.legacyGetWifiTransfer(EndPoints.getWifiTransfer(donorId, opoCode, opoType)).map { it: TransientCaseResponse ->
            var model = gson.fromJson<CaseModel>(it.transientCaseResult.caseString,CaseModel::class.java)
            // Each version field is itself JSON text. If Gson throws while decoding one, that
            // field becomes an empty string and the fetch still succeeds.
            try {
                var lastUsed = gson.fromJson<String>(it.transientCaseResult.lastUsedVersion, String::class.java)
                model.lastUsedVersion = lastUsed
            }catch (e: Exception) {
                model.lastUsedVersion = ""
            }
            try {
                var createdOn = gson.fromJson<String>(it.transientCaseResult.createdOnVersion, String::class.java)
                model.createdOnVersion = createdOn
            }catch (e: Exception) {
                model.createdOnVersion = ""
            }
            model
        }
        .doOnSuccess( {
            // This runs only after decoding succeeds, so a failed fetch leaves the server record
            // in place. The delete starts on its own, and its outcome does not affect this Single.
            deleteWifiTransfer(donorId, opoCode, opoType)
        })
        .doOnError { error -> error.printStackTrace() }
        .compose(singleNetworkTransformer())
    }

    override fun sendWifiTransfer(aCaseModel: CaseModel): Completable {
        val donorId = aCaseModel.donorId
        val opoCode = aCaseModel.opoCode
        val opoType = aCaseModel.opoType
        val model = gson.toJson(aCaseModel)
        val createdOn = aCaseModel.createdOnVersion
        // lastUsed is always the running build's version name, while createdOn keeps the value
        // already on the case.
        val lastUsed = BuildConfig.VERSION_NAME
        val tc = TransientCase(donorId, opoCode, opoType, createdOn, lastUsed, model)
        val request = TransientCaseRequest(tc)
        // Each step starts only after the previous one succeeds: upload, read all local audit
        // logs, post them, then clear them. A failed upload or post therefore leaves the local
        // logs uncleared.
        return transNetAPI.legacySendWifiTransfer(EndPoints.sendWifiTransfer(), request)
                .compose(singleNetworkTransformer())
                .flatMap {
                    auditLogManager.getAll().subscribeOn(schedulerProvider.ui())
                }.flatMap {
                    transNetAPI.legacyPostAuditLogs(EndPoints.postAuditLogs(), AuditLogWrapper(it))
                            .subscribeOn(schedulerProvider.io())
                }.flatMapCompletable {
                    auditLogManager.clear().subscribeOn(schedulerProvider.ui())
                }
    }

    /**
     * This subscribes at once and returns nothing. Errors are only printed, so callers cannot tell
     * whether the record was removed.
     */
    override fun deleteWifiTransfer(donorId: String, opoCode: String, opoType: String) {
        transNetAPI.legacyDeleteWifiTransfer(EndPoints.deleteWifiTransfer(donorId, opoCode, opoType))
        .compose(singleNetworkTransformer())
        .subscribe { _, error ->
            error?.printStackTrace()
        }
    }
}
