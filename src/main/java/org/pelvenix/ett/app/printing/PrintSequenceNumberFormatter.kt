/*
 * Renders a sequence number as plain decimal text: 7 becomes "7".
 */
package org.pelvenix.ett.app.printing

internal object PrintSequenceNumberFormatter : (Int) -> String {

    override fun invoke(number: Int): String {
        return "$number"
    }
}
