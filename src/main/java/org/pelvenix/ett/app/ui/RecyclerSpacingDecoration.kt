/*
 * Gives list rows an even gap without touching the item layouts; pass the gap in pixels.
 */
package org.pelvenix.ett.app.ui

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Puts spacingPx between consecutive items: every item but the first gets it as a top offset.
 */
class RecyclerSpacingDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no offset, so the list starts flush, and neither does a view whose
        // adapter position is NO_POSITION (-1).
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacingPx
        }
    }
}
