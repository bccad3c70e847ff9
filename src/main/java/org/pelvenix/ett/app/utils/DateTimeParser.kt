/*
 * Binds a date and a time TextView to a DateTimeValidationPresenter, so that each constructed edit
 * in either field re-validates both and reports the combined result. The init block installs key
 * listeners and formatting text watchers on both views; each watcher passes its own fresh string
 * plus the other view's current text into one shared listener. That listener colours and annotates
 * the fields as setBackgroundColor and setErrors allow, then calls onDateParsed with
 * getParsedDate. The presenter must have a view attached whenever a field changes, since every
 * colour and message lookup dereferences view() with !!.
 */
package org.pelvenix.ett.app.utils

import android.widget.TextView

import java.util.Date

import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.utils.android.DateFormattingTextWatcher
import org.pelvenix.ett.app.utils.android.SimpleDateKeyListener
import org.pelvenix.ett.app.utils.android.SimpleTimeKeyListener
import org.pelvenix.ett.app.utils.android.TimeFormattingTextWatcher
import org.pelvenix.ett.app.utils.extensions.isInFuture
import org.pelvenix.ett.app.utils.extensions.isMoreThanThreeDaysAgo
import org.pelvenix.ett.app.utils.extensions.setTimeWithDate
import org.pelvenix.ett.app.utils.extensions.textAsString

class DateTimeParser constructor(val presenter: DateTimeValidationPresenter, val dateText : TextView, val timeText : TextView, val setErrors : Boolean = true, val setBackgroundColor: Boolean = true, onDateParsed: (Date?) -> Unit = {}) {
    private var parsedDate: Date? = null

    init {

        val dateTimeChangedListener = { dateString: String, timeString: String ->
            val (dateValidatorColor, dateErrorMessage, date) = presenter.validateDate(dateString)

            if (setBackgroundColor) {
                dateText.setBackgroundColor(dateValidatorColor)
            }
            if (setErrors) {
                dateText.error = dateErrorMessage
            }

            if (dateValidatorColor == presenter.view()!!.getValidatorColor(
                            FieldState.NOT_VALIDATED)) {
                // Reached when the date came back with the NOT_VALIDATED colour: the time is not
                // validated at all, only reset in colour and cleared of its error.
                if (setBackgroundColor) {
                    timeText.setBackgroundColor(presenter.view()!!.getValidatorColor(
                                    FieldState.NOT_VALIDATED))
                }
                if (setErrors) {
                    timeText.error = null
                }
            }
            else {
                val (timeValidatorColor, timeErrorMessage, time) = presenter.validateTime(timeString)
                if (setBackgroundColor) {
                    timeText.setBackgroundColor(timeValidatorColor)
                }
                if (setErrors) {
                    timeText.error = timeErrorMessage
                }
                // Date and time are merged only when both parsed; the merged instant must be
                // neither in the future nor more than three days ago, and either failure moves
                // focus to the time field.
                if (time != null && date != null) {
                    val dateTime = date.setTimeWithDate(time)
                    if (dateTime.isInFuture()) {
                        if (setBackgroundColor) {
                            timeText.setBackgroundColor(presenter.view()!!.getValidatorColor(
                                            FieldState.NOT_VALIDATED))
                        }
                        if (setErrors) {
                            timeText.error = presenter.view()!!.getFutureTimeMessage()
                        }
                        timeText.requestFocus()
                    } else if (dateTime.isMoreThanThreeDaysAgo()) {
                        if (setBackgroundColor) {
                            timeText.setBackgroundColor(presenter.view()!!.getValidatorColor(
                                            FieldState.NOT_VALIDATED))
                        }
                        if (setErrors) {
                            timeText.error = presenter.view()!!.getOldTimeMessage()
                        }
                        timeText.requestFocus()
                    } else {
                        if (setBackgroundColor) {
                            timeText.setBackgroundColor(presenter.view()!!.getValidatorColor(
                                            FieldState.VALIDATED))
                        }
                        timeText.error = null
                    }
                }
            }
            onDateParsed(getParsedDate())
        }


        // add listener
        dateText.keyListener = SimpleDateKeyListener
        // The watcher reports through onDateConstructed, which re-runs the shared listener with
        // the time text as it stands at that moment.
        dateText.addTextChangedListener(object: DateFormattingTextWatcher() {

            override fun onDateConstructed(date: Date?, dateString: String) {
                dateTimeChangedListener(dateString, timeText.textAsString())
            }
        })

        timeText.keyListener = SimpleTimeKeyListener
        timeText.addTextChangedListener(object: TimeFormattingTextWatcher() {

            override fun onTimeConstructed(time: Date?, timeString: String) {
                dateTimeChangedListener(dateText.textAsString(), timeString)
            }
        })
    }

    private fun setParsedDate(dt: Date?) {
        this.parsedDate = dt
    }

    // Recomputes from the views' current text through validateDateTime instead of reading
    // parsedDate, so it returns null unless both fields parse and the merged instant is not in the
    // future.
    fun getParsedDate() : Date? {
        return presenter.validateDateTime(dateText.textAsString(), timeText.textAsString())
    }

}
