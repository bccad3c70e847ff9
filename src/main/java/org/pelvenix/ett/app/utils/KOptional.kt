/*
 * Wraps a nullable value; test isPresent before calling get. Because T is out, the one shared
 * EMPTY serves as an empty KOptional of any type.
 */
package org.pelvenix.ett.app.utils

/**
 * A value that may be absent, for streams that cannot carry null.
 */
class KOptional<out T>(private val value: T?) {
    val isPresent: Boolean
        get() = value != null

    /**
     * Throws NoSuchElementException when empty.
     */
    fun get(): T = value ?: throw NoSuchElementException("No value present")

    companion object {
        val EMPTY = KOptional<Nothing>(null)
    }
}
