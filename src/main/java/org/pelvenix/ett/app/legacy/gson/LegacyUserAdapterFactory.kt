/*
 * Moves the user name value from its legacy key to the current key on a user's JSON object,
 * leaving the tree unchanged when the legacy key is absent.
 */
package org.pelvenix.ett.app.legacy.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import org.pelvenix.ett.app.domain.model.User
import org.pelvenix.ett.app.domain.model.gson.CustomizedTypeAdapterFactory

class LegacyUserAdapterFactory : CustomizedTypeAdapterFactory<User>(
    User::class.java
) {
    override fun afterRead(deserialized: JsonElement, gson: Gson) {
        deserialized.isJsonObject
        deserialized.asJsonObject.let { jsonObject ->
            jsonObject.takeIf {
                it.has(Legacy.User.USER_NAME_KEY)
            }?.let {
                // remove returns the stored element, which is re-added under the new key, so a
                // JSON null value is carried over as null.
                it.remove(Legacy.User.USER_NAME_KEY)?.apply {
                    jsonObject.add(Latest.User.USER_NAME_KEY, this)
                }
            }
        }
    }
}
