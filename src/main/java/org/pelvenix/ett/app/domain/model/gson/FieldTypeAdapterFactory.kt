/*
 * Lets Gson read and write FieldType as a numeric string; unlike the index-based enum adapters
 * beside it, read resolves the number through FieldType.fromCode.
 */
package org.pelvenix.ett.app.domain.model.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.pelvenix.ett.app.domain.model.enums.FieldType

class FieldTypeAdapterFactory : TypeAdapterFactory {
    private val fieldTypeTypeAdapter = object : TypeAdapter<FieldType>() {
        override fun write(out: JsonWriter, value: FieldType?) {
            // A null FieldType is written as an empty string rather than JSON null, and read turns
            // that empty string back into DONOR_ID, not null.
            val output = if (value == null) "" else value.code.toString()
            out.value(output)
        }

        override fun read(reader: JsonReader): FieldType {
            val stringValue = reader.nextString()
            return if (stringValue.isEmpty()) {
                FieldType.DONOR_ID
            } else {
                // The !! throws NullPointerException whenever fromCode returns null for the parsed
                // number.
                FieldType.fromCode(stringValue.toInt())!!
            }
        }
    }

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        //noinspection unchecked
        return if (type.rawType == FieldType::class.java) this.fieldTypeTypeAdapter as TypeAdapter<T> else null
    }
}
