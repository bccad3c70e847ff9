/*
 * Maps each ABO blood group to a numeric code and its display text. Lookups match exactly, so
 * fromDescription("A1B") returns A1B and fromDescription("") returns UNKNOWN.
 */
package org.pelvenix.ett.app.domain.model.enums

enum class ABO(val code: Int, val description: String) {
    UNKNOWN(0, ""),
    A(1, "A"),
    B(2, "B"),
    AB(3, "AB"),
    O(4, "O"),
    A1(5, "A1"),
    A2(6, "A2"),
    A1B(7, "A1B"),
    A2B(8, "A2B");

    companion object {
        /**
         * Throws NoSuchElementException for a code or description that matches no entry.
         */
        fun fromCode(code: Int) = values().first { it.code == code }

        fun fromDescription(description: String) = values().first { it.description == description }
    }
}
