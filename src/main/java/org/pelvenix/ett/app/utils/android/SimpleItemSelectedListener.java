/*
 * Both callbacks are empty, so a subclass that reacts only to selections needs no empty
 * onNothingSelected of its own.
 */
package org.pelvenix.ett.app.utils.android;

import android.view.View;
import android.widget.AdapterView;

/**
 * An OnItemSelectedListener that does nothing, for callers that override only what they need.
 */
public class SimpleItemSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
