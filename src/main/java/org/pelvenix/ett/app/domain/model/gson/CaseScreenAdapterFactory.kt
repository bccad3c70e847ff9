/*
 * Serializes CaseScreen for Gson as its ordinal number and reads it back by indexing values(). The
 * JSON therefore depends on the order in which the constants are declared.
 */
package org.pelvenix.ett.app.domain.model.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.pelvenix.ett.app.domain.model.enums.CaseScreen
import java.io.IOException

class CaseScreenAdapterFactory : TypeAdapterFactory {
    private val caseScreenTypeAdapter = object : TypeAdapter<CaseScreen>() {
        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: CaseScreen) {
            out.value(value.ordinal)
        }

        @Throws(IOException::class)
        override fun read(`in`: JsonReader): CaseScreen {
            // nextInt also accepts numeric strings such as "2". An index outside 0 until
            // values().size throws ArrayIndexOutOfBoundsException.
            return CaseScreen.values()[`in`.nextInt()]
        }
    }

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (type.rawType == CaseScreen::class.java) caseScreenTypeAdapter as TypeAdapter<T> else null
    }
}
