package org.pelvenix.ett.app.legacy.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.pelvenix.ett.app.domain.model.enums.TransNetTimeZone
import java.util.TimeZone

/**
 * Gson factory for java.util.TimeZone and its subclasses, writing a zone as a TransNetTimeZone code.
 */
class TimeZoneAdapterFactory : TypeAdapterFactory {
    private val adapter = object : TypeAdapter<TimeZone>() {
        override fun write(out: JsonWriter, value: TimeZone?) {
            if (value != null) {
                val timeZone = TransNetTimeZone.values().find { it.timeZoneId == value.id }
                // A zone whose id matches no TransNetTimeZone is written as 0.
                out.value(timeZone?.code ?: 0)
            } else {
                // Null is written as an empty string, which read turns back into null.
                out.value("")
            }
        }

        override fun read(`in`: JsonReader): TimeZone? {
            val code = `in`.nextString()
            if (code.isEmpty()) return null
            // Non-numeric text throws NumberFormatException here.
            val timeZoneCode = code.toInt()
            // The number is used as a position in values(), and one outside its range throws.
            val timeZone = TransNetTimeZone.values()[timeZoneCode]
            return TimeZone.getTimeZone(timeZone.timeZoneId)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null leaves every other type to Gson's other factories. Subclasses (the JVM's
        // ZoneInfo) are zones too: a field's runtime type is looked up as well.
        if (!TimeZone::class.java.isAssignableFrom(type.rawType)) return null
        return adapter as TypeAdapter<T>
    }
}
