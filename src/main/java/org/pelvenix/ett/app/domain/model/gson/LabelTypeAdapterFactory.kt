/*
 * Lets Gson read and write LabelType as a numeric string through one shared adapter, which create
 * returns only when the raw type is exactly LabelType.
 */
package org.pelvenix.ett.app.domain.model.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.pelvenix.ett.app.domain.model.enums.LabelType

class LabelTypeAdapterFactory : TypeAdapterFactory {
    private val labelTypeTypeAdapter = object : TypeAdapter<LabelType>() {

        override fun write(out: JsonWriter, value: LabelType) {
                out.value(value.code.toString())
        }

        override fun read(reader: JsonReader): LabelType {
            val stringValue = reader.nextString()
            if (stringValue.isEmpty()) {
                return LabelType.UNKNOWN
            }

            // Parses the string as a base-10 integer and indexes values() by it, so "0" gives the
            // first declared constant, while text like "1.0" or "A" throws NumberFormatException.
            return LabelType.values()[stringValue.toInt()]
        }
    }

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        //noinspection unchecked
        return if (type.rawType == LabelType::class.java) this.labelTypeTypeAdapter as TypeAdapter<T> else null
    }
}
