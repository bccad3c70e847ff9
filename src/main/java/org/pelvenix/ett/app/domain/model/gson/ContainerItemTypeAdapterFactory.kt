/*
 * Converts ContainerItemType for Gson by its code. Writing emits the code as a JSON string.
 * Reading parses the text as an integer and resolves it with fromCode, and empty text is read as
 * HEART. The factory hands out one shared adapter, only when the raw type is exactly
 * ContainerItemType.
 */
package org.pelvenix.ett.app.domain.model.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import java.io.IOException

class ContainerItemTypeAdapterFactory : TypeAdapterFactory {
    private val containerItemTypeAdapter: TypeAdapter<ContainerItemType> = object: TypeAdapter<ContainerItemType>() {
        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: ContainerItemType) {
            out.value(value.code.toString())
        }

        @Throws(IOException::class)
        override fun read(`in`: JsonReader): ContainerItemType {
            val objStr = `in`.nextString();
            return if (objStr.isEmpty()) {
                ContainerItemType.HEART
            } else {
                // No trimming is done, so text such as " 4" or "abc" fails in toInt with
                // NumberFormatException.
                ContainerItemType.fromCode(objStr.toInt())
            }
        }
    }

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (type.rawType == ContainerItemType::class.java) containerItemTypeAdapter as TypeAdapter<T> else null
    }
}
