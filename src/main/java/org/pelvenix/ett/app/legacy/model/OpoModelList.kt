/*
 * Holds a list of domain OPO models that Gson maps from the JSON key result into the property
 * list.
 */
package org.pelvenix.ett.app.legacy.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.pelvenix.ett.app.domain.model.OPO

class OpoModelList(
    @Expose
    @SerializedName("result")
    var list: List<OPO>,
)
