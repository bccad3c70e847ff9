/*
 * Talks to the server's legacy case endpoints to import, create, back up, restore, repackage,
 * check and upload cases. Case bodies travel as Gson JSON strings inside wrapper objects. The
 * version fields returned in each response are copied onto the parsed CaseModel. Every remote call
 * passes through the shared network transformers from Interactor.
 */
package org.pelvenix.ett.app.casemanagement.interactor.legacy

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.pelvenix.ett.app.BuildConfig
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import org.pelvenix.ett.app.domain.model.enums.ContainerType
import org.pelvenix.ett.app.domain.model.enums.FieldSource
import org.pelvenix.ett.app.domain.network.TransNetAPI
import org.pelvenix.ett.app.domain.servicemodel.DonorData
import org.pelvenix.ett.app.legacy.model.BackupCase
import org.pelvenix.ett.app.legacy.model.BackupCaseWrapper
import org.pelvenix.ett.app.legacy.model.DonorDataRequest
import org.pelvenix.ett.app.legacy.network.EndPoints
import org.pelvenix.ett.app.presentation.interactor.Interactor
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.utils.DTUtils
import java.util.Date

class LegacyRemoteCaseinteractor constructor(
    private val transNetAPI: TransNetAPI,
    private val gson: Gson,
    private val profile: Profile,
    schedulerProvider: SchedulerProvider
) : Interactor(schedulerProvider), RemoteCase {

    /**
     * Builds a fresh case from server donor data. Each copied field is paired with
     * FieldSource.DONORNET so its origin is recorded. Both version fields are set to the running
     * build's version, which marks the case as created by this build.
     */
    private fun createCaseWithDonorData(
        donorData: DonorData, opoCode: String, opoType: String
    ): CaseModel {
        return CaseModel(
            profile.username,
            donorData.donorId,
            donorData.donorType,
            FieldSource.DONORNET,

            donorData.abo,
            FieldSource.DONORNET,

            donorData.dob,
            FieldSource.DONORNET,

            donorData.donorInitials,
            FieldSource.DONORNET,

            donorHospitalName = donorData.hospitalName,
            donorHospitalNameSource = FieldSource.DONORNET,

            donorHospitalCity = donorData.hospitalCity,
            donorHospitalCitySource = FieldSource.DONORNET,

            donorHospitalState = donorData.hospitalState,
            donorHospitalStateSource = FieldSource.DONORNET,

            donorHospitalZip = donorData.hospitalZip,
            donorHospitalZipSource = FieldSource.DONORNET,

            opoCode = opoCode,
            createdOnVersion = BuildConfig.VERSION_NAME,
            lastUsedVersion = BuildConfig.VERSION_NAME,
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

    override fun importCase(donorId: String): io.reactivex.Single<CaseModel> {
        val url = EndPoints.importCase(donorId)
        return transNetAPI.legacyImportCase(url)
            .map {
                // The whole case arrives as a JSON string in caseString. The created and last-used
                // versions come from the response rather than from that JSON.
                val caseModel: CaseModel = gson.fromJson(it.caseString, CaseModel::class.java)
                caseModel.isImported = true
                caseModel.createdOnVersion = it.createdOnVersion
                caseModel.lastUsedVersion = it.lastUsedVersion

                // Drop tissue/VCA containers and reset the ones not yet past planning
                val mutableList = caseModel.shippingContainers.toMutableList()
                // Containers of either type are removed entirely. Every remaining container then
                // loses its verifiers, whatever its state.
                mutableList.removeAll { it.containerType == ContainerType.TISSUE_VESSEL }
                mutableList.removeAll { it.containerType == ContainerType.VCA }
                mutableList.forEach { it.verifier.clear() }
                mutableList.forEach {
                    // Enum comparison uses declaration order, so this matches PLANNED and every
                    // state declared before it. A container past PLANNED keeps its items and ice
                    // times. For example, a PLANNED container with items comes back as
                    // NOT_PLANNED, with both ice times null and no items.
                    if (it.state <= ContainerState.PLANNED) {
                        it.state = ContainerState.NOT_PLANNED
                        it.iceTime2 = null
                        it.iceTime1 = null
                        it.containerItems.clear()
                    }
                }
                caseModel.shippingContainers = mutableList.toList()
                caseModel
            }
            .compose(singleNetworkTransformer())
    }

    /**
     * The complete case is serialized into details. createdOnVersion keeps the case's own value,
     * while lastUsedVersion is stamped with the current build.
     */
    override fun backup(caseModel: CaseModel): Single<ResponseBody> {
        val backupCase = BackupCase(
            donorId = caseModel.donorId,
            userId = caseModel.userId,
            details = gson.toJson(caseModel),
            opoCode = caseModel.opoCode,
            createdOnVersion = caseModel.createdOnVersion,
            lastUsedVersion = BuildConfig.VERSION_NAME
        )
        val legacyRequest = BackupCaseWrapper(backupCase)
        return transNetAPI.legacyBackupCase(EndPoints.backup(), legacyRequest)
            .compose(singleNetworkTransformer())
    }

    override fun repackage(donorId: String, opoCode: String, opoType: String): io.reactivex.Single<CaseModel> {
        return transNetAPI.legacyRepackageCase(EndPoints.repackage(donorId, opoCode, opoType))
            .map {
                // The case is read from the response's details string and flagged as repackaged.
                // Unlike importCase, its containers are left untouched.
                val caseModel: CaseModel = gson.fromJson(it.details, CaseModel::class.java)
                caseModel.isRepackaged = true
                caseModel.lastUsedVersion = it.lastUsedVersion
                caseModel.createdOnVersion = it.createdOnVersion
                caseModel
            }
            .compose(singleNetworkTransformer())
    }

    /**
     * The result pairs the restored case with the server's save date.
     */
    override fun restore(donorId: String, opoCode: String): io.reactivex.Single<Pair<CaseModel, Date>> {
        return transNetAPI.legacyRestoreCase(EndPoints.restore(donorId, opoCode))
            .compose(singleNetworkTransformer())
            .map {
                val response = it.response
                val caseModel = gson.fromJson(response.details, CaseModel::class.java)
                // If the save-date string converts to null, the non-null assertion throws inside
                // map and the Single fails with a NullPointerException.
                val date = DTUtils.convertStringToDateTime(response.saveDate)!!
                caseModel.createdOnVersion = it.response.createdOnVersion
                caseModel.lastUsedVersion = it.response.lastUsedVersion

                caseModel to date
            }
    }

    override fun doesCaseExist(donorId: String, opoCode: String): Single<Boolean> {
        return transNetAPI.legacyCheckCaseBackup(EndPoints.checkCaseBackup(donorId, opoCode))
            .compose(singleNetworkTransformer())
            .map {
                // A null or empty donorId in the response both yield false. Only a non-empty id
                // counts as an existing backup.
                it.response.donorId?.isNotEmpty() == true
            }
    }

    override fun createCase(donorId: String, donorType: String, opoCode: String, opoType: String, userId: String): io.reactivex.Single<CaseModel> {
        val donorDataRequest = DonorDataRequest(donorId, donorType, userId, opoCode, opoType)
        return transNetAPI.legacyGetDonorData(EndPoints.donorData(), donorDataRequest)
            .compose(singleNetworkTransformer())
            .flatMap {
                // An empty donorId in the returned data fails the Single with a message-less
                // IllegalStateException. A non-empty one builds the case locally and makes no
                // further call.
                if (it.donorData.donorId.isEmpty()) {
                    Single.error<CaseModel>(IllegalStateException())
                } else {
                    Single.just(createCaseWithDonorData(it.donorData, opoCode, opoType))
                }
            }
    }

    /**
     * Makes no network call and emits the given case unchanged.
     */
    override fun makeCaseRecord(caseModel: CaseModel): Single<CaseModel> {
        return Single.just(caseModel)
    }

    override fun uploadCase(caseModel: CaseModel): Completable {
        // The same case is sent twice, once as a nested JSON tree under "case" and once as a JSON
        // string under "details". The body also carries both version fields, with the current
        // build as LastUsedVersion.
        val requestJson = JsonObject().apply {
            add("case", gson.toJsonTree(caseModel))
            addProperty("details", gson.toJson(caseModel))
            addProperty("CreatedOnVersion", caseModel.createdOnVersion)
            addProperty("LastUsedVersion", BuildConfig.VERSION_NAME)
        }

        val uploadRequest = RequestBody.create(MediaType.parse("application/json"), requestJson.toString())
        // The backup starts only after the upload completes, and its response body is discarded.
        // The outer transformer wraps the combined chain, while backup also applies its own.
        return transNetAPI.legacyUploadCase(EndPoints.uploadCase(), uploadRequest)
            .andThen(backup(caseModel).toCompletable())
            .compose(completableNetworkTransformer())
    }
}
