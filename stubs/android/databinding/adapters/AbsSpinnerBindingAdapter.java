// Stand-in for the Android data binding runtime: android:entries on a spinner, set from an array.
package android.databinding.adapters;

import android.widget.AbsSpinner;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import java.util.Objects;

public class AbsSpinnerBindingAdapter {
    // Keeps the current adapter when it already holds these entries, so the selection survives.
    public static void setEntries(AbsSpinner view, CharSequence[] entries) {
        if (entries == null) {
            view.setAdapter(null);
            return;
        }
        SpinnerAdapter old = view.getAdapter();
        if (old != null && old.getCount() == entries.length) {
            int i = 0;
            while (i < entries.length && Objects.equals(entries[i], old.getItem(i))) {
                i++;
            }
            if (i == entries.length) {
                return;
            }
        }
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_item, entries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        view.setAdapter(adapter);
    }
}
