/*
 * Keeps one value of type T in SharedPreferences as a Gson JSON string under a fixed key. Writes
 * go through an editor with apply, which saves in the background. Reads require the key to be
 * present.
 */
package org.pelvenix.ett.app.data.preference

import android.content.SharedPreferences
import com.google.gson.Gson
import kotlin.reflect.KClass
import org.pelvenix.ett.app.domain.preferences.Preference

class GSONPreference<T : Any>(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
    private val gson: Gson,
    private val tClass: KClass<T>
) : Preference<T> {
    override fun get(): T {
        return when (exists()) {
            // The empty-string default is never reached because exists() was checked first.
            true ->  gson.fromJson(sharedPreferences.getString(key, ""), tClass.java)
            // A missing key throws instead of returning null, so callers must check exists()
            // first.
            false -> throw NullPointerException("Value does not exist in SharedPreferences. Make sure the return value of Preference.exists() is true before calling get()")
        }
    }

    override fun set(type: T) {
        val json = gson.toJson(type)
        sharedPreferences.edit().putString(key, json).apply()
    }

    override fun clear() {
        sharedPreferences.edit().remove(key).apply()
    }

    override fun exists(): Boolean {
        return sharedPreferences.contains(key)
    }
}
