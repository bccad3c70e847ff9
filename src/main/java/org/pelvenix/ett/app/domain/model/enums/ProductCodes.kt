/*
 * Maps specimen, organ and vessel product kinds to two-digit string codes, each distinct, unlike
 * LabelCodes where many kinds share "03".
 */
package org.pelvenix.ett.app.domain.model.enums

enum class ProductCodes(val code: String) {
    UNKNOWN("00"),
    BLOOD("01"),
    CULTURE("02"),
    NODES("03"),
    SPLEEN("04"),
    BIOPSY_RIGHT_KIDNEY("05"),
    BIOPSY_LEFT_KIDNEY("06"),
    BIOPSY_LIVER("07"),
    OTHER("08"),
    BIOPSY_OTHER("09"),
    NODE_AND_SPLEEN("10"),
    EN_BLOC_KIDNEY("21"),
    LEFT_KIDNEY("22"),
    RIGHT_KIDNEY("23"),
    PANCREAS("24"),
    LIVER("25"),
    LIVER_SPLIT_RIGHT("26"),
    LIVER_SPLIT_LEFT("27"),
    HEART("28"),
    EN_BLOC_LUNG("29"),
    RIGHT_LUNG("30"),
    LEFT_LUNG("31"),
    INTESTINE("32"),
    VESSEL("41"),
    VCA("42");

    companion object {
        /**
         * Throws NoSuchElementException for a code with no entry, e.g. "11", since the codes skip
         * from "10" to "21".
         */
        fun fromCode(code: String) = values().first { it.code == code }
    }
}
