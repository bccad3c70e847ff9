/*
 * Gson adapter for CaseStatus, returned by create only when the raw type is exactly CaseStatus. It
 * writes the code as a JSON string and reads the text as a position in values(), mapping empty
 * text to OPEN.
 */
package org.pelvenix.ett.app.domain.model.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.pelvenix.ett.app.domain.model.enums.CaseStatus
import java.io.IOException

class CaseStatusAdapterFactory : TypeAdapterFactory {
    private val caseStatusTypeAdapter = object : TypeAdapter<CaseStatus>() {
        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: CaseStatus) {
            out.value(value.code.toString())
        }

        @Throws(IOException::class)
        override fun read(`in`: JsonReader): CaseStatus {
            val type = `in`.nextString()
            if (type.isEmpty()) {
                return CaseStatus.OPEN;
            } else {
                // "0" gives the first declared constant. Text that is not an integer throws
                // NumberFormatException, and an index past the last constant throws
                // ArrayIndexOutOfBoundsException.
                return CaseStatus.values()[type.toInt()]
            }
        }
    }

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (type.rawType == CaseStatus::class.java) caseStatusTypeAdapter as TypeAdapter<T> else null
    }
}
