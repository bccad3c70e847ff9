/*
 * Models a source choice and a validation choice from selection lists as observable positions for
 * data binding, with position 0 meaning nothing is chosen. The string accessors map position 0 to
 * an empty string and other positions to their decimal text. Choosing a source resets the
 * validation to 0 and reports a source change. Choosing a validation compares the positions and
 * reports the result to the listener.
 */
package org.pelvenix.ett.app.validation.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import org.jetbrains.annotations.NotNull;
import org.pelvenix.ett.app.BR;
import org.pelvenix.ett.app.domain.model.Validator;
import org.pelvenix.ett.app.domain.model.enums.FieldState;
import org.pelvenix.ett.app.domain.model.enums.FieldType;
import org.pelvenix.ett.app.validation.ValidationChangedListener;

public class IntValidation extends BaseObservable implements ValidationModel {

    @Bindable
    public int getSourcePosition() {
        return sourcePosition;
    }

    public void setSourcePosition(int sourcePosition) {
        this.sourcePosition = sourcePosition;
        notifyPropertyChanged(BR.sourcePosition);
    }

    @Bindable
    public int getValidationPosition() {
        return validationPosition;
    }

    public void setValidationPosition(int validationPosition) {
        this.validationPosition = validationPosition;
        notifyPropertyChanged(BR.validationPosition);
    }

    /**
     * Selected list positions, where 0 stands for no choice; the setters notify bound views on
     * every write.
     */
    private int sourcePosition, validationPosition;

    public IntValidation(final ValidationChangedListener validationChangedListener,
                  final int sourcePosition,
                  final int validationPosition,
                  final Validator validator,
                  final FieldType fieldType) {
        this.validationChangedListener = validationChangedListener;
        this.fieldType = fieldType;
        this.validationPosition = validationPosition;
        this.sourcePosition = sourcePosition;
        this.validator = validator;

        // Initial state: source 2 with validation 2 starts VALIDATED, source 2 with validation 0
        // starts NOT_VALIDATED, and source 0 is NOT_ENTERED whatever the validation.
        if (sourcePosition == 0) {
            fieldState = FieldState.NOT_ENTERED;
        } else {
            fieldState = sourcePosition == validationPosition ? FieldState.VALIDATED : FieldState.NOT_VALIDATED;
        }
    }

    protected final FieldType fieldType;
    protected Validator validator;
    private FieldState fieldState;
    final ValidationChangedListener validationChangedListener ;

    @Override
    @NonNull
    public String getSource() {
        return sourcePosition == 0 ? "" : String.valueOf(sourcePosition);
    }

    @Override
    public void setSource(@NonNull String sourceText) {
        // Empty text maps back to position 0; text that is not a decimal integer makes
        // Integer.valueOf throw NumberFormatException.
        Integer source = sourceText.isEmpty() ? 0 : Integer.valueOf(sourceText);
        setSourcePosition(source);
    }

    @Override
    @NonNull
    public String getValidation() {
        return validationPosition == 0 ? "" : String.valueOf(validationPosition);
    }

    @Override
    public void setValidation(@NonNull String validationText) {
        int validation = validationText.isEmpty() ? 0 : Integer.valueOf(validationText);
        setValidationPosition(validation);
    }

    /**
     * Set true at the start of validationOnItemSelected and false at its end, so
     * shouldUpdateValidator can only return true from code called while that method runs, such as
     * the listener callbacks.
     */
    private boolean justSelectedValidation;

    @Override
    public boolean shouldUpdateValidator() {
        return justSelectedValidation && (fieldState != FieldState.NOT_ENTERED);
    }

    @NotNull
    @Override
    public String getLabel() {
        return fieldType.getDescription();
    }

    @Override
    public void setLabel(@NotNull String label) {
        // do nothing
    }

    @NonNull
    @Bindable
    @Override
    public Validator getValidator() {
        return validator;
    }

    @NonNull
    @Override
    public FieldType getFieldType() {
        return this.fieldType;
    }

    @NonNull
    @Bindable
    @Override
    public FieldState getFieldState() {
        return fieldState;
    }

    @Override
    public void setFieldState(@NonNull FieldState fieldState) {
        this.fieldState = fieldState;
        notifyPropertyChanged(BR.fieldState);
    }

    @Override
    public void setValidator(Validator validator) {
        this.validator = validator;
        notifyPropertyChanged(BR.validator);
    }

    /**
     * Focus is read before clearFocus runs, so the validator is dropped and the listener is told
     * true only when the list had focus at selection; picking position 3, say, gives NOT_VALIDATED
     * and resets the validation to 0.
     */
    public void sourceOnItemSelected(AdapterView<?> parent, View view, int position) {
        FieldState fieldState = position == 0 ? FieldState.NOT_ENTERED : FieldState.NOT_VALIDATED;
        setSourcePosition(position);
        if (parent.hasFocus()) {
            setValidator(null);
        }
        setValidationPosition(0);
        setFieldState(fieldState);
        validationChangedListener.onSourceChanged(parent.hasFocus(), IntValidation.this);
        parent.clearFocus();
    }

    public void validationOnItemSelected(AdapterView<?> parent, int position) {
        justSelectedValidation = true;
        int sourcePos = getSourcePosition();
        // A source of 0 or -1, the value of AdapterView.INVALID_POSITION, counts as nothing
        // entered; otherwise equal positions validate, so source 2 with pick 2 is VALIDATED and
        // pick 5 is NOT_VALIDATED.
        FieldState fieldState  = (sourcePos == 0 || sourcePos == -1 ) ?         FieldState.NOT_ENTERED:
                                (sourcePos == position)     ?         FieldState.VALIDATED:
                                                                                FieldState.NOT_VALIDATED;
        setValidationPosition(position);
        setFieldState(fieldState);
        Boolean isValidated = fieldState == FieldState.VALIDATED;

        // Picking 0 against a set source, for example source 2, is unmatched, so it clears the
        // validator and reports a source change instead of a result.
        if (position == 0 && !isValidated) {
            // user selected then unselected
            setValidator(null);
            validationChangedListener.onSourceChanged(false, IntValidation.this);
        } else {
            // user changed selection
            validationChangedListener.onValidationChanged(IntValidation.this, isValidated);
        }

        justSelectedValidation = false;
    }
}
