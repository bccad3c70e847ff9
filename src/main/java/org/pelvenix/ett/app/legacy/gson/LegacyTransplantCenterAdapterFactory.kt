/*
 * Rewrites a transplant center's JSON object by moving the state and zip values from their legacy
 * keys to the current ones, using the rename helper declared below.
 */
package org.pelvenix.ett.app.legacy.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import org.pelvenix.ett.app.domain.model.TransplantCenter
import org.pelvenix.ett.app.domain.model.gson.CustomizedTypeAdapterFactory

class LegacyTransplantCenterAdapterFactory : CustomizedTypeAdapterFactory<TransplantCenter>(TransplantCenter::class.java) {
    override fun afterRead(deserialized: JsonElement, gson: Gson) {
        deserialized.isJsonObject
        val asJsonObject = deserialized.asJsonObject
        asJsonObject.rename(
            Legacy.TransplantCenter.STATE_KEY,
            Latest.TransplantCenter.STATE_KEY
        )
        asJsonObject.rename(
            Legacy.TransplantCenter.ZIP_KEY,
            Latest.TransplantCenter.ZIP_KEY
        )
    }

    /**
     * Moves the value stored under oldName to newName, using defaultValue only when oldName is
     * absent. With no default, a missing key still adds newName, which JsonObject stores as JSON
     * null, so state and zip always end up present under their current keys.
     */
    fun JsonObject.rename(
        oldName: String,
        newName: String,
        defaultValue: JsonElement? = null
    ) {
        val jsonElement = remove(oldName)
        if (jsonElement == null && defaultValue != null) {
            add(newName, defaultValue)
        } else {
            add(newName, jsonElement)
        }
    }
}
