/*
 * Base factory for adapters that adjust a class's JSON tree around Gson's normal conversion;
 * create matches only the exact class given. Writing builds a tree with the next adapter, lets
 * beforeWrite edit it, then outputs it. Reading parses a whole tree, lets afterRead edit it, then
 * converts it.
 */
package org.pelvenix.ett.app.domain.model.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

abstract  class CustomizedTypeAdapterFactory<C>(private val clazz: Class<C>) : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return if (type.rawType == clazz) createClassAdapter(
            gson,
            type as TypeToken<C>
        ) as TypeAdapter<T> else null
    }

    private fun createClassAdapter(gson: Gson, type: TypeToken<C>): TypeAdapter<C> {
        // getDelegateAdapter skips this factory. The delegate is the adapter Gson would use
        // without it, so these calls do not recurse back into this adapter.
        val delegate = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<C>() {
            @Throws(IOException::class)
            override fun write(out: JsonWriter, value: C) {
                val tree: JsonElement = delegate.toJsonTree(value)
                beforeWrite(value, tree, gson)
                elementAdapter.write(out, tree)
            }

            @Throws(IOException::class)
            override fun read(`in`: JsonReader): C {
                val tree = elementAdapter.read(`in`)
                // The hook returns nothing, so any edit must change the tree in place, for example
                // by adding or removing members of a JsonObject.
                afterRead(tree, gson)
                return delegate.fromJsonTree(tree)
            }
        }
    }

    /**
     * Override this to muck with `deserialized` before it parsed into
     * the application type.
     */
    open  fun afterRead(deserialized: JsonElement, gson: Gson) {}

    /**
     * Override this to muck with `toSerialize` before it is written to
     * the outbound representation.
     */
    open  fun beforeWrite(source: C, toSerialize: JsonElement, gson: Gson) {}
}
