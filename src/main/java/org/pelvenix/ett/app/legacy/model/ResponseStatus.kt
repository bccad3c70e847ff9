/*
 * Status of a call, filled by Gson from the errorCode and message keys.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseStatus(
    @Expose
    @SerializedName("errorCode")
    val errorCode: String = "",

    @Expose
    @SerializedName("message")
    val message: String
) {
    /**
     * True only when errorCode is empty; message plays no part.
     */
    fun isSuccessful() = errorCode.isEmpty()
}
