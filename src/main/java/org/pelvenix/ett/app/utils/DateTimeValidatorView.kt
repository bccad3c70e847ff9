/*
 * Gives date and time validation the colour for each field state and the message for each invalid,
 * future or too old date or time.
 */
package org.pelvenix.ett.app.utils

import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.presentation.BaseView

interface DateTimeValidatorView : BaseView {
    fun getValidatorColor(fieldState: FieldState): Int
    fun getInvalidDateMessage(): String
    fun getInvalidTimeMessage(): String
    fun getFutureTimeMessage(): String
    fun getFutureDateMessage(): String
    fun getOldDateMessage(): String
    fun getOldTimeMessage(): String
}
