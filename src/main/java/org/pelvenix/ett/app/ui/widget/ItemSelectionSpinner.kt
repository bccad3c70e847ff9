/*
 * Lets several parts of a screen react to one Spinner, which holds only one
 * OnItemSelectedListener. The spinner installs its own listener once and passes each call to the
 * list, in the order the listeners were added.
 */
package org.pelvenix.ett.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

/**
 * A Spinner that passes each selection on to every listener added with addOnItemSelectedListener.
 */
class ItemSelectionSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : Spinner(context, attrs) {

    /**
     * Listeners are only ever added, so they live as long as the spinner.
     */
    private val listeners = mutableListOf<AdapterView.OnItemSelectedListener>()

    init {
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) =
                    listeners.forEach { it.onItemSelected(parent, view, position, id) }

            override fun onNothingSelected(parent: AdapterView<*>) = listeners.forEach { it.onNothingSelected(parent) }
        }
    }

    fun addOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener) {
        listeners.add(listener)
    }
}
