/*
 * Names each case screen with the text stored for it. Lookups by description are exact and
 * case-sensitive, so "blood & cultures" falls back to DONOR_SETUP.
 */
package org.pelvenix.ett.app.domain.model.enums

/**
 * Gson stores the ordinal and Realm the description, so neither the order nor the descriptions
 * may change.
 */
enum class CaseScreen(val description: String) {
    DONOR_SETUP("Donor Setup"),
    INFECTIOUS_DISEASE("Infectious Disease"),
    BLOOD_AND_CULTURES("Blood & Cultures"),
    PROCUREMENT_PLAN("Procurement Plan"),
    PROCUREMENT("Procurement"),
    STANDALONE_VESSEL_TISSUE("Tissue & Vessels"),
    VCA("VCA"),
    LABEL_VERIFICATION("Label Verification");

    companion object {
        // An unmatched description opens the case on donor setup.
        fun fromDescription(description: String) = values().firstOrNull { it.description == description } ?: DONOR_SETUP
    }
}
