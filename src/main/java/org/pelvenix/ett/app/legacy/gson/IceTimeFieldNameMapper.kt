/*
 * Maps a field type string to a legacy ice-time key, with isIceTime1 choosing between the first
 * and second set of keys.
 */
package org.pelvenix.ett.app.legacy.gson

internal class IceTimeFieldNameMapper(private val isIceTime1: Boolean) : (String) -> String {
    override fun invoke(type: String): String {
        return if (isIceTime1) {
            // Any type other than date or initials falls back to the time key.
            when (type) {
                "date" -> Legacy.Organs.ICE_DATE_1_KEY
                "initials" -> Legacy.Organs.ICE_TIME_1_INITIALS_KEY
                else -> Legacy.Organs.ICE_TIME_1_KEY
            }
        } else {
            when (type) {
                "date" -> Legacy.Organs.ICE_DATE_2_KEY
                "initials" -> Legacy.Organs.ICE_TIME_2_INITIALS_KEY
                else -> Legacy.Organs.ICE_TIME_2_KEY
            }
        }
    }
}
