/*
 * Three entry states of a form field; state carries the same number as the ordinal, and INVALID
 * names NOT_VALIDATED rather than adding a fourth value.
 */
package org.pelvenix.ett.app.domain.model.enums

/**
 * The gson adapter reads the state back as an index into values(), so each state equals its ordinal.
 */
enum class FieldState(val state: Int) {
    NOT_ENTERED(0),
    NOT_VALIDATED(1),
    VALIDATED(2);

    companion object {
        /**
         * A value that differs from the validated one is shown as not validated.
         */
        val INVALID = NOT_VALIDATED
    }
}
