/*
 * Tells whether the server at EndPoints.baseUrl answers a HEAD request.
 */
package org.pelvenix.ett.app.utils.connectionstate

import okhttp3.OkHttpClient
import okhttp3.Request
import org.pelvenix.ett.app.legacy.network.EndPoints

/**
 * Asks the API host for an answer; any HTTP reply counts as reachable. Blocks, so call it off the
 * main thread.
 */
class OkHttpPingService {
    private val client = OkHttpClient()

    fun ping(): Boolean = try {
        // Closing releases the connection; execute throws only when no reply comes, not for error
        // statuses.
        client.newCall(Request.Builder().url(EndPoints.baseUrl).head().build()).execute().close()
        true
    } catch (e: Exception) {
        false
    }
}
