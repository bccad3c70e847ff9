/*
 * Gives Gson the shared FieldSourceTypeAdapter for FieldSource and returns null for every other
 * type, so other registered factories can handle those.
 */
package org.pelvenix.ett.app.legacy.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import org.pelvenix.ett.app.domain.model.enums.FieldSource

class LegacyFieldSourceAdapterFactory : TypeAdapterFactory {
    private val fieldSourceTypeAdapter = FieldSourceTypeAdapter()

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        return when (type.rawType) {
            // The unchecked cast holds because the raw type has just been matched to FieldSource.
            FieldSource::class.java -> fieldSourceTypeAdapter as TypeAdapter<T>
            else -> null
        }
    }
}
