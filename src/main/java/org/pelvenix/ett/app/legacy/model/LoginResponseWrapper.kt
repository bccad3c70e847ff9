/*
 * Envelope holding a LoginResponse under the JSON key result, beside a ResponseStatus under
 * responseStatus.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginResponseWrapper(
    @SerializedName("result") @Expose
    var result: LoginResponse,
    @SerializedName("responseStatus") @Expose
    var responseStatus: ResponseStatus
)
