/*
 * Lists US and Atlantic Canada time zones with a numeric code, a zone ID, standard and daylight
 * abbreviations, and offsets in milliseconds derived from a whole-hour standard offset.
 */
package org.pelvenix.ett.app.domain.model.enums

enum class TransNetTimeZone(
    val code: Int,
    val description: String,
    val timeZoneId: String,
    val std: String,
    val dst: String,
    standardOffset: Int
) {
    UNKNOWN(0, "", "", "", "", 0),
    EASTERN(1, "Eastern", "US/Eastern", "EST", "EDT", -5),
    CENTRAL(2, "Central", "US/Central", "CST", "CDT", -6),
    MOUNTAIN(3, "Mountain", "US/Mountain", "MST", "MDT", -7),
    PACIFIC(4, "Pacific", "US/Pacific", "PST", "PDT", -8),
    ALASKA(5, "Alaska", "US/Alaska", "AKST", "AKDT", -9),
    HAWAII(6, "Hawaii", "US/Hawaii", "HAST", "HADT", -10),
    ATLANTIC(7, "Atlantic", "Canada/Atlantic", "AST", "ADT", -4);

    val standardOffsetMilli: Long = (standardOffset * 60 * 60 * 1000).toLong()
    /**
     * Daylight is one hour ahead of standard: EASTERN's -5 gives -18,000,000 standard and
     * -14,400,000 daylight; UNKNOWN's 0 gives 0 and 3,600,000.
     */
    val daylightOffsetMilli: Long = ((standardOffset + 1) * 60 * 60 * 1000).toLong()
}
