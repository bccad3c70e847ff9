/*
 * Converts time zones to and from the strings the app keeps: ids for storage and TransNetTimeZone
 * descriptions for display.
 */
package org.pelvenix.ett.app.utils

import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.pelvenix.ett.app.domain.model.enums.TransNetTimeZone

/**
 * Zones are stored by id; an empty string stands for no zone.
 */
object TimeZoneUtils {
    /**
     * TimeZone.getTimeZone gives GMT for an id it does not know, so a bad stored id is read back
     * as GMT, not null.
     */
    fun fromDb(id: String): TimeZone? = if (id.isEmpty()) null else TimeZone.getTimeZone(id)

    /**
     * Looks the name up among the TransNetTimeZone descriptions; an unknown name gives null.
     */
    fun fromName(name: String): TimeZone? =
        TransNetTimeZone.values().firstOrNull { it.code != 0 && it.description.equals(name, true) }
            ?.let { TimeZone.getTimeZone(it.timeZoneId) }

    /**
     * Checks the device's default zone, not a stored one.
     */
    fun observesDST(): Boolean = TimeZone.getDefault().useDaylightTime()
}

fun TimeZone?.toDb(): String = this?.id ?: ""

/**
 * The TransNetTimeZone description of this zone, or "" when it is none of them.
 */
fun TimeZone.toName(): String =
    TransNetTimeZone.values().firstOrNull { it.code != 0 && it.timeZoneId == id }?.description ?: ""

/**
 * The short name in effect now, e.g. "EST" or "EDT".
 */
fun TimeZone.abbreviation(): String = getDisplayName(inDaylightTime(Date()), TimeZone.SHORT, Locale.US)
