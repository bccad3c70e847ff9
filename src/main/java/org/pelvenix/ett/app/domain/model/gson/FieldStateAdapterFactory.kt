/*
 * Lets Gson read and write FieldState as a numeric string through one shared adapter; create
 * returns it only for the raw type FieldState and otherwise returns null, so Gson asks its next
 * factory.
 */
package org.pelvenix.ett.app.domain.model.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.pelvenix.ett.app.domain.model.enums.FieldState

class FieldStateAdapterFactory : TypeAdapterFactory {
    private val fieldStateTypeAdapter = object : TypeAdapter<FieldState>() {
        override fun write(out: JsonWriter, value: FieldState) {
                // Writes the state property as text, so a state of 1 becomes the JSON string "1"
                // rather than a JSON number.
                out.value(value.state.toString())
        }

        override fun read(reader: JsonReader): FieldState {
            val stringValue = reader.nextString()
            if (stringValue.isEmpty()) {
                return FieldState.NOT_ENTERED
            }
            return FieldState.values()[stringValue.toInt()]
        }
    }

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        //noinspection unchecked
        return if (type.rawType == FieldState::class.java) this.fieldStateTypeAdapter as TypeAdapter<T> else null
    }
}
