/*
 * Key listener for time inputs: it refuses other characters, and its input type asks the keyboard
 * for a time layout.
 */
package org.pelvenix.ett.app.utils.android

import android.text.InputType
import android.text.method.NumberKeyListener

/**
 * Accepts digits and colons, on a time keyboard.
 */
object SimpleTimeKeyListener : NumberKeyListener() {
    override fun getAcceptedChars() = "0123456789:".toCharArray()

    override fun getInputType() = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_TIME
}
