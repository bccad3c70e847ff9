/*
 * Converts ABO values for Gson. Writing emits the code as a JSON string. Reading maps blank text
 * to UNKNOWN, numeric text to fromCode, and any other text to fromDescription.
 */
package org.pelvenix.ett.app.domain.model.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.pelvenix.ett.app.domain.model.enums.ABO
import java.io.IOException

class ABOAdapterFactory : TypeAdapterFactory {
    private val AboAdapter: TypeAdapter<ABO> = object : TypeAdapter<ABO>() {

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: ABO) {
            out.value(value.code.toString())
        }

        // Accepts either a numeric code or a textual description
        @Throws(IOException::class)
        override fun read(`in`: JsonReader): ABO {
            // nextString also accepts a JSON number token, so 7 and "7" both arrive as the text
            // "7". Trimming lets " 7 " parse as 7.
            val objStr = `in`.nextString().trim();
            if (objStr.isEmpty()) {
                return ABO.UNKNOWN;
            } else {
                // toIntOrNull chooses the branch: "O" gives null and goes to fromDescription,
                // while "12" goes to fromCode(12).
                return if(objStr.toIntOrNull() == null){
                    ABO.fromDescription(objStr)
                } else {
                    ABO.fromCode(objStr.toInt());
                }
            }
        }
    }

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (type.rawType == ABO::class.java) AboAdapter as TypeAdapter<T> else null
    }
}
