/*
 * Binds a DateValidation model to a five-view date row through Android data binding: a label, a
 * source EditText, a validation EditText and a validator-initials TextView inside a root
 * LinearLayout. Model property changes set bits in mDirtyFlags via onChangeModel, and
 * executeBindings later reads only the model properties whose bits are set and pushes them into
 * the views. Text typed into the three text views flows back into the model through the inverse
 * listeners, and focus changes on the two EditTexts reach the model through
 * _internalCallbackOnFocusChange. A binding is made by the static inflate or bind methods, and the
 * views show no model data until setModel is called.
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
import org.pelvenix.ett.app.validation.viewmodel.DateValidation;

/**
 * Also acts as the focus listener target: each OnFocusChangeListener built in the constructor
 * carries an id that is handed back to _internalCallbackOnFocusChange.
 */
public class ValidationDateBinding extends ViewDataBinding implements OnFocusChangeListener.Listener {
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
    /**
     * Reports focus on the validation field with callback id 2; it is installed on the view only
     * during a full rebind.
     */
    @Nullable
    private final View.OnFocusChangeListener validationFocusCallback;
    @Nullable
    private final View.OnFocusChangeListener sourceFocusCallback;
    /**
     * Null until setModel runs; executeBindings, the inverse listeners and the focus callback all
     * check it before use.
     */
    @Nullable
    private DateValidation mModel;
    /**
     * Invoked by the TextWatcher that executeBindings attaches to source on a full rebind; it
     * copies the current text into model.source and drops the edit while no model is set.
     */
    private InverseBindingListener sourceTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.source
            //         is model.setSource((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(source);
            // model
            DateValidation model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setSource(callbackArg_0);
            }
        }
    };
    private InverseBindingListener validationTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.validation
            //         is model.setValidation((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(validation);
            // model
            DateValidation model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setValidation(callbackArg_0);
            }
        }
    };
    /**
     * Writes the initials text back to model.validator; both the model and its validator must be
     * non-null, otherwise the text stays only in the view.
     */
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
            DateValidation model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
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
     * Pulls the five views out of the inflated tree, wires the focus callbacks, then marks
     * everything dirty so the first executeBindings does a full pass.
     */
    public ValidationDateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; only the model is registered, under id 0
        // in setModel.
        super(bindingComponent, root, 1);
        // Collects the tagged views of the layout into an array of five, indexed 0 to 4 in the
        // order of the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.label = (TextView) bindings[1];
        // Clears the tag that mapBindings used to find this view.
        this.label.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.source = (EditText) bindings[2];
        this.source.setTag(null);
        this.validation = (EditText) bindings[3];
        this.validation.setTag(null);
        this.validatorInitials = (TextView) bindings[4];
        this.validatorInitials.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        this.validationFocusCallback = new OnFocusChangeListener(this, 2);
        this.sourceFocusCallback = new OnFocusChangeListener(this, 1);
        // Leaves only the full-rebind bit 0x20 set, replacing the initial -1; since every mask in
        // executeBindings includes 0x20, the first pass reads and writes everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 0x20 alone already selects every block in
            // executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any leftover bit, including the full-rebind bit, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // For any other id nothing is bound and false is returned, telling the caller this layout
        // does not use that variable.
        if (org.pelvenix.ett.app.BR.model == variableId) {
            setModel((DateValidation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable DateValidation Model) {
        // Moves the property-change listener to the new model under local id 0, so its later
        // notifications arrive in onFieldChange as case 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 appears in every read mask, so replacing the model refreshes all views; with
            // a null model they all get null text and a null field state.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding's own model property hear about the swap.
        notifyPropertyChanged(org.pelvenix.ett.app.BR.model);
        super.requestRebind();
    }

    @Nullable
    public DateValidation getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the model, is ever registered, so any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeModel((DateValidation) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(DateValidation Model, int fieldId) {
        // BR._all means the whole model changed, so it is treated like a new model and sets bit
        // 0x1.
        if (fieldId == org.pelvenix.ett.app.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class a rebind is needed; an unrecognised property id
            // returns false and schedules nothing.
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
        // Takes the flags and clears them under the lock, so a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelValidatorInitials = null;
        TextWatcher modelDateValidationTextWatcher = null;
        TextWatcher modelDateSourceTextWatcher = null;
        Validator modelValidator = null;
        String modelValidation = null;
        FieldState modelFieldState = null;
        FieldType modelFieldType = null;
        DateValidation model = mModel;
        String modelSource = null;
        String modelFieldTypeDescription = null;

        // 0x3f covers all six bits; each inner mask is one property bit plus 0x1 (model) and 0x20
        // (full rebind). Example: a BR.validation notification sets only 0x4, so only the 0x25
        // block reads, and only the validation text is rewritten.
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
            // Label text and both of the model's text watchers have no property bit of their own,
            // so they refresh only on a new model or a full rebind.
            if (((dirtyFlags & 0x21L) != 0)) {

                if (model != null) {
                    // read model.dateSourceTextWatcher
                    modelDateSourceTextWatcher = model.dateSourceTextWatcher;
                    // read model.dateValidationTextWatcher
                    modelDateValidationTextWatcher = model.dateValidationTextWatcher;
                    // read model.fieldType
                    modelFieldType = model.getFieldType();
                }


                // A model without a field type leaves the label text null.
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

                // The initials stay null if either the model or its validator is missing.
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
            // runs, alongside the inverse watchers installed in the 0x20 block.
            this.source.addTextChangedListener(modelDateSourceTextWatcher);
            this.validation.addTextChangedListener(modelDateValidationTextWatcher);
        }
        // Runs before the 0x20 block, so on a full rebind this source write happens before
        // sourceTextChanged is attached and is not echoed back through it.
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.source, modelSource);
        }
        // Focus listeners and inverse text watchers do not depend on the model, so they are
        // installed on full rebinds only; the inverse listeners read mModel at the moment the text
        // changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.source.setOnFocusChangeListener(sourceFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.source, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, sourceTextChanged);
            this.validation.setOnFocusChangeListener(validationFocusCallback);
            TextViewBindingAdapter.setTextWatcher(this.validation, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, validationTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.validatorInitials, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, validatorInitialsTextChanged);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.validation, modelValidation);
        }
        // Field state drives both the validation field's color and the drawable on the initials
        // view, so both update on the same bits.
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
        // Branches on the id given to each OnFocusChangeListener in the constructor; the view
        // argument is not used, and with no model the event is dropped.
        switch (sourceId) {
            // Source focus gains and losses go to dateTextFocusChanged with the has-focus flag.
            case 1: {
                // model
                DateValidation model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.dateTextFocusChanged(callbackArg_1);
                }
                break;
            }
            // Validation focus is stored as a property through setValidationFocused.
            case 2: {
                // model
                DateValidation model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.setValidationFocused(callbackArg_1);
                }
                break;
            }
        }
    }

    @NonNull
    public static ValidationDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ValidationDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the validation_date layout, attaching it to root only when
        // attachToRoot is true.
        return (ValidationDateBinding) DataBindingUtil.<ValidationDateBinding>inflate(inflater, R.layout.validation_date, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ValidationDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ValidationDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and never attaches, then binds the resulting root view
        // directly.
        return bind(inflater.inflate(R.layout.validation_date, null, false), bindingComponent);
    }

    @NonNull
    public static ValidationDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ValidationDateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view inflated from the validation_date layout carries this tag; any other
        // view, including one with no tag, throws a RuntimeException.
        if (!"layout/validation_date_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ValidationDateBinding(bindingComponent, view);
    }
}
