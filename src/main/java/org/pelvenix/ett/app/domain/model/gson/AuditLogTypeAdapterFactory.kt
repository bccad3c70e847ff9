/*
 * Lets Gson read and write AuditLogType. create hands out one shared adapter, and only for that
 * exact class. Writing emits the code as a string, and reading treats the text as an index into
 * values().
 */
package org.pelvenix.ett.app.domain.model.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.pelvenix.ett.app.domain.model.enums.AuditLogType

class AuditLogTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (type.rawType == AuditLogType::class.java) auditLogTypeTypeAdapter as TypeAdapter<T> else null
    }

    private val auditLogTypeTypeAdapter = object : TypeAdapter<AuditLogType>() {
        override fun write(out: JsonWriter, value: AuditLogType?) {
            // A null value makes value?.code null, and null.toString() gives the JSON string
            // "null".
            out.value(value?.code.toString())
        }

        override fun read(`in`: JsonReader): AuditLogType {
            val type = `in`.nextString()
            // Empty text falls back to LOGIN. Other non-integer text throws NumberFormatException
            // from toInt.
            if (type.isEmpty()) {
                return AuditLogType.LOGIN;
            } else {
                return AuditLogType.values()[type.toInt()]
            }
        }
    }
}
