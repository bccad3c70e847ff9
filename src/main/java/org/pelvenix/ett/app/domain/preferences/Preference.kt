/*
 * Reads, writes, checks and clears one stored value of type T.
 */
package org.pelvenix.ett.app.domain.preferences

interface Preference<T> {
    fun get(): T
    fun set(type: T)
    fun exists(): Boolean
    fun clear()
}
