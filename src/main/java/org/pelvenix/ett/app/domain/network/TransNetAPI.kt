/*
 * Declares the Retrofit endpoints for case, audit log, validation, donor and transfer calls. The
 * first group uses fixed relative paths under api/v1, resolved against the Retrofit base URL, with
 * donor ids filled into the path. The legacy group takes the whole address through @Url, so
 * callers build those URLs. Replies are turned into models by the Gson converter and delivered as
 * RxJava Single or Completable values.
 */
package org.pelvenix.ett.app.domain.network

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.Validator
import org.pelvenix.ett.app.domain.servicemodel.CreateRemoteValidationResponse
import org.pelvenix.ett.app.domain.servicemodel.DonorData
import org.pelvenix.ett.app.legacy.model.AuditLogWrapper
import org.pelvenix.ett.app.legacy.model.BackupCaseWrapper
import org.pelvenix.ett.app.legacy.model.CreateRemoteValRequestWrapper
import org.pelvenix.ett.app.legacy.model.CreateRemoteValResponse
import org.pelvenix.ett.app.legacy.model.CreateTransientCaseResponse
import org.pelvenix.ett.app.legacy.model.DonorDataRequest
import org.pelvenix.ett.app.legacy.model.DonorDataResponse
import org.pelvenix.ett.app.legacy.model.GetRemoteValResponse
import org.pelvenix.ett.app.legacy.model.ImportCaseResponse
import org.pelvenix.ett.app.legacy.model.OrganInfoWrapper
import org.pelvenix.ett.app.legacy.model.RepackageCaseResponse
import org.pelvenix.ett.app.legacy.model.RestoreCaseResponseWrapper
import org.pelvenix.ett.app.legacy.model.TissueVesselInfoWrapper
import org.pelvenix.ett.app.legacy.model.TransientCaseRequest
import org.pelvenix.ett.app.legacy.model.TransientCaseResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface TransNetAPI {

    /**
     * Wrapping the reply in Response means a non-2xx reply arrives as a value whose status the
     * caller can check, instead of failing the Single with an HTTP error.
     */
    @POST("api/v1/cases")
    fun postCase(@Body aCaseModel: CaseModel) : Single<Response<Unit>>

    @POST("api/v1/cases/{donorId}/transient")
    fun postTransientCase(@Path("donorId") donorId: String, @Body aCaseModel: CaseModel) : Single<Response<Unit>>

    /**
     * This is a plain result type, so a non-2xx reply fails the Single, and the body is read back
     * as the list of audit logs.
     */
    @POST("api/v1/auditLogs")
    fun postAuditLogs(@Body auditLogList: List<AuditLog>) : Single<List<AuditLog>>

    @POST("api/v1/validations")
    fun createRemoteValidation(@Body types: List<String>) : Single<CreateRemoteValidationResponse>

    @GET("api/v1/validations/{code}")
    fun getRemoteValidation(@Path("code") code: String) : Single<List<Validator>>

    /**
     * The path has no {donorType} placeholder, so donorType is sent as a query parameter.
     */
    @GET("api/v1/donors/{donorId}")
    fun getDonorData(@Path("donorId") donorId: String, @Query("donorType") donorType: String) : Single<DonorData>

    @GET("api/v1/cases/{donorId}/transient")
    fun getTransientCase(@Path("donorId") donorId: String) : Single<CaseModel>

    @GET("api/v1/cases/{donorId}")
    fun getCase(@Path("donorId") donorId: String) : Single<CaseModel>

    /**
     * Uses the same endpoint as getCase, but a non-2xx reply is delivered with its status rather
     * than as an error.
     */
    @GET("api/v1/cases/{donorId}")
    fun getCaseWithResponse(@Path("donorId") donorId: String) : Single<Response<CaseModel>>

    /**
     * Returns the raw body unparsed, and the caller must read or close it.
     */
    @PUT("api/v1/cases/{donorId}")
    fun putCase(@Path("donorId") donorId: String, @Body aCaseModel: CaseModel) : Single<ResponseBody>

    /**
     * Response<Unit> lets the caller see the status of the delete without a body to parse.
     */
    @DELETE("api/v1/cases/{donorId}/transient")
    fun deleteTransientCase(@Path("donorId") donorId: String) : Single<Response<Unit>>

    @POST
    fun legacyBackupCase(@Url url: String, @Body wrapper: BackupCaseWrapper) : Single<ResponseBody>

    @GET
    fun legacyCheckCaseBackup(@Url url: String) : Single<RestoreCaseResponseWrapper>

    @GET
    fun legacyRestoreCase(@Url url: String) : Single<RestoreCaseResponseWrapper>

    @GET
    fun legacyRepackageCase(@Url url: String) : Single<RepackageCaseResponse>

    @GET
    fun legacyImportCase(@Url url: String) : Single<ImportCaseResponse>

    @POST
    fun legacyPostAuditLogs(@Url url: String, @Body wrapper: AuditLogWrapper) : Single<ResponseBody>

    @POST
    fun legacyCreateRemoteValidation(@Url url: String, @Body remoteValidationRequest: CreateRemoteValRequestWrapper) : Single<CreateRemoteValResponse>

    @GET
    fun legacyGetRemoteValidation(@Url url: String) : Single<GetRemoteValResponse>

    @POST
    fun legacyGetDonorData(@Url url: String, @Body donorDataRequest: DonorDataRequest) : Single<DonorDataResponse>

    @GET
    fun legacyGetWifiTransfer(@Url url: String) : Single<TransientCaseResponse>

    @POST
    fun legacySendWifiTransfer(@Url url: String, @Body request: TransientCaseRequest) : Single<CreateTransientCaseResponse>

    @DELETE
    fun legacyDeleteWifiTransfer(@Url url: String) : Single<CreateTransientCaseResponse>

    @POST
    fun legacyShipTissueVessel(@Url url: String, @Body wrapper: TissueVesselInfoWrapper) : Single<ResponseBody>

    @POST
    fun legacyShipOrgan(@Url url: String, @Body wrapper: OrganInfoWrapper) : Single<ResponseBody>

    /**
     * RequestBody is sent as it is, bypassing the Gson converter. Completable ignores the reply
     * body, completing on success and erroring on a non-2xx status.
     */
    @POST
    fun legacyUploadCase(@Url url: String, @Body requestBody: RequestBody) : Completable
}
