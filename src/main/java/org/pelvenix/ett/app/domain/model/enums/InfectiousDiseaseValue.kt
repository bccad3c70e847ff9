/*
 * Maps stored codes 0 to 5 to a test result and its display text, with BLANK as the empty answer.
 */
package org.pelvenix.ett.app.domain.model.enums

enum class InfectiousDiseaseValue(val code: Int, val description: String) {
    BLANK(0, ""),
    POSITIVE(1, "POSITIVE"),
    NEGATIVE(2, "Negative"),
    NOT_DONE(3, "Not Done"),
    INDETERMINATE(4, "Indeterminate"),
    PENDING(5, "Pending");

    companion object {
        /**
         * Throws NoSuchElementException when no entry has the code, e.g. 6.
         */
        fun fromCode(code: Int) = values().first { it.code == code }
    }
}
