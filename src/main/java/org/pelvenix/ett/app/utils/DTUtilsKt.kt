/*
 * Fills a date field and a time field from one Date, or blanks both when it is null; JvmName
 * exposes it to Java callers as DTUtilsKt.
 */
@file:JvmName("DTUtilsKt")

package org.pelvenix.ett.app.utils

import android.widget.TextView

import java.util.Date

import org.pelvenix.ett.app.utils.extensions.getAsDateString
import org.pelvenix.ett.app.utils.extensions.getAsTimeString

fun setDateTimeOnViews(date: Date?, dateText: TextView, timeText: TextView) {
    if (date == null) {
        dateText.text = ""
        timeText.text = ""
    } else {
        dateText.text = date.getAsDateString()
        timeText.text = date.getAsTimeString()
    }
}
