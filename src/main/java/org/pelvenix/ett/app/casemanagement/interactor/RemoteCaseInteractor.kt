/*
 * Connects case operations to the remote TransNetAPI and turns its replies into CaseModel streams.
 * Most calls pass through singleNetworkTransformer from the Interactor base. makeCaseRecord sets
 * the io and ui schedulers itself, and backup applies neither. createCase builds a fresh CaseModel
 * from donor data fetched remotely, and uploadCase chains the case post, the audit-log upload and
 * the audit-log clear in that order.
 */
package org.pelvenix.ett.app.casemanagement.interactor

import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import java.util.Date
import okhttp3.ResponseBody
import org.pelvenix.ett.app.application.AuditLogInteractor
import org.pelvenix.ett.app.casemanagement.interactor.legacy.RemoteCase
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.domain.model.enums.CaseStatus
import org.pelvenix.ett.app.domain.model.enums.FieldSource
import org.pelvenix.ett.app.domain.network.TransNetAPI
import org.pelvenix.ett.app.domain.servicemodel.DonorData
import org.pelvenix.ett.app.presentation.interactor.Interactor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider

class RemoteCaseInteractor(val transNetAPI: TransNetAPI,
                           val auditLogInteractor: AuditLogInteractor,
                           val profile: Profile,
                           schedulerProvider: SchedulerProvider) : Interactor(schedulerProvider), RemoteCase {

    override fun importCase(donorId: String): Single<CaseModel> =
            TODO("not implemented")

    /**
     * Sends the case keyed by its donorId through putCase without any transformer or scheduler, so
     * threading is left to the subscriber.
     */
    override fun backup(caseModel: CaseModel): Single<ResponseBody> {
        return transNetAPI.putCase(caseModel.donorId, caseModel)
    }

    /**
     * Fetches the case and fails the stream with an IOException when its status is OPEN. Any other
     * status emits the fetched case unchanged. opoCode and opoType are not read.
     */
    override fun repackage(donorId: String, opoCode: String, opoType: String): Single<CaseModel> {
        return transNetAPI.getCase(donorId)
                .compose(singleNetworkTransformer())
                .flatMap { caseModel ->
                    if (caseModel.status == CaseStatus.OPEN)
                        Single.error(IOException())
                    else
                        Single.just(caseModel)
                }
    }

    override fun restore(donorId: String, opoCode: String): Single<Pair<CaseModel, Date>> {
        TODO()
    }

    /**
     * Only an HTTP 404 counts as absent. Any other status code, for example 200 or 500, maps to
     * true.
     */
    override fun doesCaseExist(donorId: String, opoCode: String): Single<Boolean> =
            transNetAPI.getCaseWithResponse(donorId)
                    .compose(singleNetworkTransformer())
                    .map { response -> response.code() != 404 }

    /**
     * Only donorId and donorType are sent to the API, and userId is not read. The case owner comes
     * from profile.username inside createCaseWithDonorData.
     */
    override fun createCase(donorId: String, donorType: String, opoCode: String, opoType: String, userId: String): Single<CaseModel> =
            transNetAPI.getDonorData(donorId, donorType)
                    .compose(singleNetworkTransformer())
                    .map { donorData -> createCaseWithDonorData(donorData, opoCode, opoType) }


    /**
     * Works as an upsert. It first checks for an existing record, then uses POST when that check
     * returns 404 and PUT for any other code. It emits the caller's caseModel rather than the
     * server reply. The check and the write are subscribed on io, and results are observed on ui.
     */
    override fun makeCaseRecord(caseModel: CaseModel): Single<CaseModel> {
        return transNetAPI.getCaseWithResponse(caseModel.donorId).subscribeOn(schedulerProvider.io())
                .flatMap { response ->
                    if (response.code() == 404) {
                        transNetAPI.postCase(caseModel).map { caseModel }
                    } else {
                        transNetAPI.putCase(caseModel.donorId, caseModel).map { caseModel }
                    }
                }.observeOn(schedulerProvider.ui())
    }

    /**
     * The order of steps matters. Audit logs are read only after the case POST succeeds and are
     * cleared only after they have been posted. An error at any step ends the chain before clear
     * runs, so the stored logs stay in place.
     */
    override fun uploadCase(caseModel: CaseModel): Completable =
            transNetAPI.postCase(caseModel)
                    .compose(singleNetworkTransformer())
                    .flatMap { auditLogInteractor.getAll() }
                    .flatMap { auditLogs -> transNetAPI.postAuditLogs(auditLogs) }
                    .compose(singleNetworkTransformer())
                    .flatMapCompletable { auditLogInteractor.clear() }


    /**
     * Each donor field is copied with its source tagged DONORNET. opoCode and opoType come from
     * the caller with no source tag, and infectiousDiseases is copied without a tag.
     */
    private fun createCaseWithDonorData(donorData: DonorData, opoCode: String, opoType: String): CaseModel =
            CaseModel(
                    profile.username,

                    donorData.donorId,
                    donorData.donorType,

                    abo = donorData.abo,
                    aboSource = FieldSource.DONORNET,

                    dob = donorData.dob,
                    dobSource = FieldSource.DONORNET,

                    donorInitials = donorData.donorInitials,
                    donorInitialsSource = FieldSource.DONORNET,

                    donorHospitalName = donorData.hospitalName,
                    donorHospitalNameSource = FieldSource.DONORNET,

                    donorHospitalCity = donorData.hospitalCity,
                    donorHospitalCitySource = FieldSource.DONORNET,

                    donorHospitalState = donorData.hospitalState,
                    donorHospitalStateSource = FieldSource.DONORNET,

                    donorHospitalZip = donorData.hospitalZip,
                    donorHospitalZipSource = FieldSource.DONORNET,

                    opoCode = opoCode,

                    opoType = opoType,

                    highRisk = donorData.highRisk,
                    highRiskSource = FieldSource.DONORNET,

                    timeZone = donorData.timeZone,
                    timeZoneSource = FieldSource.DONORNET,

                    isDstObserved = donorData.dstObserved,
                    dstObservedSource = FieldSource.DONORNET,

                    infectiousDiseases = donorData.infectiousDiseases
            )


}
