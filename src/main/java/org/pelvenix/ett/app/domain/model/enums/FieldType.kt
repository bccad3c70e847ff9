/*
 * Enumerates the fields of a donor record, each with a numeric code and a display label, and
 * splits them into donor-setup fields and infectious-disease fields.
 */
package org.pelvenix.ett.app.domain.model.enums

enum class FieldType(val code: Int, val description: String) {
    DONOR_ID(0, "Donor ID"),
    ABO(1, "ABO"),
    DOB(2, "Date of Birth"),
    DONOR_INITIALS(3, "Donor Initials"),
    LOCAL_ID(4, "Local ID"),
    ANTI_HBC(5, "Anti-HBc"),
    ANTI_HIV_I_II(6, "Anti-HIV I/II"),
    HIV_AG_AB_COMBO(7, "HIV Ag/Ab Combo"),
    HIV_NAT(8, "HIV NAT"),
    HBSAG(9, "HBsAg"),
    HBV_NAT(10, "HBV NAT"),
    ANTI_HCV(11, "Anti-HCV"),
    HCV_NAT(12, "HCV NAT"),
    HIGH_RISK(13, "PHS Increased Risk Donor?");

    /**
     * Donor setup covers codes 0 through 4; every other entry (codes 5 to 13) counts as infectious
     * disease.
     */
    fun isForDonorSetup() = this == DONOR_ID || this == ABO || this == DOB
            || this == DONOR_INITIALS || this == LOCAL_ID

    fun isForInfectiousDisease() = !this.isForDonorSetup()

    companion object {
        // Returns null when code is null or matches no entry, where the other fromCode lookups
        // here throw.
        fun fromCode(code: Int?) = values().firstOrNull { it.code == code }
    }
}
