/*
 * Formats a time field while the user types, with the same guarded rewrite as the date watcher:
 * four digits at most and a colon before the third, so "0930" becomes "09:30".
 */
package org.pelvenix.ett.app.utils.android

import android.text.Editable
import java.util.Date
import org.pelvenix.ett.app.utils.DTUtils

/**
 * Keeps the typed digits in HH:mm form and reports the text with its time (null until it is a
 * whole, valid time).
 */
abstract class TimeFormattingTextWatcher : SimpleTextWatcher() {
    private var formatting = false

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        formatting = true
        val text = s.formatDigits(4, ':', 2)
        formatting = false
        // Length 5 is four digits plus the colon.
        onTimeConstructed(if (text.length == 5 && DTUtils.isTimeValid(text)) DTUtils.convertStringToTimeDate(text) else null, text)
    }

    abstract fun onTimeConstructed(time: Date?, timeString: String)
}
