/*
 * Holds a text field and its retyped validation as observable strings, tracking their match in a
 * FieldState along with the Validator that applies. A source edit stores the text, clears the
 * validation, resets the state and reports a source change. A validation edit compares the texts
 * exactly and reports a result or, for an empty unmatched entry, a source change. Focused source
 * edits also set a flag that editTextFocusChanged turns into a deferred report.
 */
package org.pelvenix.ett.app.validation.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;

import org.jetbrains.annotations.NotNull;
import org.pelvenix.ett.app.BR;
import org.pelvenix.ett.app.domain.model.Validator;
import org.pelvenix.ett.app.domain.model.enums.FieldState;
import org.pelvenix.ett.app.domain.model.enums.FieldType;
import org.pelvenix.ett.app.utils.android.SimpleTextWatcher;
import org.pelvenix.ett.app.validation.ValidationChangedListener;

public class StringValidation extends BaseObservable implements ValidationModel {

    private String source, validation;

    public StringValidation(final ValidationChangedListener validationChangedListener,
                            final String source,
                            final String validation,
                            final Validator validator,
                            final FieldType fieldType) {
        this.validationChangedListener  = validationChangedListener;
        this.fieldType                  = fieldType;
        this.source                     = source;
        this.validation                 = validation;
        this.validator                  = validator;

        // A null source would throw here; an empty source is NOT_ENTERED whatever the validation,
        // and otherwise equal strings start VALIDATED.
        if (source.isEmpty()) {
            fieldState = FieldState.NOT_ENTERED;
        } else {
            fieldState = source.equals(validation) ? FieldState.VALIDATED : FieldState.NOT_VALIDATED;
        }
    }

    /**
     * Both flags are set from outside through the setters; in this class the validation flag is
     * read only by shouldUpdateValidator and the source flag only by the source watcher.
     */
    private boolean isValidationFocused;
    boolean isSourceFocused;

    final ValidationChangedListener validationChangedListener ;

    public void setValidationFocused(boolean isValidationFocused) {
        this.isValidationFocused = isValidationFocused;
    }

    public void setSourceFocused(boolean isSourceFocused) {
        this.isSourceFocused = isSourceFocused;
    }

    @Override
    @Bindable
    @NonNull
    public String getSource() {
        return source;
    }

    @Override
    public void setSource(@NonNull String source) {
        this.source = source;
        notifyPropertyChanged(BR.source);
    }

    @Override
    @Bindable
    @NonNull
    public String getValidation() {
        return validation;
    }

    @Override
    public void setValidation(@NonNull String validation) {
        this.validation = validation;
        notifyPropertyChanged(BR.validation);
    }

    @Override
    @Bindable
    @NonNull
    public Validator getValidator() {
        return this.validator;
    }

    @Override
    public void setValidator(Validator validator) {
        this.validator = validator;
        notifyPropertyChanged(BR.validator);
    }

    @Override
    public boolean shouldUpdateValidator() {
        return isValidationFocused && (fieldState != FieldState.NOT_ENTERED);
    }

    @Override
    @NonNull
    public String getLabel() {
        return fieldType.getDescription();
    }

    @Override
    public void setLabel(@NotNull String label) {
        // do nothing
    }

    protected final FieldType fieldType;
    /**
     * Set by a focused source edit and cleared once editTextFocusChanged, or dateTextFocusChanged
     * in the date subclass, reports it.
     */
    boolean didSourceFieldChange;
    @NonNull
    public FieldType getFieldType() {
        return this.fieldType;
    }

    @Override
    @NonNull
    @Bindable
    public FieldState getFieldState() {
        return fieldState;
    }

    @Override
    public void setFieldState(@NonNull FieldState fieldState) {
        this.fieldState = fieldState;
        notifyPropertyChanged(BR.fieldState);
    }

    private FieldState fieldState;
    protected Validator validator;

    /**
     * The pending flag is tested before the focus is recorded, so a change made while focused is
     * reported with true on the next call, whether focus was gained or lost.
     */
    public void editTextFocusChanged(boolean hasFocus) {
        if (didSourceFieldChange) {
            validationChangedListener.onSourceChanged(true, StringValidation.this);
            didSourceFieldChange = false;
        }
        setSourceFocused(hasFocus);
    }

    public final TextWatcher sourceTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            FieldState fieldState;
            // State comes from the raw length before whitespace is collapsed, so any non-empty
            // text, even only spaces, gives NOT_VALIDATED.
            fieldState = (s.length() == 0) ?    FieldState.NOT_ENTERED:
                                                FieldState.NOT_VALIDATED;
            // setSource notifies bound views with the raw text; the line below then rewrites the
            // field, turning "a   b" into "a b", without a further notification.
            setSource(s.toString());
            // collapse each run of whitespace into a single space
            source = source.replaceAll("\\s+", " ");

            if (isSourceFocused) {
                didSourceFieldChange = true;
                setValidator(null);
            }
            // The listener hears false on every source edit, the true report waits for the focus
            // change, and the state set next is always NOT_ENTERED or NOT_VALIDATED.
            validationChangedListener.onSourceChanged(false, StringValidation.this);
            setValidation("");
            setFieldState(fieldState);
        }
    };

    public final TextWatcher validationTextWatcher = new SimpleTextWatcher () {
        @Override
        public void afterTextChanged(Editable s) {
            String validation = s.toString();
            // Comparison uses the text just typed, held in the local validation, rather than the
            // stored field.
            String source = getSource();
            FieldState fieldState;

            // collapse each run of whitespace in the stored validation into a single space
            StringValidation.this.validation = StringValidation.this.validation.replaceAll("\\s+", " ");

            // Matching is exact, as in the constructor, so "abc" against "ABC" is NOT_VALIDATED.
            fieldState = (source.length() == 0) ?   FieldState.NOT_ENTERED :
                                              source.equals(validation) ?
                                                                                        FieldState.VALIDATED:
                                                                                        FieldState.NOT_VALIDATED;
            setFieldState(fieldState);
            Boolean isValidated = fieldState == FieldState.VALIDATED;
            // For example, source "x" with an emptied entry is NOT_VALIDATED and takes the
            // source-change path, while source "x" with entry "x" is VALIDATED and reports true.
            if (validation.isEmpty() && !isValidated) {
                // field has been cleared and is still not validated
                setValidator(null);
                validationChangedListener.onSourceChanged(false, StringValidation.this);
            } else {
                // either the field has changed so we need to check the change or it is a good old validation
                validationChangedListener.onValidationChanged(StringValidation.this, isValidated);
            }
        }
    };
}
