package org.pelvenix.ett.app.legacy.gson

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Looks up a validator in [validatorsJsonArray] whose name and initials
 * both match the input name and initials.
 */
internal class ValidatorNameMatcher(
    private val validatorsJsonArray: JsonArray,
    private val gson: Gson,
    private val root: JsonObject
) : (String, String) -> JsonObject? {
    /**
     * @return Returns the [JsonObject] of the first Validator with the
     * matching name and initials, or null if there is none.
     */
    override fun invoke(name: String, initials: String): JsonObject? {
        // Each element must be an object holding both keys as strings; a missing key or a
        // non-object element throws instead of being skipped.
        return validatorsJsonArray.firstOrNull {
            // Both name and initials must match exactly, case-sensitive.
            with(it.asJsonObject) {
                get(Legacy.Validators.NAME_KEY).asString == name
                        && get(Legacy.Validators.INITIALS_KEY).asString == initials
            }
        }?.asJsonObject
    }
}
