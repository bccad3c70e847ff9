/*
 * Records where a field's value came from. An unmatched code, such as 3, throws
 * NoSuchElementException in fromCode.
 */
package org.pelvenix.ett.app.domain.model.enums

/**
 * The gson adapters read the code back as an index into values(), so each code equals its ordinal.
 */
enum class FieldSource(val code: Int) {
    UNKNOWN(0),
    MANUAL(1),
    DONORNET(2);

    companion object {
        fun fromCode(code: Int) = values().first { it.code == code }
    }
}
