/*
 * Retrofit endpoints for token, login and reference data requests. Each is a POST whose full
 * address comes from the @Url argument rather than a fixed path, and each reply is parsed into the
 * given model and delivered as an RxJava Single.
 */
package org.pelvenix.ett.app.domain.network

import io.reactivex.Single

import org.pelvenix.ett.app.legacy.model.LoginRequest
import org.pelvenix.ett.app.legacy.model.LoginResponseWrapper
import org.pelvenix.ett.app.legacy.model.OpoCodeRequest
import org.pelvenix.ett.app.legacy.model.OpoModelList
import org.pelvenix.ett.app.legacy.model.TokenResponse
import org.pelvenix.ett.app.legacy.model.TransplantCenterModelList
import org.pelvenix.ett.app.legacy.model.UserModelList

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface Authenticator {

    @POST
    fun token(@Url url: String, @Body request: LoginRequest): Single<TokenResponse>

    @POST
    fun login(@Url url: String, @Body request: LoginRequest): Single<LoginResponseWrapper>

    /**
     * Only refreshUsers sends a body, an OpoCodeRequest.
     */
    @POST
    fun refreshUsers(@Url url: String, @Body opoCodeRequest: OpoCodeRequest): Single<UserModelList>

    @POST
    fun refreshOPOs(@Url url: String): Single<OpoModelList>

    @POST
    fun refreshTransplantCenters(@Url url: String): Single<TransplantCenterModelList>
}
