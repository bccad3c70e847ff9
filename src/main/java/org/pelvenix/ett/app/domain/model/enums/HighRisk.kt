/*
 * Maps stored codes 0 to 2 to a blank, yes or no answer.
 */
package org.pelvenix.ett.app.domain.model.enums

enum class HighRisk(val code: Int, val description: String) {
    BLANK(0, ""),
    YES(1, "Yes"),
    NO(2, "No");

    companion object {
        /**
         * Throws NoSuchElementException for any other code.
         */
        fun fromCode(code: Int) = values().first { it.code == code }
    }
}
