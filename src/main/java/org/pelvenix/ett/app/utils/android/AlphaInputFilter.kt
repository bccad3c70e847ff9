/*
 * Android input filter that drops and converts typed characters as they arrive.
 */
package org.pelvenix.ett.app.utils.android

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps only the typed characters that pass keep, each changed by convert; by default letters.
 */
open class AlphaInputFilter(
    private val keep: (Char) -> Boolean = Char::isLetter,
    private val convert: (Char) -> Char = { it }
) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end).toString()
        // Filtering runs before converting, so keep sees each character as it was typed; with the
        // defaults, typing "a1b" gives "ab".
        val kept = typed.filter(keep).map(convert).joinToString("")
        // null keeps the typed text as it is
        return if (kept == typed) null else kept
    }
}
