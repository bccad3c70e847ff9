/*
 * Answers each request with a fresh lookup of a colour or string resource from the held context;
 * nothing is cached.
 */
package org.pelvenix.ett.app.utils

import android.content.Context
import android.support.v4.content.ContextCompat
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.domain.model.enums.FieldState

/**
 * A DateTimeValidatorView for presenters with no view of their own, reading colours and messages
 * from the context.
 */
class DateTimeValidatorViewImpl(private val context: Context) : DateTimeValidatorView {
    // The same colours as ValidationBindings.getColorForState.
    override fun getValidatorColor(fieldState: FieldState) = ContextCompat.getColor(context, when (fieldState) {
        // The when is exhaustive, so a new FieldState will not compile until it gets a colour
        // here.
        FieldState.NOT_ENTERED -> R.color.color_not_entered
        FieldState.NOT_VALIDATED -> R.color.color_invalid
        FieldState.VALIDATED -> R.color.color_valid
    })
    /**
     * Each message getter resolves its string resource on every call, through the context held for
     * the life of this object.
     */
    override fun getInvalidDateMessage(): String = context.getString(R.string.invalid_date)
    override fun getInvalidTimeMessage(): String = context.getString(R.string.invalid_time)
    override fun getFutureTimeMessage(): String = context.getString(R.string.error_future_time)
    override fun getFutureDateMessage(): String = context.getString(R.string.error_future_date)
    override fun getOldDateMessage(): String = context.getString(R.string.error_old_date)
    override fun getOldTimeMessage(): String = context.getString(R.string.error_old_time)
}
