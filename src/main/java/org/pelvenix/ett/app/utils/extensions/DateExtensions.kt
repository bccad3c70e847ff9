/*
 * Date helpers for formatting, combining and comparing dates in the default time zone. Three
 * `SimpleDateFormat` instances are shared at file level, with the locale fixed when the file class
 * loads. A null Date consistently becomes an empty string, false or 0. `getTimeOfDay` tells a
 * date-only value (exactly midnight) from a timed one, and the future and three-days-ago checks
 * pick their comparison point from that. `@JvmName` wrappers expose the same checks to Java
 * callers.
 */
package org.pelvenix.ett.app.utils.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

private const val DATE_FORMAT = "MM/dd/yyyy"

private val DATE_FORMATTER = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())

private const val TIME_FORMAT = "HH:mm"

private val TIME_FORMATTER = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())

private const val DATE_AND_TIME_FORMAT = "MM/dd/yyyy HH:mm"

private val DATE_AND_TIME_FORMATTER = SimpleDateFormat(DATE_AND_TIME_FORMAT, Locale.getDefault())


/**
 * Keeps the receiver's year, month and day and takes hour through millisecond from `time`,
 * returning a new Date. For example, a receiver of day 5 at 10:00 and a `time` of 14:30 give day 5
 * at 14:30.
 */
fun Date.setTimeWithDate(time: Date): Date {
    val timeCalendar = Calendar.getInstance().apply {
        setTime(time)
    }

    val dateCalendar = Calendar.getInstance().apply {
        setTime(this@setTimeWithDate)
    }

    dateCalendar.apply {
        set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY))
        set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE))
        set(Calendar.SECOND, timeCalendar.get(Calendar.SECOND))
        set(Calendar.MILLISECOND, timeCalendar.get(Calendar.MILLISECOND))
    }

    return Date(dateCalendar.timeInMillis)
}

/**
 * Zeroing all four fields gives local midnight at the start of the receiver's day.
 */
fun Date.stripTime(): Date = stripTime(hourField = Calendar.HOUR_OF_DAY, minuteField = Calendar.MINUTE, secondField = Calendar.SECOND, millisecondField = Calendar.MILLISECOND)

/**
 * Only the fields passed as non-null are set to 0, on a copy; the receiver itself is not changed.
 */
fun Date.stripTime(hourField: Int? = null, minuteField: Int? = null, secondField: Int? = null, millisecondField: Int? = null): Date {
    val fieldToStrip = listOfNotNull(hourField, minuteField, secondField, millisecondField)

    return Calendar.getInstance()
            .apply { setTime(this@stripTime) }
            .apply { fieldToStrip.forEach { set(it, 0) } }
            .run { Date(timeInMillis) }
}

/**
 * Counts full years: the year difference drops by one while this year's birthday is still ahead.
 * For a birthday on the 15th of a month, when today is the 14th of that month, the result is one
 * less than the year difference.
 */
fun Date.getAgeFromBirthday(): Int {
    val dob: Calendar = Calendar.getInstance()
    dob.time = this
    val now = Calendar.getInstance()
    var age = now.get(Calendar.YEAR) - dob.get(Calendar.YEAR)
    if (now.get(Calendar.MONTH) < dob.get(Calendar.MONTH)) {
        age--
    } else if (now.get(Calendar.MONTH) == dob.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
        age--
    }
    return age
}

// Zero only when hour, minute, second and millisecond are all zero
fun Date?.getTimeOfDay(): Int {
    // A null date reports 0 and so is treated like a date-only value.
    return when(this) {
        null -> 0
        else -> Calendar.getInstance()
                .apply { time = this@getTimeOfDay }
                .run { get(Calendar.HOUR_OF_DAY) + get(Calendar.MINUTE) + get(Calendar.SECOND) + get(Calendar.MILLISECOND) }
    }
}

fun Date?.getAsTimeString(): String {
    return when(this) {
        null -> ""
        else -> TIME_FORMATTER.format(this)
    }
}

fun Date?.getAsDateString(): String {
    return when(this) {
        null -> ""
        else -> DATE_FORMATTER.format(this)
    }
}

fun Date?.getAsDateAndTimeString(): String {
    return when(this) {
        null -> ""
        else -> DATE_AND_TIME_FORMATTER.format(this)
    }
}

/**
 * Compares only the calendar day in the default time zone, so any time on today's date gives true.
 */
fun Date?.isToday(): Boolean {
    return when(this) {
        null -> false
        else -> {
            val selectedDate = Calendar.getInstance()
                    .apply { time = this@isToday }
                    .run { Triple(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH)) }

            val today = Calendar.getInstance()
                    .apply { time = Date() }
                    .run { Triple(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH)) }

            selectedDate == today
        }
    }
}

fun Date?.isMoreThanThreeDaysAgo(): Boolean {
    if (this == null) {
        return false
    }

    // The threshold is now minus 72 hours. For a date-only receiver it is cut to midnight;
    // otherwise only seconds and milliseconds are cut. With now at day 10 15:20:45, the threshold
    // is day 7 00:00 for a date-only value and day 7 15:20 for a timed one.
    return this.before(
            when(getTimeOfDay()) {
                0 -> Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)).stripTime()
                else -> Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)).stripTime(secondField = Calendar.SECOND, millisecondField = Calendar.MILLISECOND)
            }
    )
}

fun Date?.isInFuture(): Boolean {
    return when(this) {
        null -> false
        else -> {
            // A date-only value sits at midnight, so today's date is not in the future; only a
            // later day is.
            val dateToCheck = when(getTimeOfDay()) {
                0 -> stripTime()
                else -> this
            }
            val today = Date()
            return dateToCheck.after(today)
        }
    }
}

fun Date?.isTimeInFuture(): Boolean {
    return when(this) {
        null -> false
        else -> {
            val today = Date()
            // Only the receiver's time of day matters; it is placed on today's date and compared
            // with now. A time of 23:00 checked at 22:00 is true.
            return Date().setTimeWithDate(this).after(today)
        }
    }
}

fun Date.useFutureDate(days: Int): String {
    val dateToCheck = Calendar.getInstance()
    dateToCheck.time = this
    // Adding through `Calendar` rolls over month and year ends, and a negative count moves
    // backwards. Day 30 plus 3 lands in the next month.
    dateToCheck.add(Calendar.DAY_OF_MONTH, days)
    return Date(dateToCheck.timeInMillis).getAsDateString()
}

/*
 * Function forms of the extensions above, as the printing and validation code calls them.
 */
@JvmName("getAsTimeStringOf")
fun getAsTimeString(date: Date?) = date.getAsTimeString()

@JvmName("getAsDateStringOf")
fun getAsDateString(date: Date?) = date.getAsDateString()

@JvmName("isTodayOf")
fun isToday(date: Date?) = date.isToday()

@JvmName("isMoreThanThreeDaysAgoOf")
fun isMoreThanThreeDaysAgo(date: Date?) = date.isMoreThanThreeDaysAgo()

@JvmName("isInFutureOf")
fun isInFuture(date: Date?) = date.isInFuture()

@JvmName("isTimeInFutureOf")
fun isTimeInFuture(date: Date?) = date.isTimeInFuture()

@JvmName("useFutureDateOf")
fun useFutureDate(date: Date, days: Int) = date.useFutureDate(days)

/**
 * The getter would otherwise compile to `getAsDateString(Date)` and clash with the extension
 * function's JVM signature.
 */
@get:JvmName("asDateStringOf")
val Date.asDateString get() = getAsDateString()

/**
 * Renamed for the same reason, to avoid clashing with `getAsTimeString`.
 */
@get:JvmName("asTimeStringOf")
val Date.asTimeString get() = getAsTimeString()
