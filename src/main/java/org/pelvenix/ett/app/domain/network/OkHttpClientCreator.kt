/*
 * Builds an OkHttp client that passes every request through LegacyAuthInterceptor.
 */
package org.pelvenix.ett.app.domain.network

import okhttp3.OkHttpClient

import org.pelvenix.ett.app.legacy.network.LegacyAuthInterceptor

object OkHttpClientCreator {
    fun create(): OkHttpClient {
        return OkHttpClient.Builder().addInterceptor(LegacyAuthInterceptor).build()
    }
}
