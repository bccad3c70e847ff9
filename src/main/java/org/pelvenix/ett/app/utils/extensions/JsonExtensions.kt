/*
 * Gson `JsonObject` helpers that read a 0/1 flag, remove or rename keys, and write a date as
 * separate date and time string properties, all changing the object in place.
 */
package org.pelvenix.ett.app.utils.extensions

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Date

/**
 * Gives true only when the key is present and its value reads as the integer 1; a missing key
 * gives false.
 */
fun JsonObject.getBooleanIfExists(key: String): Boolean = if (this.has(key)) this.get(key)?.asInt.toString() == "1" else false

fun JsonObject.removeIfExists(key: String, defaultValue: JsonElement): JsonElement = remove(key) ?: defaultValue

fun JsonObject.rename(oldName: String, newName: String, defaultValue: JsonElement? = null) {
    // `remove` returns null when the key is absent. In that case `defaultValue` is used if given;
    // otherwise Gson stores JSON null under `newName`. Any existing `newName` is replaced.
    val value = remove(oldName)

    if (value == null && defaultValue != null) {
        add(newName, defaultValue)
    } else {
        add(newName, value)
    }
}

@JvmName("renameIn")
fun rename(json: JsonObject, oldName: String, newName: String, defaultValue: JsonElement? = null) = json.rename(oldName, newName, defaultValue)

fun JsonObject.addSegmentedDate(utcDate: Date?, dateKey: String, timeKey: String) {
    // A null date writes empty strings under both keys.
    this.addProperty(dateKey, utcDate.getAsDateString())
    this.addProperty(timeKey, utcDate.getAsTimeString())
}
