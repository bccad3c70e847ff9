/*
 * Keeps a source date field and its retyped validation in step, reusing the string validation
 * model it extends. Both strings are parsed to dates at construction. Each field's
 * DateFormattingTextWatcher later hands over a built date through onDateConstructed. Source edits
 * clear the validation text, and focused source edits defer their report to dateTextFocusChanged.
 * Validation edits compare the two dates and notify the listener.
 */
package org.pelvenix.ett.app.validation.viewmodel;

import android.support.annotation.NonNull;
import android.text.TextWatcher;

import java.util.Date;

import org.pelvenix.ett.app.domain.model.Validator;
import org.pelvenix.ett.app.domain.model.enums.FieldState;
import org.pelvenix.ett.app.domain.model.enums.FieldType;
import org.pelvenix.ett.app.utils.DTUtils;
import org.pelvenix.ett.app.utils.android.DateFormattingTextWatcher;
import org.pelvenix.ett.app.validation.ValidationChangedListener;

public class DateValidation extends StringValidation {

    /**
     * Parsed dates kept beside the inherited strings; the watchers overwrite them with whatever
     * date they are handed, which may be null.
     */
    private Date sourceDate, validationDate;

    public DateValidation(final ValidationChangedListener validationChangedListener,
                          final String source,
                          final String validation,
                          final Validator validator,
                          final FieldType fieldType) {
        super(validationChangedListener, source, validation, validator, fieldType);
        this.sourceDate      = DTUtils.convertStringToDate(source);
        this.validationDate  = DTUtils.convertStringToDate(validation);
    }

    private Date getValidationDate() {
        return this.validationDate;
    }

    public Date getSourceDate() {
        return this.sourceDate;
    }

    /**
     * The pending flag is tested before the focus is recorded, so a source edited while focused is
     * reported once, with true, when this is next called, whichever way focus moved.
     */
    public void dateTextFocusChanged(boolean hasFocus) {
        if (didSourceFieldChange) {
            validationChangedListener.onSourceChanged(true, this);
            didSourceFieldChange = false;
        }
        setSourceFocused(hasFocus);
    }

    public final TextWatcher dateValidationTextWatcher = new DateFormattingTextWatcher() {
        @Override
        public void onDateConstructed(final Date date, @NonNull final String dateString) {
            validationDate = date;
            FieldState fieldState;
            Date originalDate = getSourceDate();

            if (originalDate == null) {
                fieldState = FieldState.NOT_ENTERED;
            } else {
                Date newDate = getValidationDate();
                // Dates match only when compareTo returns 0, meaning the same millisecond instant;
                // a null validation date counts as unmatched.
                fieldState = (newDate == null) ? FieldState.NOT_VALIDATED :
                        (originalDate.compareTo(getValidationDate()) == 0) ?    FieldState.VALIDATED:
                                                                                FieldState.NOT_VALIDATED;
            }

            setFieldState(fieldState);
            Boolean isValidated = fieldState == FieldState.VALIDATED;

            if (dateString.isEmpty() && !isValidated) {
                setValidator(null);
                // field has been cleared and is still not validated
                validationChangedListener.onSourceChanged(false, DateValidation.this);
            } else {
                // either the field has changed so we need to check the change or it is a good old validation
                validationChangedListener.onValidationChanged(DateValidation.this, isValidated);
            }
        }
    };

    /**
     * Unlike the string source watcher, this one never calls the listener itself; a focused edit
     * only sets the pending flag for dateTextFocusChanged.
     */
    public final TextWatcher dateSourceTextWatcher = new DateFormattingTextWatcher() {
        @Override
        public void onDateConstructed(Date date, @NonNull String dateString) {
            FieldState fieldState;
            sourceDate = date;

            // Empty text and text the watcher could not turn into a date both give NOT_ENTERED, so
            // only a parsed date yields NOT_VALIDATED.
            if (dateString.length() == 0) {
                fieldState = FieldState.NOT_ENTERED;
            } else {
                fieldState = (date == null) ?
                        FieldState.NOT_ENTERED :
                        FieldState.NOT_VALIDATED;
            }

            // Only edits made while the source field has focus drop the validator; every edit
            // still clears the validation text and resets the state below.
            if (isSourceFocused) {
                didSourceFieldChange = true;
                setValidator(null);
            }
            setValidation("");
            setFieldState(fieldState);
        }
    };
}
