/*
 * Lets Gson read and write InfectiousDiseaseValue as a numeric string; create returns its one
 * shared adapter for that exact raw type and null for any other, so Gson falls through to its
 * remaining factories.
 */
package org.pelvenix.ett.app.domain.model.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.pelvenix.ett.app.domain.model.enums.InfectiousDiseaseValue

class InfectiousDiseaseValueAdapterFactory : TypeAdapterFactory {
    private val infectiousDiseaseValueTypeAdapter = object : TypeAdapter<InfectiousDiseaseValue>() {

        override fun write(out: JsonWriter, value: InfectiousDiseaseValue) {
                out.value(value.code.toString())
        }

        override fun read(reader: JsonReader): InfectiousDiseaseValue {
            val stringValue = reader.nextString()
            // An empty string, such as a blank field in stored JSON, reads back as BLANK rather
            // than failing in toInt.
            if (stringValue.isEmpty()) {
                return InfectiousDiseaseValue.BLANK
            }
            return InfectiousDiseaseValue.values()[stringValue.toInt()]
        }
    }

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        //noinspection unchecked
        return if (type.rawType == InfectiousDiseaseValue::class.java) this.infectiousDiseaseValueTypeAdapter as TypeAdapter<T> else null
    }
}
