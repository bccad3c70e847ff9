/*
 * Appends an element to a Gson JsonArray only when no equal element is already present.
 */
package org.pelvenix.ett.app.legacy.gson

import com.google.gson.JsonArray
import com.google.gson.JsonElement

internal object AddIfDneAction : (JsonArray, JsonElement) -> Unit {
    override operator fun invoke(array: JsonArray, element: JsonElement) {
        if (!array.contains(element)) array.add(element)
    }
}
