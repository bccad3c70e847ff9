/*
 * Lets Gson read and write FieldSource as a numeric string; create hands out one shared adapter,
 * but only when the requested raw type is exactly FieldSource.
 */
package org.pelvenix.ett.app.domain.model.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.pelvenix.ett.app.domain.model.enums.FieldSource

class FieldSourceAdapterFactory : TypeAdapterFactory {
    private val fieldSourceTypeAdapter = object : TypeAdapter<FieldSource>() {

        override fun write(out: JsonWriter, value: FieldSource) {

            out.value(value.code.toString())
        }

        override fun read(reader: JsonReader): FieldSource {
            // nextString also accepts an unquoted JSON number, so both "3" and 3 reach the parse
            // below as the same text.
            val stringValue = reader.nextString()
            if (stringValue.isEmpty()) {
                return FieldSource.UNKNOWN
            }
            // The number is an index into values() in declaration order, so "2" yields the third
            // constant; out-of-range numbers throw instead of falling back to UNKNOWN.
            return FieldSource.values()[stringValue.toInt()]
        }
    }

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        //noinspection unchecked
        return if (type.rawType == FieldSource::class.java) this.fieldSourceTypeAdapter as TypeAdapter<T> else null
    }
}
