/*
 * Writes a FieldSource as its code and reads one back from a JSON string, using that string as an
 * index into FieldSource.values() and mapping an empty string to UNKNOWN.
 */
package org.pelvenix.ett.app.legacy.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.pelvenix.ett.app.domain.model.enums.FieldSource

class FieldSourceTypeAdapter : TypeAdapter<FieldSource>() {

    override fun write(out: JsonWriter, value: FieldSource) {
        out.value(value.code)
    }

    override fun read(reader: JsonReader): FieldSource {
        val code = reader.nextString()
        return FieldSource
            .values()
            .get(
                code.let {
                    // The return inside let exits read directly, so "" yields UNKNOWN; "2" selects
                    // values()[2], and non-numeric text or an index past the end throws.
                    if (code.isEmpty())
                        return FieldSource.UNKNOWN
                    else
                        it.toInt()
                }
            )
    }
}
