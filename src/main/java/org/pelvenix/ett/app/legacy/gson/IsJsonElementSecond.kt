/*
 * Reports whether a nullable JsonElement is present, yielding false only for null.
 */
package org.pelvenix.ett.app.legacy.gson

import com.google.gson.JsonElement

internal object IsJsonElementSecond : (JsonElement?) -> Boolean {
    override operator fun invoke(element: JsonElement?): Boolean {
        return element is JsonElement
    }
}
