/*
 * Formats a date field while the user types and reports the result. The watcher cuts the text down
 * to digits and puts the slashes back through formatDigits; only a full ten characters that
 * DTUtils accepts is parsed into a date.
 */
package org.pelvenix.ett.app.utils.android

import android.text.Editable
import java.util.Date
import org.pelvenix.ett.app.utils.DTUtils

/**
 * Keeps the typed digits in MM/dd/yyyy form, adding the slashes as the digits arrive, and reports
 * the text with its date (null until it is a whole, valid date).
 */
abstract class DateFormattingTextWatcher : SimpleTextWatcher() {
    private var formatting = false

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        // Rewriting the text fires afterTextChanged again, and this flag makes that nested call
        // return at once.
        formatting = true
        val text = s.formatDigits(8, '/', 2, 4)
        formatting = false
        onDateConstructed(if (text.length == 10 && DTUtils.isDateValid(text)) DTUtils.convertStringToDate(text) else null, text)
    }

    abstract fun onDateConstructed(date: Date?, dateString: String)
}

/**
 * Rewrites the text to its first maxDigits digits with the separator before the digits at the
 * given positions, and returns the result.
 */
internal fun Editable.formatDigits(maxDigits: Int, separator: Char, vararg positions: Int): String {
    // The digits "123120" give "12/31/20", with a separator before index 2 and index 4; deleting
    // the 3 of "12/3" leaves "12", so the slash goes too.
    val text = filter { it.isDigit() }.take(maxDigits)
        .foldIndexed("") { index, acc, c -> if (index in positions) "$acc$separator$c" else "$acc$c" }
    if (text != toString()) replace(0, length, text)
    return text
}
