/*
 * Builds Gson-backed preferences for a fixed set of keys. Each enum entry pairs a storage key with
 * the class its JSON decodes to. Every preference created shares the same SharedPreferences and
 * Gson.
 */
package org.pelvenix.ett.app.data.preference

import android.content.SharedPreferences
import com.google.gson.Gson
import kotlin.reflect.KClass
import org.pelvenix.ett.app.domain.model.Printer
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.domain.preferences.Preference
import org.pelvenix.ett.app.domain.servicemodel.AuthenticationModel
import org.pelvenix.ett.app.legacy.model.LoginResponse

class PreferenceFactory constructor(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) {
    /**
     * The cast is unchecked. If T does not match the key's class, the mismatch shows up later
     * where the value is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> create(preferenceKey: PreferenceKey) : Preference<T> {
        return GSONPreference(
            sharedPreferences,
            preferenceKey.key,
            gson,
            preferenceKey.kclass as KClass<T>
        )
    }

    enum class PreferenceKey (val key: String, val kclass: KClass<*>){
        /**
         * The key strings are where values are stored, so renaming one leaves data already saved
         * under the old name unreachable.
         */
        PROFILE("profile", Profile::class),
        AUTH("auth", AuthenticationModel::class),
        LEGACY_AUTH("legacyAuth", LoginResponse::class),
        PRINTER("printer", Printer::class)
    }
}
