/*
 * Combines several Gson type adapter factories into one and asks them in the order they were
 * added, using the first that supports the type.
 */
package org.pelvenix.ett.app.legacy.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class LegacyAdapterFactoryFactory(
    private var list: List<TypeAdapterFactory> = emptyList()
) :
    TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T>? {
        // The matching factory's create runs a second time to produce the returned adapter; the
        // result is null when no factory matches.
        return list.firstOrNull { it.create(gson, type) != null }?.create(
            gson,
            type
        )
    }

    fun addFactory(typeAdapterFactory: TypeAdapterFactory) {
        // Replaces the list with a new copy that has the factory appended, so earlier additions
        // keep priority.
        list = list.toMutableList().apply { add(typeAdapterFactory) }.toList()
    }
}
