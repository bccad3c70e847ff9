/*
 * Gson adapter for ContainerState. Writing emits the state property as a string, and reading turns
 * the text into an index into values(). Empty text becomes NOT_PLANNED.
 */
package org.pelvenix.ett.app.domain.model.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import java.io.IOException

class ContainerStateAdapterFactory : TypeAdapterFactory {
    /**
     * The factory builds one stateless adapter instance and returns it for every ContainerState
     * request.
     */
    private val ContainerStateAdapter: TypeAdapter<ContainerState> = object : TypeAdapter<ContainerState>() {
        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: ContainerState) {
            out.value(value.state.toString())
        }

        @Throws(IOException::class)
        override fun read(`in`: JsonReader): ContainerState {
            val type = `in`.nextString()
            if (type.isEmpty()) {
                return ContainerState.NOT_PLANNED;
            } else {
                // "1" yields the second declared constant, whatever its state value is.
                // Non-integer text throws NumberFormatException.
                return ContainerState.values()[type.toInt()]
            }
        }
    }

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (type.rawType == ContainerState::class.java) ContainerStateAdapter as TypeAdapter<T> else null
    }
}
