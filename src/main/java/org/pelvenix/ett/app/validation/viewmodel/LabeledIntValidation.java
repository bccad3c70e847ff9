/*
 * Extends the position-based validation with an editable, observable label that takes the place of
 * the field type's description. Its label text watcher resets the source position to 0 when the
 * label is emptied. It then reports a source change to the listener, passing the focus flag last
 * set through setLabelIsFocused.
 */
package org.pelvenix.ett.app.validation.viewmodel;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;

import org.pelvenix.ett.app.BR;
import org.pelvenix.ett.app.domain.model.Validator;
import org.pelvenix.ett.app.domain.model.enums.FieldType;
import org.pelvenix.ett.app.utils.android.SimpleTextWatcher;
import org.pelvenix.ett.app.validation.ValidationChangedListener;

public class LabeledIntValidation extends IntValidation {

    @Override
    @Bindable
    @NonNull
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(@NonNull String label) {
        this.label = label;
        notifyPropertyChanged(BR.label);
    }

    private String label;
    /**
     * Stays false until setLabelIsFocused is called, and is read only as the flag passed to
     * onSourceChanged.
     */
    private boolean isLabelFocused;

    public void setLabelIsFocused(boolean isLabelFocused) {
        this.isLabelFocused = isLabelFocused;
    }

    public final TextWatcher labelTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Resetting to 0 makes getSource return an empty string for the emptied label.
            if (s.length() == 0) {
                setSourcePosition(0);
            }

            // Reported on every label edit, not only when it is emptied; fieldState is left
            // unchanged.
            validationChangedListener.onSourceChanged(isLabelFocused, LabeledIntValidation.this);
        }
    };

    public LabeledIntValidation(final ValidationChangedListener validationChangedListener,
                         final int sourcePosition,
                         final int validationPosition,
                         final Validator validator,
                         final FieldType fieldType,
                         final String label) {
        super(validationChangedListener, sourcePosition, validationPosition, validator, fieldType);
        this.label = label;
    }
}
