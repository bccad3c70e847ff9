/*
 * Holds printer command strings, label tag markers and the size codes that LabelType stores in its
 * size field.
 */
package org.pelvenix.ett.app.domain.model.enums

object LabelConstants {
    const val TNLabelOpenTag = "[!"
    const val TNLabelCloseTag = "!]"
    const val ORGAN_CENTER_PHONE_NUMBER = "1-800-555-0100"
    /**
     * ZPL's ^GB takes width, height and border thickness, so SOLID_BLOCK draws a filled 28-dot
     * square and HOLLOW_BLOCK a 28-dot outline 3 dots thick; the SMALL pair does the same at 15
     * dots.
     */
    const val SOLID_BLOCK = "^GB28,0,28"
    const val HOLLOW_BLOCK = "^GB28,28,3"
    const val SMALL_SOLID_BLOCK = "^GB15,0,15"
    const val SMALL_HOLLOW_BLOCK = "^GB15,15,3"
    /**
     * Public strings are sent to the printer as-is; the tag, phone and block values are exposed
     * through the getters below as well.
     */
    const val RESET_LABELS = "~JC^XA^JUS^XZ"
    /**
     * Each setvar command ends in CRLF, so the four can be sent as one string.
     */
    const val PREAMBLE_B =
            "! U1 setvar \"media.code\" \"label\"\r\n" +
            "! U1 setvar \"media.sense_mode\" \"bar\"\r\n" +
            "! U1 setvar \"power.inactivity_timeout\" \"3600\"\r\n" +
            "! U1 setvar \"display.backlight_on_time\" \"30\"\r\n"
    /**
     * LabelType.UNKNOWN uses size 0, matching neither of these two codes.
     */
    const val TWO_INCH_LABEL = 1
    const val THREE_INCH_LABEL = 2

    fun getTNLabelOpenTag() = TNLabelOpenTag

    fun getTNLabelCloseTag() = TNLabelCloseTag

    fun getORGAN_CENTER_PHONE_NUMBER() = ORGAN_CENTER_PHONE_NUMBER

    fun getSOLID_BLOCK() = SOLID_BLOCK

    fun getHOLLOW_BLOCK() = HOLLOW_BLOCK

    fun getSMALL_SOLID_BLOCK() = SMALL_SOLID_BLOCK

    fun getSMALL_HOLLOW_BLOCK() = SMALL_HOLLOW_BLOCK
}
