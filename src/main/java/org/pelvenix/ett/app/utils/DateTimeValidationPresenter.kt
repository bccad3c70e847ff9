/*
 * Turns date and time strings into a validator colour, an optional error message and a parsed
 * value, with colours and messages supplied by the attached DateTimeValidatorView. validateDate
 * and validateTime each return a Triple in that order, and validateDateTime combines their third
 * parts into one instant. Every method needs view() to be non-null, since each branch dereferences
 * it.
 */
package org.pelvenix.ett.app.utils

import java.util.Date

import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.utils.extensions.isInFuture
import org.pelvenix.ett.app.utils.extensions.isTimeInFuture
import org.pelvenix.ett.app.utils.extensions.setTimeWithDate

class DateTimeValidationPresenter : BasePresenter<DateTimeValidatorView>() {
    fun validateDate(dateString: String): Triple<Int, String?, Date?> {
        var validatorColor: Int
        var errorMessage: String? = null
        var date: Date? = null
        // Fewer than ten characters counts as not yet entered, so a partly typed date gets no
        // error message.
        if (dateString.isEmpty() || dateString.length < 10) {
            validatorColor = view()!!.getValidatorColor(FieldState.NOT_ENTERED)
        }
        else {
            if (!DTUtils.isDateValid(dateString)) {
                validatorColor = this.view()!!
                        .getValidatorColor(FieldState.NOT_VALIDATED)
                errorMessage = this.view()!!.getInvalidDateMessage()
            }
            else if (DTUtils.isDateInFuture(dateString)) {
                validatorColor = this.view()!!
                        .getValidatorColor(FieldState.NOT_VALIDATED)
                errorMessage = this.view()!!.getFutureDateMessage()
            }
            else if (DTUtils.isDateMoreThanThreeDaysAgo(dateString)) {
                validatorColor = this.view()!!
                        .getValidatorColor(FieldState.NOT_VALIDATED)
                errorMessage = this.view()!!.getOldDateMessage()
                // An old date is still returned along with its error, so validateDateTime can
                // combine it; a future or invalid date leaves the Date null.
                date = DTUtils.convertStringToDate(dateString)
            }
            else {
                validatorColor = this.view()!!
                        .getValidatorColor(FieldState.VALIDATED)
                date = DTUtils.convertStringToDate(dateString)
            }
        }
        return Triple(validatorColor, errorMessage, date)
    }

    fun validateTime(timeString: String): Triple<Int, String?, Date?> {
        var validatorColor: Int
        var errorMessage: String? = null
        var time: Date? = null
        // Shorter than HH:mm means not yet entered; only the validated branch parses the time, so
        // every error case returns a null Date.
        if (timeString.isEmpty() || timeString.length < 5) {
            validatorColor = view()!!.getValidatorColor(
                    FieldState.NOT_ENTERED)
        }
        else {

            if (!DTUtils.isTimeValid(timeString)) {
                validatorColor = this.view()!!
                        .getValidatorColor(FieldState.NOT_VALIDATED)
                errorMessage = this.view()!!.getInvalidTimeMessage()
            }
            else if (time.isTimeInFuture()) {
                validatorColor = this.view()!!
                        .getValidatorColor(FieldState.NOT_VALIDATED)
                errorMessage = this.view()!!.getFutureTimeMessage()
            }
            else {
                validatorColor = this.view()!!
                        .getValidatorColor(FieldState.VALIDATED)
                time = DTUtils.convertStringToTimeDate(timeString)
            }
        }
        return Triple(validatorColor, errorMessage, time)
    }

    fun validateDateTime(dateString: String, timeString: String) : Date? {

        val date = validateDate(dateString).third
        val time = validateTime(timeString).third
        // Yields a Date only when both parts parsed and the merged instant is not in the future,
        // e.g. today's date with a later time gives null, while an old date with a valid time
        // still gives a Date.
        return if (date != null && time != null) {

            val dateTime = date.setTimeWithDate(time)
            if (dateTime.isInFuture()) {
                null
            } else {
                dateTime
            }
        } else {
            null
        }
    }
}
