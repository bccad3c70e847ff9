/*
 * Lets Gson read and write HighRisk as a numeric string through one shared adapter, which create
 * returns only for the raw type HighRisk.
 */
package org.pelvenix.ett.app.domain.model.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.pelvenix.ett.app.domain.model.enums.HighRisk

class HighRiskAdapterFactory : TypeAdapterFactory {
    private val highRiskTypeAdapter = object : TypeAdapter<HighRisk>() {

        override fun write(out: JsonWriter, value: HighRisk) {
                out.value(value.code.toString())
        }

        override fun read(reader: JsonReader): HighRisk {
            val stringValue = reader.nextString()
            if (stringValue.isEmpty()) {
                return HighRisk.BLANK
            }
            // Read takes the number as a position in values(), while write emits the code
            // property, so a value round-trips only where its code equals its position.
            return HighRisk.values()[stringValue.toInt()]
        }
    }

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        //noinspection unchecked
        return if (type.rawType == HighRisk::class.java) this.highRiskTypeAdapter as TypeAdapter<T> else null
    }
}
