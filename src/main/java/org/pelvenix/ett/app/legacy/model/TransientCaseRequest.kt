/*
 * Wraps one TransientCase under the JSON key "transientCase" to form a request body.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TransientCaseRequest(
    @Expose
    @SerializedName("transientCase")
    val transientCase: TransientCase
)
