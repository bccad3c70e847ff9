/*
 * Connects a StringValidation model to a text-entry row of five views via Android data binding: a
 * label, a source EditText, a validation EditText and a validator-initials TextView under a root
 * LinearLayout. Property notifications from the model are turned into bits in mDirtyFlags by
 * onChangeModel, and executeBindings then re-reads just the flagged properties and writes them to
 * the views. Edits in the text views are copied back into the model by the three inverse
 * listeners, and focus changes on both EditTexts reach the model through
 * _internalCallbackOnFocusChange. Instances come from the static inflate and bind methods, and the
 * views stay empty until setModel supplies a model.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnFocusChangeListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelvenix.ett.app.R;
import org.pelvenix.ett.app.domain.model.Validator;
import org.pelvenix.ett.app.domain.model.enums.FieldState;
import org.pelvenix.ett.app.domain.model.enums.FieldType;
import org.pelvenix.ett.app.validation.ValidationBindings;
import org.pelvenix.ett.app.validation.viewmodel.StringValidation;

/**
 * Implements the focus listener callback so the two OnFocusChangeListener objects created in the
 * constructor can route events back here by id.
 */
public class ValidationEditTextBinding extends ViewDataBinding implements OnFocusChangeListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView label;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText source;
    @NonNull
    public final EditText validation;
    @NonNull
    public final TextView validatorInitials;
    @Nullable
    private final View.OnFocusChangeListener validationFocusCallback;
    @Nullable
    private final View.OnFocusChangeListener sourceFocusCallback;
    /**
     * May be null; executeBindings, the inverse listeners and the focus callback all check it
     * before use.
     */
    @Nullable
    private StringValidation mModel;
    /**
     * Called by the TextWatcher attached to source during a full rebind; reads the current text
     * and stores it with setSource, ignoring the edit while no model is set.
     */
    private InverseBindingListener sourceTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.source
            //         is model.setSource((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(source);
            // model
            StringValidation model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setSource(callbackArg_0);
            }
        }
    };
    /**
     * Same pattern for the validation field: the text goes to setValidation only when a model is
     * present.
     */
    private InverseBindingListener validationTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.validation
            //         is model.setValidation((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(validation);
            // model
            StringValidation model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setValidation(callbackArg_0);
            }
        }
    };
    private InverseBindingListener validatorInitialsTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.validator.initials
            //         is model.validator.setInitials((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(validatorInitials);
            // model.validator
            Validator modelValidator = (null);
            // model.validator != null
            boolean modelValidatorJavaLangObjectNull = false;
            // model
            StringValidation model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // The write-back needs two non-null links, model and model.validator; if either is
            // missing the typed initials are not stored in the model.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelValidator = model.getValidator();
                modelValidatorJavaLangObjectNull = (modelValidator) != (null);
                if (modelValidatorJavaLangObjectNull) {
                    modelValidator.setInitials(callbackArg_0);
                }
            }
        }
    };
    // Bits: 0x1 model, 0x2 source, 0x4 validation, 0x8 fieldState, 0x10 validator, 0x20 full rebind
    private long mDirtyFlags = -1L;

    /**
     * Wires the five views and both focus callbacks, then requests a full first binding pass.
     */
    public ValidationEditTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the count of observed local fields; only the model is observed, as
        // local id 0.
        super(bindingComponent, root, 1);
        // Maps the five tagged views of the layout to slots 0 to 4, matching the casts below; the
        // two static nulls mean no included layouts and no extra views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.source = (EditText) bindings[2];
        this.source.setTag(null);
        this.validation = (EditText) bindings[3];
        this.validation.setTag(null);
        this.validatorInitials = (TextView) bindings[4];
        this.validatorInitials.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from the view afterwards.
        setRootTag(root);
        // listeners
        this.validationFocusCallback = new OnFocusChangeListener(this, 2);
        this.sourceFocusCallback = new OnFocusChangeListener(this, 1);
        // Replaces the starting value -1 with the single bit 0x20, which every mask in
        // executeBindings tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the writers hold, so a bit set on another thread
        // is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the model variable is set here. Other ids return false.
        if (org.pelvenix.ett.app.BR.model == variableId) {
            setModel((StringValidation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable StringValidation Model) {
        // Switches the property-change listener to the new model under local id 0, which
        // onFieldChange expects.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 is part of every read mask in executeBindings, so a new model refreshes the
            // label, both texts, the state styling and the initials. Example: setModel(null) sets
            // 0x1, every read is skipped, and each view receives null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(org.pelvenix.ett.app.BR.model);
        // Schedules the rebind rather than running it now, so several changes in a row are applied
        // in one pass.
        super.requestRebind();
    }

    @Nullable
    public StringValidation getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so anything else returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModel((StringValidation) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(StringValidation Model, int fieldId) {
        // A BR._all notification marks the model bit, which refreshes everything as if a new model
        // were set.
        if (fieldId == org.pelvenix.ett.app.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == org.pelvenix.ett.app.BR.source) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == org.pelvenix.ett.app.BR.validation) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == org.pelvenix.ett.app.BR.fieldState) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == org.pelvenix.ett.app.BR.validator) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen together under the lock, so notifications during the view writes
        // below set bits for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelValidatorInitials = null;
        TextWatcher modelValidationTextWatcher = null;
        Validator modelValidator = null;
        FieldState modelFieldState = null;
        String modelValidation = null;
        FieldType modelFieldType = null;
        StringValidation model = mModel;
        String modelSource = null;
        TextWatcher modelSourceTextWatcher = null;
        String modelFieldTypeDescription = null;

        // Each inner mask combines one property bit with 0x1 and 0x20. Example: a BR.fieldState
        // notification sets 0x8; only 0x29 matches it, so only model.fieldState is read and only
        // the color and drawable are reapplied.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (((dirtyFlags & 0x25L) != 0)) {

                if (model != null) {
                    // read model.validation
                    modelValidation = model.getValidation();
                }
            }
            if (((dirtyFlags & 0x29L) != 0)) {

                if (model != null) {
                    // read model.fieldState
                    modelFieldState = model.getFieldState();
                }
            }
            // The label and the model's two text watchers have no property bit of their own, so
            // they change only with the model or on a full rebind.
            if (((dirtyFlags & 0x21L) != 0)) {

                if (model != null) {
                    // read model.sourceTextWatcher
                    modelSourceTextWatcher = model.sourceTextWatcher;
                    // read model.validationTextWatcher
                    modelValidationTextWatcher = model.validationTextWatcher;
                    // read model.fieldType
                    modelFieldType = model.getFieldType();
                }


                // No field type means a null label text.
                if (modelFieldType != null) {
                    // read model.fieldType.description
                    modelFieldTypeDescription = modelFieldType.getDescription();
                }
            }
            if (((dirtyFlags & 0x31L) != 0)) {

                if (model != null) {
                    // read model.validator
                    modelValidator = model.getValidator();
                }

                // Initials remain null when the model or its validator is absent.
                if (modelValidator != null) {
                    // read model.validator.initials
                    modelValidatorInitials = modelValidator.getInitials();
                }
            }
            if (((dirtyFlags & 0x23L) != 0)) {

                if (model != null) {
                    // read model.source
                    modelSource = model.getSource();
                }
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.label, modelFieldTypeDescription);
            // The model's watchers are added with addTextChangedListener each time this block
            // runs, next to the inverse watchers set in the 0x20 block.
            this.source.addTextChangedListener(modelSourceTextWatcher);
            this.validation.addTextChangedListener(modelValidationTextWatcher);
        }
        // Runs before the source and validation writes below, so on a full rebind both writes
        // happen with the inverse watchers already attached and can be pushed back into the model.
        if ((dirtyFlags & 0x20L) != 0) {
            this.source.setOnFocusChangeListener(sourceFocusCallback);
            // setTextWatcher tracks one adapter watcher per view, so a later full rebind replaces
            // it instead of stacking a second one.
            TextViewBindingAdapter.setTextWatcher(this.source, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, sourceTextChanged);
            this.validation.setOnFocusChangeListener(validationFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.validation, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, validationTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.validatorInitials, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, validatorInitialsTextChanged);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.source, modelSource);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.validation, modelValidation);
        }
        // One field state feeds both the validation field's color and the initials drawable.
        if ((dirtyFlags & 0x29L) != 0) {
            ValidationBindings.setColorForState(this.validation, modelFieldState);
            ValidationBindings.setValidationDrawable(this.validatorInitials, modelFieldState);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.validatorInitials, modelValidatorInitials);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId, View callbackArg_0, boolean callbackArg_1) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // The sourceId is the id given when each OnFocusChangeListener was built; the view
        // argument goes unused and events are dropped while no model is set.
        switch (sourceId) {
            // Source focus changes go to editTextFocusChanged with the new has-focus flag.
            case 1: {
                // model
                StringValidation model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.editTextFocusChanged(callbackArg_1);
                }
                break;
            }
            // Validation focus is recorded through setValidationFocused.
            case 2: {
                // model
                StringValidation model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.setValidationFocused(callbackArg_1);
                }
                break;
            }
        }
    }

    @NonNull
    public static ValidationEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ValidationEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates validation_edit_text, attaching to root only when attachToRoot
        // is true.
        return (ValidationEditTextBinding) DataBindingUtil.<ValidationEditTextBinding>inflate(inflater, R.layout.validation_edit_text, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ValidationEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ValidationEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then handed to bind.
        return bind(inflater.inflate(R.layout.validation_edit_text, null, false), bindingComponent);
    }

    @NonNull
    public static ValidationEditTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ValidationEditTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check rejects any view not inflated from validation_edit_text, including an
        // untagged one, with a RuntimeException.
        if (!"layout/validation_edit_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ValidationEditTextBinding(bindingComponent, view);
    }
}
