/*
 * Keeps an IntValidation model and a row of views in step in both directions: a label, a source
 * spinner, a validation spinner and an initials text view. Model changes reach the binding through
 * onFieldChange, setModel or invalidateAll, each of which sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes the flags under the lock, clears them and pushes only the
 * values whose bits are set. Going the other way, three InverseBindingListener fields write
 * spinner positions and typed initials back into the model. The two OnItemSelected callbacks
 * forward selections to model methods through _internalCallbackOnItemSelected. All listeners are
 * attached only on a pass where bit 0x20 is set, which invalidateAll sets from the constructor.
 */
package org.pelvenix.ett.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements the item-selected listener interface so that mCallback4 and mCallback5 can hand every
 * selection back to _internalCallbackOnItemSelected along with their own source id.
 */
public class ValidationSpinnerBinding  extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnItemSelected.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views that are
     * reached by id alone; mapBindings finds all five views through its five binding slots.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView label;
    @android.support.annotation.NonNull
    public final android.widget.Spinner source;
    @android.support.annotation.NonNull
    public final android.widget.Spinner validation;
    /**
     * Two-way bound to model.validator.initials: executeBindings writes the text into it, and
     * validatorInitialsandroidTextAttrChanged reads the edited text back out.
     */
    @android.support.annotation.NonNull
    public final android.widget.TextView validatorInitials;
    // variables
    @Nullable
    private org.pelvenix.ett.app.validation.viewmodel.IntValidation mModel;
    // listeners
    @Nullable
    private final android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback5;
    /**
     * Source id 1 is attached to the source spinner; mCallback5 uses id 2 and is attached to the
     * validation spinner. _internalCallbackOnItemSelected switches on these ids.
     */
    @Nullable
    private final android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback4;
    /**
     * Reads the source spinner's current position on every user change and stores it with
     * model.setSourcePosition. If no model is set, the change is dropped.
     */
    private android.databinding.InverseBindingListener sourceandroidSelectedItemPositionAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.sourcePosition
            //         is model.setSourcePosition((int) callbackArg_0)
            int callbackArg_0 = source.getSelectedItemPosition();
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            org.pelvenix.ett.app.validation.viewmodel.IntValidation model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setSourcePosition(((int) callbackArg_0));
            }
        }
    };
    /**
     * Mirrors the source listener for the validation spinner, storing its position through
     * model.setValidationPosition. It does nothing while mModel is null.
     */
    private android.databinding.InverseBindingListener validationandroidSelectedItemPositionAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.validationPosition
            //         is model.setValidationPosition((int) callbackArg_0)
            int callbackArg_0 = validation.getSelectedItemPosition();
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            org.pelvenix.ett.app.validation.viewmodel.IntValidation model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setValidationPosition(((int) callbackArg_0));
            }
        }
    };
    /**
     * Copies the edited text into the model's Validator. Both the model and its validator must be
     * non-null, otherwise the typed text is not stored anywhere.
     */
    private android.databinding.InverseBindingListener validatorInitialsandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.validator.initials
            //         is model.getValidator().setInitials((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(validatorInitials);
            // localize variables for thread safety
            // model
            org.pelvenix.ett.app.validation.viewmodel.IntValidation model = mModel;
            // model.validator
            org.pelvenix.ett.app.domain.model.Validator modelValidator = null;
            // model.validator != null
            boolean modelValidatorJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelValidator = model.getValidator();

                // A model without a validator is a valid state here; in that case the text stays
                // only in the view.
                modelValidatorJavaLangObjectNull = (modelValidator) != (null);
                if (modelValidatorJavaLangObjectNull) {


                    modelValidator.setInitials(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * The 1 passed to super is the count of observed objects. The model is the only one, and
     * setModel registers it under local id 0, which onFieldChange handles.
     */
    public ValidationSpinnerBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 1);
        // Slot order: 0 is the root LinearLayout, 1 the label, 2 the source spinner, 3 the
        // validation spinner and 4 the initials view. The casts below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.label = (android.widget.TextView) bindings[1];
        // Clears the tag that marked this view for binding, so that after construction the view's
        // tag is free for other use.
        this.label.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.source = (android.widget.Spinner) bindings[2];
        this.source.setTag(null);
        this.validation = (android.widget.Spinner) bindings[3];
        this.validation.setTag(null);
        this.validatorInitials = (android.widget.TextView) bindings[4];
        this.validatorInitials.setTag(null);
        // Attaches this binding to the root view so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnItemSelected(this, 2);
        mCallback4 = new android.databinding.generated.callback.OnItemSelected(this, 1);
        // Forces a first full pass, so every view is filled and every listener is attached even if
        // setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR because every mask tested in
                // executeBindings (0x3f, 0x29, 0x31, 0x25, 0x23, 0x21, 0x20) contains 0x20. This
                // one bit therefore already refreshes every view and also attaches the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero after construction, since invalidateAll sets 0x20. The value returns to
            // zero only once executeBindings has taken the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (org.pelvenix.ett.app.BR.model == variableId) {
            setModel((org.pelvenix.ett.app.validation.viewmodel.IntValidation) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable org.pelvenix.ett.app.validation.viewmodel.IntValidation Model) {
        // Moves the observation from the old model to the new one under local id 0, so the new
        // model's property changes arrive in onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every value mask (0x29, 0x31, 0x25, 0x23, 0x21), so a new model
            // refreshes all views. It is not in 0x20, so the listeners are not attached again.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding itself learn that its model variable changed.
        notifyPropertyChanged(org.pelvenix.ett.app.BR.model);
        super.requestRebind();
    }
    @Nullable
    public org.pelvenix.ett.app.validation.viewmodel.IntValidation getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the model, the only object this binding observes. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((org.pelvenix.ett.app.validation.viewmodel.IntValidation) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(org.pelvenix.ett.app.validation.viewmodel.IntValidation Model, int fieldId) {
        // BR._all marks the whole model dirty. The other ids each set one property bit:
        // sourcePosition→0x2, validationPosition→0x4, fieldState→0x8, validator→0x10. An unknown
        // id returns false and schedules nothing.
        if (fieldId == org.pelvenix.ett.app.BR._all) {
            synchronized(this) {
                    // Treated the same as replacing the model: every value is read again on the
                    // next pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == org.pelvenix.ett.app.BR.sourcePosition) {
            // model.sourcePosition
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == org.pelvenix.ett.app.BR.validationPosition) {
            // model.validationPosition
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == org.pelvenix.ett.app.BR.fieldState) {
            // model.fieldState
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == org.pelvenix.ett.app.BR.validator) {
            // model.validator
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared as one step under the lock. A change that arrives during
        // this pass sets fresh bits and triggers another pass, instead of being wiped out when the
        // pass ends.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // ValidationBindings.getValidationEntries(context, model.fieldType)
        java.lang.String[] stringArrayVar = null;
        // model.validationPosition
        int modelValidationPosition = 0;
        // model.fieldType != null ? model.fieldType.description : null
        java.lang.String modelFieldTypeStringDescription = null;
        // model.sourcePosition
        int modelSourcePosition = 0;
        // model
        org.pelvenix.ett.app.validation.viewmodel.IntValidation model = mModel;
        // model.fieldType
        org.pelvenix.ett.app.domain.model.enums.FieldType modelFieldType = null;
        // model.fieldState
        org.pelvenix.ett.app.domain.model.enums.FieldState modelFieldState = null;
        // model != null ? model.validator : null
        org.pelvenix.ett.app.domain.model.Validator modelValidator1 = null;
        // model.validator.initials
        java.lang.String modelValidatorInitials = null;

        // 0x3f covers all six bits. With no bit set, all reads are skipped and every local keeps
        // its default (null or 0).
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: BR.fieldState sets 0x8; 0x8 & 0x29 is non-zero, so fieldState is read
            // again. A sourcePosition change (0x2) does not re-read it.
            if (((dirtyFlags & 0x29L) != 0) && (model != null)) {
                // read model.fieldState
                modelFieldState = model.getFieldState();
            }
            // Read when the model, its validator or the full-pass bit changed. The initials stay
            // null if either the model or the validator is null, and that null is then written
            // into the text view.
            if (((dirtyFlags & 0x31L) != 0)) {

                    // read model != null ? model.validator : null
                    modelValidator1 = ((model != null) ? model.getValidator() : null);


                    if (modelValidator1 != null) {
                        // read (model != null ? model.validator : null).initials
                        modelValidatorInitials = modelValidator1.getInitials();
                    }
            }
            // Stays 0 when the model is null, so the validation spinner is moved to its first
            // entry.
            if (((dirtyFlags & 0x25L) != 0) && (model != null)) {
                // read model.validationPosition
                modelValidationPosition = model.getValidationPosition();
            }
            // Same rule for the source position: a null model selects index 0.
            if (((dirtyFlags & 0x23L) != 0) && (model != null)) {
                // read model.sourcePosition
                modelSourcePosition = model.getSourcePosition();
            }
            // fieldType has no bit of its own. The label and the entries are rebuilt only when the
            // model is replaced, BR._all fires, or a full pass runs.
            if (((dirtyFlags & 0x21L) != 0)) {

                    if (model != null) {
                        // read model.fieldType
                        modelFieldType = model.getFieldType();
                    }


                    if (modelFieldType != null) {
                        // read model.fieldType.description
                        modelFieldTypeStringDescription = modelFieldType.getDescription();
                    }
                // read ValidationBindings.getValidationEntries(context, model.fieldType)
                stringArrayVar = org.pelvenix.ett.app.validation.ValidationBindings.getValidationEntries(getRoot().getContext(), modelFieldType);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {

            // The label shows null text when either the model or its fieldType is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, modelFieldTypeStringDescription);
            android.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.source, stringArrayVar);
            // Both spinners receive the same entries array.
            android.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.validation, stringArrayVar);
        }
        // This selection runs after setEntries in the same pass, so the position points into the
        // entries that were just set.
        if ((dirtyFlags & 0x23L) != 0) {

            android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.source, modelSourcePosition);
        }
        // Runs only on a full pass. Each setOnItemSelectedListener pairs a forward callback with
        // the inverse listener, so user selections both reach the model method and update the
        // stored position.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.source, (android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)mCallback4, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, sourceandroidSelectedItemPositionAttrChanged);
            android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.validation, (android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)mCallback5, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, validationandroidSelectedItemPositionAttrChanged);
            // Only the inverse listener is given; the before, on and after text hooks are null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.validatorInitials, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, validatorInitialsandroidTextAttrChanged);
        }
        // Driven by the model bit or BR.validationPosition (0x4). Like the source spinner, it is
        // set after the entries.
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.validation, modelValidationPosition);
        }
        // The same fieldState is passed to both ValidationBindings helpers, one for the validation
        // spinner and one for the initials view. It is null when there is no model.
        if ((dirtyFlags & 0x29L) != 0) {

            org.pelvenix.ett.app.validation.ValidationBindings.setColorForState(this.validation, modelFieldState);
            org.pelvenix.ett.app.validation.ValidationBindings.setValidationDrawable(this.validatorInitials, modelFieldState);
        }
        // Driven by the model bit or BR.validator (0x10). A change to the initials inside the same
        // validator sets neither bit.
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.validatorInitials, modelValidatorInitials);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        org.pelvenix.ett.app.validation.viewmodel.IntValidation model = mModel;



        // Id 2 (validation spinner) calls validationOnItemSelected with the parent and position.
        // Id 1 (source spinner) calls sourceOnItemSelected, which also receives the selected view.
        // An unknown id does nothing.
        switch(sourceId) {
            case 2: {
                // model
                model = mModel;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {






                    model.validationOnItemSelected(callbackArg_0, callbackArg_2);
                }
                break;
            }
            case 1: {
                // model
                model = mModel;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.sourceOnItemSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
        }
    }
    @NonNull
    public static org.pelvenix.ett.app.databinding.ValidationSpinnerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static org.pelvenix.ett.app.databinding.ValidationSpinnerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the validation_spinner layout and returns its binding,
        // attaching it to root only when attachToRoot is true.
        return (org.pelvenix.ett.app.databinding.ValidationSpinnerBinding)android.databinding.DataBindingUtil.<org.pelvenix.ett.app.databinding.ValidationSpinnerBinding>inflate(inflater, org.pelvenix.ett.app.R.layout.validation_spinner, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static org.pelvenix.ett.app.databinding.ValidationSpinnerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static org.pelvenix.ett.app.databinding.ValidationSpinnerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so that the tag check still applies.
        return bind(inflater.inflate(org.pelvenix.ett.app.R.layout.validation_spinner, null, false), bindingComponent);
    }
    @NonNull
    public static org.pelvenix.ett.app.databinding.ValidationSpinnerBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static org.pelvenix.ett.app.databinding.ValidationSpinnerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from the validation_spinner layout carries this tag. Any other view
        // fails with a RuntimeException that reports the tag it actually has.
        if (!"layout/validation_spinner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new org.pelvenix.ett.app.databinding.ValidationSpinnerBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.sourcePosition
        flag 2 (0x4L): model.validationPosition
        flag 3 (0x8L): model.fieldState
        flag 4 (0x10L): model.validator
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
