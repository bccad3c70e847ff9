package org.pelvenix.ett.app.casemanagement

import android.view.View
import android.widget.CheckBox

/**
 * Toggle listener for a row's checkbox; the row position is read from the checkbox tag, so the tag
 * must hold an Int or the cast fails.
 */
class CaseAdapterClickListener(private val adapter: CaseManagementActivity.CaseAdapter) : View.OnClickListener {
    override fun onClick(view: View?) {
        val cb = view as CheckBox
        val position = cb.tag as Int
        if (adapter.activity.isInActionMode) {
            when {
                // A checked box that is not the action-mode row is cleared, because only one case
                // can be selected at a time.
                cb.isChecked && adapter.activity.actionModePosition != position ->
                    // another case has already been selected, so deselect this one
                    cb.isChecked = false
                cb.isChecked && adapter.activity.actionModePosition == position ->
                    // click on the item already in action mode.
                    // cancel the action mode and move on
                    adapter.activity.cancelActionMode()
                !cb.isChecked && adapter.activity.actionModePosition == position ->
                    // we're unchecking the case in action mode, so exit action mode
                    adapter.activity.cancelActionMode()
            }
        } else {
            // Outside action mode, checking a row starts action mode for that position and
            // unchecking cancels it.
            if (cb.isChecked) {
                adapter.activity.startActionMode(position)
            } else {
                adapter.activity.cancelActionMode()
            }
        }
    }
}
