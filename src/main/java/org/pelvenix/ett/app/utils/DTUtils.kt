/*
 * Parses and checks date and time strings typed as MM/dd/yyyy and HH:mm, and turns Date values
 * back into strings through shared extension functions. The range checks isDateValid and
 * isTimeValid run before the date parses, so the lenient default SimpleDateFormat is not handed a
 * value it would roll over, such as 02/30 turning into a March date. The three formatters are
 * created once, with the device locale at first use, and every call shares them.
 */
package org.pelvenix.ett.app.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

import kotlin.jvm.JvmStatic

import org.pelvenix.ett.app.utils.extensions.getAsDateString
import org.pelvenix.ett.app.utils.extensions.getAsTimeString
import org.pelvenix.ett.app.utils.extensions.isInFuture
import org.pelvenix.ett.app.utils.extensions.isMoreThanThreeDaysAgo

object DTUtils {
    private val DATE_FORMAT: String = "MM/dd/yyyy"
    private val TIME_FORMAT: String = "HH:mm"
    private val DATE_TIME_FORMAT = "MM/dd/yyyy HH:mm"
    private val DATE_FORMATTER: SimpleDateFormat = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
    private val TIME_FORMATTER: SimpleDateFormat = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
    private val DATE_TIME_FORMATTER = SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault())

    /**
     * Returns null when the whole string does not match MM/dd/yyyy HH:mm; no range check happens
     * here, so callers that need one validate first.
     */
    @JvmStatic
    fun convertStringToDateTime(string: String): Date? {
        try {
            return DATE_TIME_FORMATTER.parse(string)
        } catch (e: ParseException) {
            return null
        }
    }

    /**
     * An empty time means midnight, e.g. 03/05/2024 with an empty time parses as 03/05/2024 00:00;
     * a bad date, or a non-empty bad time, gives null.
     */
    @JvmStatic
    fun convertStringsToDateTime(dateString: String, timeString: String): Date? {
        if (isDateValid(dateString)) {
            if (timeString.isEmpty()) {
                return convertStringToDateTime("$dateString 00:00")
            }

            if (isTimeValid(timeString)) {
                return convertStringToDateTime("$dateString $timeString")
            }
        }

        return null
    }

    @JvmStatic
    fun convertStringToDate(string: String): Date? {
        if (string.isEmpty()) {
            return null
        } else if (!isDateValid(string)) {
            return null
        } else {
            try {
                val date = DATE_FORMATTER.parse(string)
                val cal = GregorianCalendar()
                cal.clear()
                cal.time = date
                // The result is the start of that day.
                cal[Calendar.HOUR_OF_DAY] = 0
                return cal.time
            } catch (e: ParseException) {
                return null
            }
        }
    }

    fun convertStringToTimeDate(timeString: String?): Date? {
        // Null, empty or out-of-range text gives null; a parsed value carries only hour and
        // minute, set on the epoch day in the default time zone.
        return if (timeString != null && timeString.length != 0 && isTimeValid(timeString)) {
            try {
                TIME_FORMATTER.parse(timeString)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }

        } else {
            null
        }
    }

    fun isTimeValid(timeStr: String): Boolean {
        return try {
            // Only a five-character text passes: digits at positions 0-1 give the hour and at 3-4
            // the minute, e.g. 23:59 is valid and 24:00 is not; any exception, such as from ab:cd,
            // yields false.
            if (timeStr.length != 5) {
                false
            } else {
                val hour = timeStr.substring(0, 2)
                if (Integer.parseInt(hour) > 23) {
                    false
                } else {
                    val minute = timeStr.substring(3, 5)
                    Integer.parseInt(minute) <= 59
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    fun isDateValid(dateString: String): Boolean {
        try {
            // Expects MM/dd/yyyy by position: month 01-12 and day from 01 up to that month's real
            // length, e.g. 02/29/2024 passes and 02/29/2023 fails because February 2023 has 28
            // days.
            if (dateString.length != 10) {
                return false
            } else {
                val month = dateString.substring(0, 2)
                val mo = Integer.parseInt(month)
                if (mo == 0) {
                    return false
                } else if (mo > 12) {
                    return false
                } else {
                    val day = dateString.substring(3, 5)
                    val d = Integer.parseInt(day)
                    if (d == 0) {
                        return false
                    } else {
                        val year = dateString.substring(6, 10)
                        val y = Integer.parseInt(year)
                        val calendar = Calendar.getInstance()
                        // day 1 keeps the month from rolling over when it is set
                        calendar.set(Calendar.DAY_OF_MONTH, 1)
                        // MONTH is zero-based, hence mo - 1.
                        calendar.set(Calendar.YEAR, y)
                        calendar.set(Calendar.MONTH, mo - 1)
                        // The maximum accounts for leap years.
                        val maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                        return d <= maxDays
                    }
                }
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            return false
        }

    }

    /**
     * Both checks return false when the string does not convert, so an invalid date is never
     * reported as future or old.
     */
    fun isDateInFuture(dateStr: String): Boolean {
        val date = convertStringToDate(dateStr)
        return date != null && date.isInFuture()
    }

    fun isDateMoreThanThreeDaysAgo(dateStr: String): Boolean {
        val date = convertStringToDate(dateStr)
        return date != null && date.isMoreThanThreeDaysAgo()
    }

    @JvmStatic
    fun convertDateToString(date: Date?): String {
        return date.getAsDateString()
    }

    fun getCurrentDateAsString(): String {
        return Date().getAsDateString()
    }

    @JvmStatic
    fun convertDateToTimeString(date: Date?): String {
        return date.getAsTimeString()
    }

    fun getCurrentDateAsTimeString(): String {
        return Date().getAsTimeString()
    }

    /**
     * Unlike convertDateToTimeString, a null date yields an empty string here without reaching the
     * extension.
     */
    @JvmStatic
    fun getTimeAsString(date: Date?): String {
        return date?.getAsTimeString() ?: ""
    }
}
