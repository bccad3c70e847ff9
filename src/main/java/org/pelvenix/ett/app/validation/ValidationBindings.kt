package org.pelvenix.ett.app.validation

import android.content.Context
import android.databinding.BindingAdapter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.text.method.TransformationMethod
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import java.util.Date
import kotlin.jvm.JvmStatic
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.utils.extensions.getBackgroundColor
import org.pelvenix.ett.app.utils.extensions.getAgeFromBirthday

/**
 * Data binding adapters used to show validation values and states on views.
 */
object ValidationBindings {

    /**
     * Set the String for the age TextView using the "age_formatter" @string resource
     * @param textView: the TextView that will have its text set
     * @param date: the Date to be parsed into years and recorded
     */
    @BindingAdapter(value = ["ageString"])
    @JvmStatic
    fun setAgeText(textView: TextView, date: Date?) {
        // A null birthday is shown as age 0 rather than leaving the text unset.
        val age = date?.getAgeFromBirthday() ?: 0
        textView.text = textView.context.getString(R.string.age_formatter, age)
    }

    /**
     * Places the state icon at the start (left) of the text, sized to its intrinsic bounds.
     */
    @BindingAdapter(value = ["validationDrawable"])
    @JvmStatic
    fun setValidationDrawable(textView: TextView, state: FieldState) {
        textView.setCompoundDrawablesWithIntrinsicBounds(textView.context.getDrawableForState(state), null, null, null)
    }

    /**
     * Same icon as validationDrawable, but placed at the end (right) of the text, as for headers.
     */
    @BindingAdapter(value = ["headerDrawable"])
    @JvmStatic
    fun setHeaderDrawable(textView: TextView, state: FieldState) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, textView.context.getDrawableForState(state), null)
    }

    @BindingAdapter(value = ["validationImage"])
    @JvmStatic
    fun setValidationImage(imageView: ImageView, state: FieldState) {
        imageView.setImageDrawable(imageView.context.getDrawableForState(state))
    }

    @JvmStatic
    private fun Context.getDrawableForState(state: FieldState): Drawable {
        val mode = PorterDuff.Mode.SRC_IN
        val color = getColorForState(this, state)
        // ContextCompat.getDrawable may return null; the !! below then throws NullPointerException
        // instead of binding no icon.
        return when (state) {
            FieldState.NOT_ENTERED -> ContextCompat.getDrawable(this, R.drawable.ic_warning_black_36dp)
            FieldState.NOT_VALIDATED -> ContextCompat.getDrawable(this, R.drawable.ic_clear_black_36dp)
            FieldState.VALIDATED -> ContextCompat.getDrawable(this, R.drawable.ic_check_circle_black_36dp)
        }!!.apply {
            // Drawables loaded from one resource share state, so without mutate() the color filter
            // would tint every other use of the same icon.
            mutate()
            // SRC_IN keeps the icon's shape and replaces its color with the state color.
            setColorFilter(color, mode)
        }
    }

    @BindingAdapter(value = ["validationColor"])
    @JvmStatic
    fun setColorForState(view: View, state: FieldState) {
        val color = getColorForState(view.context, state)
        val backgroundColor: Int = view.getBackgroundColor()
        // if the color is -1 then no color was set
        // if the color was set, check if it's the same. If it is, don't do anything.
        // otherwise, set the background color
        when {
            // Both branches apply the same color; a view whose background already matches is left
            // untouched.
            backgroundColor == -1 -> // no color
                view.setBackgroundColor(color)
            backgroundColor != color -> // not the same color
                view.setBackgroundColor(color)
        }

    }

    /**
     * Sets the transformation method on the Spinner's selected TextView. If no item view exists yet, it is applied
     * on the next selection and the original listener is restored.
     */
    @JvmStatic
    fun setTransformationMethod(spinner: Spinner, transformationMethod: TransformationMethod?) {
        // selectedView is null until the Spinner has laid out its selected item, so the method is
        // applied later in that case.
        val currentView = spinner.selectedView
        if (currentView == null) {
            // view doesn't exist yet
            // get the origin listener
            val originListener = spinner.onItemSelectedListener
            // This wrapper only handles the first selection: it puts the original listener back
            // and does not forward that selection to it.
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Nothing-selected events leave the wrapper installed until an item is selected.
                override fun onNothingSelected(parent: AdapterView<*>) {
                    // not implemented
                }

                override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {

                    spinner.onItemSelectedListener = originListener
                    if (view is TextView) {
                        view.transformationMethod = transformationMethod
                    }
                }

            }
        } else {
            if (currentView is TextView) {
                currentView.transformationMethod = transformationMethod
            }
        }
    }

    /**
     * To avoid using entry/value pairs for the given [FieldType]'s, use this method to pull the proper String Array and pass it back.
     *
     * Eliminates dependence on index in the values array to find which entry is actually selected.
     * @param context the Context used to read the resources
     * @param type the FieldType to use to lookup values
     * @return [Array] of [String] object containing entries of [FieldType]
     */
    @JvmStatic
    fun getValidationEntries(context: Context, type: FieldType): Array<String> {
        // Only HIGH_RISK, ABO and the infectious disease types have entries; any other FieldType
        // throws IllegalArgumentException.
        return when (type) {
            FieldType.HIGH_RISK -> context.resources.getStringArray(R.array.high_risk_values)
            FieldType.ABO -> context.resources.getStringArray(R.array.abos)
            FieldType.HCV_NAT, FieldType.ANTI_HCV, FieldType.HBV_NAT, FieldType.HIV_NAT, FieldType.HBSAG,
            FieldType.HIV_AG_AB_COMBO, FieldType.ANTI_HIV_I_II, FieldType.ANTI_HBC -> context.resources.getStringArray(R.array.infectious_disease_values)
            else -> throw IllegalArgumentException("Invalid argument given to create Adapter: $type")
        }
    }

    /**
     * Get the color for the given [FieldState]
     * @param context the Context used to read the colors
     * @param state the FieldState
     * @return Int
     */
    @JvmStatic
    fun getColorForState(context: Context, state: FieldState): Int {
        // The when covers every FieldState, so each state always maps to one color.
        return when (state) {
            FieldState.NOT_ENTERED -> ContextCompat.getColor(context, R.color.color_not_entered)
            FieldState.NOT_VALIDATED -> ContextCompat.getColor(context, R.color.color_invalid)
            FieldState.VALIDATED -> ContextCompat.getColor(context, R.color.color_valid)
        }
    }
}
