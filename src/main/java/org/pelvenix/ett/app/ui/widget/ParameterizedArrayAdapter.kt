/*
 * Lets a subclass turn each item into row text. The platform ArrayAdapter inflates or reuses a
 * TextView and writes the item's toString into it, then the matching draw method overwrites that
 * text.
 */
package org.pelvenix.ett.app.ui.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * An ArrayAdapter of simple spinner rows whose text is drawn from the item by the subclass, for
 * the closed view and the drop-down rows separately.
 */
abstract class ParameterizedArrayAdapter<T>(context: Context, objects: List<T>)
    : ArrayAdapter<T>(context, android.R.layout.simple_spinner_item, objects) {

    abstract fun drawSelectedView(textView: TextView, model: T)

    abstract fun drawDropDownView(textView: TextView, model: T)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast holds only while the row layout is a bare TextView, and that goes for any
        // drop-down layout set later too.
        val textView = super.getView(position, convertView, parent) as TextView
        drawSelectedView(textView, getItem(position) as T)
        return textView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = super.getDropDownView(position, convertView, parent) as TextView
        drawDropDownView(textView, getItem(position) as T)
        return textView
    }
}
