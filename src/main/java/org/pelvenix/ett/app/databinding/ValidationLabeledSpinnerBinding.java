/*
 * Keeps a LabeledIntValidation model and a row of views in step in both directions: a label
 * EditText, two spinners (source and validation) and an initials TextView. Model field
 * notifications reach onFieldChange, which sets bits in mDirtyFlags. executeBindings then takes a
 * snapshot of those bits, reads only the model values they cover and pushes them into the views.
 * View edits flow back through inverse listeners that write text or selected positions into the
 * model. Spinner selections and label focus go through numbered callback objects to model methods.
 * Nothing reaches a model until setModel (or setVariable with BR.model) is called on an instance
 * obtained from inflate or bind.
 */
package org.pelvenix.ett.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements both callback interfaces so the callback objects built in the constructor can call
 * back into this instance with their id: 1 for label focus, 2 for the source spinner and 3 for the
 * validation spinner.
 */
public class ValidationLabeledSpinnerBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnItemSelected.Listener, android.databinding.generated.callback.OnFocusChangeListener.Listener {

    /**
     * Both stay null and are passed to mapBindings, so the views are found only through the
     * binding indices 0 to 4 used in the constructor.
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
    @NonNull
    public final android.widget.EditText label;
    /**
     * The root layout; it is only held so its binding tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.Spinner source;
    @NonNull
    public final android.widget.Spinner validation;
    @NonNull
    public final android.widget.TextView validatorInitials;
    // variables
    @Nullable
    private org.pelvenix.ett.app.validation.viewmodel.LabeledIntValidation mModel;
    // Listeners for Callbacks
    @Nullable
    private final android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback2;
    /**
     * Attached to label in the listener-setup block of executeBindings; mCallback2 serves source
     * and mCallback3 serves validation.
     */
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback1;
    @Nullable
    private final android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected mCallback3;
    /**
     * Runs on every text change in label and copies the current string into model.label, which
     * closes the two-way loop for the label.
     */
    private android.databinding.InverseBindingListener labelandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.label
            String modelLabel = android.databinding.adapters.TextViewBindingAdapter.getTextString(label);
            // Test whether model != null
            boolean modelJavaLangObjectNull = false;
            // model
            org.pelvenix.ett.app.validation.viewmodel.LabeledIntValidation model = mModel;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            // With no model bound the edit is dropped, so typing before setModel leaves no trace
            // in any model.
            if (modelJavaLangObjectNull) {

                // model.label = modelLabel
                model.setLabel(((java.lang.String) (modelLabel)));
            }
        }
    };
    /**
     * Copies the source spinner's selected position into model.sourcePosition whenever the
     * selection changes.
     */
    private android.databinding.InverseBindingListener sourceandroidSelectedItemPositionAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.sourcePosition
            int modelSourcePosition = source.getSelectedItemPosition();
            // Test whether model != null
            boolean modelJavaLangObjectNull = false;
            // model
            org.pelvenix.ett.app.validation.viewmodel.LabeledIntValidation model = mModel;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                // model.sourcePosition = modelSourcePosition
                model.setSourcePosition(((int) (modelSourcePosition)));
            }
        }
    };
    /**
     * Same as the source listener, but for the validation spinner and model.validationPosition.
     */
    private android.databinding.InverseBindingListener validationandroidSelectedItemPositionAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.validationPosition
            int modelValidationPosition = validation.getSelectedItemPosition();
            // Test whether model != null
            boolean modelJavaLangObjectNull = false;
            // model
            org.pelvenix.ett.app.validation.viewmodel.LabeledIntValidation model = mModel;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                // model.validationPosition = modelValidationPosition
                model.setValidationPosition(((int) (modelValidationPosition)));
            }
        }
    };
    /**
     * Writes the initials text into the validator held by the model, not into the model itself.
     */
    private android.databinding.InverseBindingListener validatorInitialsandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.validator.initials
            String modelValidatorInitials = android.databinding.adapters.TextViewBindingAdapter.getTextString(validatorInitials);
            // Test whether model.validator != null
            boolean modelValidatorJavaLangObjectNull = false;
            // Test whether model != null
            boolean modelJavaLangObjectNull = false;
            // model.validator
            org.pelvenix.ett.app.domain.model.Validator modelValidator = null;
            // model
            org.pelvenix.ett.app.validation.viewmodel.LabeledIntValidation model = mModel;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                // model.validator
                modelValidator = model.getValidator();

                modelValidatorJavaLangObjectNull = (modelValidator) != (null);
                // Both the model and its validator must be present; if either is null the text
                // change is discarded.
                if (modelValidatorJavaLangObjectNull) {

                    // model.validator.initials = modelValidatorInitials
                    modelValidator.setInitials(((java.lang.String) (modelValidatorInitials)));
                }
            }
        }
    };
    // processBindings dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The 1 given to the superclass is the number of observed objects; only slot 0, the model, is
     * used.
     */
    public ValidationLabeledSpinnerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 5 is the number of bound views, and the casts below read indices 0 to 4, so the layout
        // and these indices must stay in step.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.label = ((android.widget.EditText) bindings[1]);
        // Clearing each binding tag leaves the views' tags free for other use once they have been
        // mapped.
        this.label.setTag(null);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.source = ((android.widget.Spinner) bindings[2]);
        this.source.setTag(null);
        this.validation = ((android.widget.Spinner) bindings[3]);
        this.validation.setTag(null);
        this.validatorInitials = ((android.widget.TextView) bindings[4]);
        this.validatorInitials.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnItemSelected(this, 2);
        // The callbacks must exist before invalidateAll, because the first executeBindings
        // attaches them to the views.
        mCallback1 = new android.databinding.generated.callback.OnFocusChangeListener(this, 1);
        mCallback3 = new android.databinding.generated.callback.OnItemSelected(this, 3);
        // Sets only the 0x40 bit, which makes the first binding pass attach listeners and also
        // read every model value.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags; nothing is lost, because every mask in executeBindings
     * includes 0x40 (for example 0x40 & 0x61 = 0x40, which is not zero), so every group runs
     * again.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is changed by observer callbacks and cleared by executeBindings, so every
        // access holds this lock.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a field change or a full invalidation, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.model so the caller knows the variable was not
     * handled; a non-matching object type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // model variable
        if (org.pelvenix.ett.app.BR.model == variableId) {
            setModel((org.pelvenix.ett.app.validation.viewmodel.LabeledIntValidation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves observation in slot 0 to the new model, so its field notifications
     * reach onFieldChange; null is allowed and simply stops observation.
     */
    public void setModel(@Nullable org.pelvenix.ett.app.validation.viewmodel.LabeledIntValidation Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every read and apply mask except the listener-only 0x40 block, so a
            // new model refreshes all views without attaching listeners again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(org.pelvenix.ett.app.BR.model);
        // Schedules executeBindings rather than running it now, so several setters in a row share
        // one pass.
        super.requestRebind();
    }
    @Nullable
    public org.pelvenix.ett.app.validation.viewmodel.LabeledIntValidation getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so every other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((org.pelvenix.ett.app.validation.viewmodel.LabeledIntValidation) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each notified field to one dirty bit and returns true to request a rebind; unknown
     * field ids return false. Example: a sourcePosition change sets 0x4, and in the next pass only
     * groups whose mask contains 0x4 run (0x45), so only the source spinner's selection is
     * updated.
     */
    private boolean onChangeModel(org.pelvenix.ett.app.validation.viewmodel.LabeledIntValidation Model, int fieldId) {
        // whole model
        if (fieldId == org.pelvenix.ett.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // model.label
        else if (fieldId == org.pelvenix.ett.app.BR.label) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // model.sourcePosition
        else if (fieldId == org.pelvenix.ett.app.BR.sourcePosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // model.validationPosition
        else if (fieldId == org.pelvenix.ett.app.BR.validationPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // model.fieldState
        else if (fieldId == org.pelvenix.ett.app.BR.fieldState) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // model.validator
        else if (fieldId == org.pelvenix.ett.app.BR.validator) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the flags and clears them under the lock, then reads values in one phase and writes
     * views in a second. A change that arrives during the pass sets fresh bits and triggers
     * another pass, instead of being wiped by this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model is null: null texts, position 0
        // for both spinners, label length 0.
        java.lang.String viewModelValidatorInitials = null;
        org.pelvenix.ett.app.domain.model.Validator viewModelValidator = null;
        boolean viewModelLabelLengthJavaLangString0 = false;
        android.text.TextWatcher viewModelLabelTextWatcher = null;
        java.lang.String viewModelLabel = null;
        org.pelvenix.ett.app.validation.viewmodel.LabeledIntValidation viewModel = mModel;
        int viewModelLabelLength = 0;
        org.pelvenix.ett.app.domain.model.enums.FieldState viewModelFieldState = null;
        org.pelvenix.ett.app.domain.model.enums.FieldType viewModelFieldType = null;
        boolean viewModelValidatorJavaLangObjectNull = false;
        int flValidationPosition = 0;
        int flSourcePosition = 0;
        java.lang.String flFieldTypeDescription = null;
        java.lang.String[] viewModelValidationEntries = null;
        int viewVISIBLEViewINVISIBLE = 0;

        // 0x7f covers bits 0 to 6, so the read phase runs for any tracked change or a full
        // invalidation.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The initials are read again only on a model, validator or full refresh; a change
            // reported only on the validator object sets no bit in this class.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read model.validator
                        viewModelValidator = viewModel.getValidator();
                    }


                    // read model.validator != null
                    viewModelValidatorJavaLangObjectNull = (viewModelValidator) != (null);
                    if(viewModelValidatorJavaLangObjectNull) {
                            // read model.validator.initials
                            viewModelValidatorInitials = viewModelValidator.getInitials();
                    }
            }
            // 0x45 is model, sourcePosition or invalidation; a null model leaves the position at
            // 0.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read model.sourcePosition
                        flSourcePosition = viewModel.getSourcePosition();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read model.validationPosition
                        flValidationPosition = viewModel.getValidationPosition();
                    }
            }
            // Label length decides two outputs. Example: "AB" has length 2, so the source spinner
            // is enabled and the initials are VISIBLE; "" or a null label gives length 0, which
            // disables source and makes the initials INVISIBLE.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (viewModel != null) {
                        // read model.label
                        viewModelLabel = viewModel.getLabel();
                    }


                    // A null label is treated as length 0 rather than throwing.
                    if (viewModelLabel != null) {
                        // read model.label.length()
                        viewModelLabelLength = viewModelLabel.length();
                    }


                    // read model.label.length() > 0
                    viewModelLabelLengthJavaLangString0 = (viewModelLabelLength) > (0);
                if((dirtyFlags & 0x43L) != 0) {
                    if(viewModelLabelLengthJavaLangString0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read model.label.length() > 0 ? View.VISIBLE : View.INVISIBLE
                viewVISIBLEViewINVISIBLE = ((viewModelLabelLengthJavaLangString0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // fieldType has no bit of its own, so the hint, the spinner entries and the model's
            // text watcher are read only when the model is set, notified as a whole, or
            // invalidated.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (viewModel != null) {
                        // read model.labelTextWatcher
                        viewModelLabelTextWatcher = viewModel.labelTextWatcher;
                    }


                    if (viewModel != null) {
                        // read model.fieldType
                        viewModelFieldType = viewModel.getFieldType();
                    }


                    // A null fieldType leaves the hint null; the entries are still requested with
                    // that null value.
                    if (viewModelFieldType != null) {
                        // read model.fieldType.description
                        flFieldTypeDescription = viewModelFieldType.getDescription();
                    }


                    // spinner entries for model.fieldType
                    viewModelValidationEntries = org.pelvenix.ett.app.validation.ValidationBindings.getValidationEntries(getRoot().getContext(), viewModelFieldType);
            }
            // 0x51 is model, fieldState or invalidation; the state drives the validation spinner's
            // colour and the initials drawable.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read model.fieldState
                        viewModelFieldState = viewModel.getFieldState();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x43L) != 0) {

                // The source spinner is usable only while the label has text.
                this.source.setEnabled(viewModelLabelLengthJavaLangString0);
                this.validatorInitials.setVisibility(viewVISIBLEViewINVISIBLE);
                // The label text is written last in this group, after the enabled state and
                // visibility that depend on it.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLabel);
        }
        if ((dirtyFlags & 0x41L) != 0) {

                // Adds the model's own watcher next to the inverse-binding watcher attached in the
                // 0x40 block.
                this.label.addTextChangedListener(viewModelLabelTextWatcher);
                // Both spinners get the same entries array, so a position means the same entry in
                // either of them.
                android.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.source, viewModelValidationEntries);
                android.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.validation, viewModelValidationEntries);
                this.label.setHint(flFieldTypeDescription);
        }
        // Runs only when 0x40 is set, which happens only through invalidateAll, so listeners are
        // attached once and not on every model change.
        if ((dirtyFlags & 0x40L) != 0) {

                this.label.setOnFocusChangeListener(mCallback1);
                // The text watcher calls labelandroidTextAttrChanged after each edit, which is how
                // edits to the label reach model.label.
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.label, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labelandroidTextAttrChanged);
                android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected onItemSelect2 = mCallback2;
                android.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected onItemSelect3 = mCallback3;
                // Each selection fires both the callback, which calls model.sourceOnItemSelected,
                // and the inverse listener, which stores the position in the model.
                android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.source, onItemSelect2, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, sourceandroidSelectedItemPositionAttrChanged);
                android.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.validation, onItemSelect3, (android.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, validationandroidSelectedItemPositionAttrChanged);
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.validatorInitials, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, validatorInitialsandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x45L) != 0) {

                // The binding adapter selects only when the position differs from the current one,
                // so a position just written back by the inverse listener does not select again.
                android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.source, flSourcePosition);
        }
        if ((dirtyFlags & 0x49L) != 0) {

                android.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.validation, flValidationPosition);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                // Written in the apply phase only after the read phase has set the initials, or
                // left them null when there is no model or validator.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.validatorInitials, viewModelValidatorInitials);
        }
        if ((dirtyFlags & 0x51L) != 0) {

                // Both writes use the same fieldState value, so the spinner colour and the
                // initials drawable always come from one state.
                org.pelvenix.ett.app.validation.ValidationBindings.setColorForState(this.validation, viewModelFieldState);
                org.pelvenix.ett.app.validation.ValidationBindings.setValidationDrawable(this.validatorInitials, viewModelFieldState);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        org.pelvenix.ett.app.validation.viewmodel.LabeledIntValidation model = mModel;



        // The callback id tells the spinners apart: 2 is source, 3 is validation.
        switch(sourceId) {
            case 2: {

                // With no model bound, selections are ignored, the same as in the inverse
                // listeners.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // The source handler gets the parent, the selected view and the position; the
                    // row id argument is not passed.
                    model.sourceOnItemSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 3: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    // The validation handler gets only the parent and the position.
                    model.validationOnItemSelected(callbackArg_0, callbackArg_2);
                }
                break;
            }
        }
    }
    /**
     * Only one focus callback exists, so sourceId is not checked; the label's focus state is
     * passed straight to the model.
     */
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // model
        org.pelvenix.ett.app.validation.viewmodel.LabeledIntValidation model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // Focus changes before a model is bound are dropped.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.setLabelIsFocused(callbackArg_1);
        }
    }
    @NonNull
    public static ValidationLabeledSpinnerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the variants below differ only in parent, attach
        // mode and component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ValidationLabeledSpinnerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,final boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding and attaches to the parent when attachToRoot
        // is true.
        return (ValidationLabeledSpinnerBinding)android.databinding.DataBindingUtil.inflate(inflater, org.pelvenix.ett.app.R.layout.validation_labeled_spinner, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ValidationLabeledSpinnerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ValidationLabeledSpinnerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the resulting root directly.
        return bind(inflater.inflate(org.pelvenix.ett.app.R.layout.validation_labeled_spinner, null, false), bindingComponent);
    }
    @NonNull
    public static ValidationLabeledSpinnerBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ValidationLabeledSpinnerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, because the constructor's view indices
        // only match that layout.
        if (!"layout/validation_labeled_spinner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ValidationLabeledSpinnerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.label
        flag 2 (0x4L): model.sourcePosition
        flag 3 (0x8L): model.validationPosition
        flag 4 (0x10L): model.fieldState
        flag 5 (0x20L): model.validator
        flag 6 (0x40L): null
        flag 7 (0x80L): model.label.length() > 0 ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): model.label.length() > 0 ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
