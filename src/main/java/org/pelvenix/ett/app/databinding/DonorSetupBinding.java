/*
 * Binds the donor_setup layout to a CaseModel. The four hospital text fields show the model's
 * donor hospital name, city, state and zip, and edits in those fields are written back through the
 * model's setters. Callers inflate or bind a view with the static factories, then hand over a
 * model with setCaseModel or setVariable; each of these sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later reads and clears those bits under the object lock and pushes the
 * model values into the fields. After invalidateAll it also attaches the text watchers that feed
 * the inverse listeners. The checkbox, spinner, button and validation layout are only looked up by
 * id and exposed for callers to wire up themselves.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.pelvenix.ett.app.R;
import org.pelvenix.ett.app.domain.model.CaseModel;
import org.pelvenix.ett.app.ui.widget.ItemSelectionSpinner;
import org.pelvenix.ett.app.validation.ValidationLayout;

public class DonorSetupBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts, so mapBindings receives null for this table.
     */
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;

    /**
     * Maps the layout ids of views that have no binding expression to their slot in the array
     * mapBindings returns. The constructor reads slots 5 to 8 by these same numbers, so a number
     * here and the matching cast there must change together.
     */
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.update_from_unet, 5);
        sViewsWithIds.put(R.id.timezone_spinner, 6);
        sViewsWithIds.put(R.id.dst_checkbox, 7);
        sViewsWithIds.put(R.id.validation, 8);
    }
    // views
    @NonNull
    public final CheckBox dstCheckbox;
    @NonNull
    public final TextInputEditText hospitalCity;
    @NonNull
    public final TextInputEditText hospitalName;
    @NonNull
    public final TextInputEditText hospitalState;
    @NonNull
    public final TextInputEditText hospitalZip;
    /**
     * Slot 0, the root LinearLayout. Unlike the other views it is private; the constructor only
     * clears its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ItemSelectionSpinner timezoneSpinner;
    @NonNull
    public final Button updateFromUnet;
    @NonNull
    public final ValidationLayout validation;
    // variables
    @Nullable
    private CaseModel mCaseModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener hospitalCityandroidTextAttrChanged = new InverseBindingListener() {
        // Runs each time the city field's text changes, through the watcher attached in
        // executeBindings, and copies the current text into the model. While no model is set it
        // does nothing, so text typed before setCaseModel is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of caseModel.donorHospitalCity
            //         is caseModel.setDonorHospitalCity((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(hospitalCity);
            // caseModel != null
            boolean caseModelJavaLangObjectNull = false;
            // caseModel
            CaseModel caseModel = mCaseModel;

            // The model is read once into a local, so the null check and the setter call act on
            // the same object even if setCaseModel replaces mCaseModel in between.
            caseModelJavaLangObjectNull = (caseModel) != (null);
            if (caseModelJavaLangObjectNull) {




                caseModel.setDonorHospitalCity(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the city listener, but reads the name field and calls setDonorHospitalName.
     */
    private InverseBindingListener hospitalNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of caseModel.donorHospitalName
            //         is caseModel.setDonorHospitalName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(hospitalName);
            // caseModel != null
            boolean caseModelJavaLangObjectNull = false;
            // caseModel
            CaseModel caseModel = mCaseModel;

            caseModelJavaLangObjectNull = (caseModel) != (null);
            if (caseModelJavaLangObjectNull) {




                caseModel.setDonorHospitalName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the city listener, but reads the state field and calls
     * setDonorHospitalState.
     */
    private InverseBindingListener hospitalStateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of caseModel.donorHospitalState
            //         is caseModel.setDonorHospitalState((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(hospitalState);
            // caseModel != null
            boolean caseModelJavaLangObjectNull = false;
            // caseModel
            CaseModel caseModel = mCaseModel;

            caseModelJavaLangObjectNull = (caseModel) != (null);
            if (caseModelJavaLangObjectNull) {




                caseModel.setDonorHospitalState(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the city listener, but reads the zip field and calls setDonorHospitalZip.
     */
    private InverseBindingListener hospitalZipandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of caseModel.donorHospitalZip
            //         is caseModel.setDonorHospitalZip((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(hospitalZip);
            // caseModel != null
            boolean caseModelJavaLangObjectNull = false;
            // caseModel
            CaseModel caseModel = mCaseModel;

            caseModelJavaLangObjectNull = (caseModel) != (null);
            if (caseModelJavaLangObjectNull) {




                caseModel.setDonorHospitalZip(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings fills 9 slots from the root. The casts below throw ClassCastException if a
     * view's type in the layout no longer matches. The tags are cleared only on the root and the
     * four bound text fields. invalidateAll at the end schedules the first executeBindings pass.
     */
    public DonorSetupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means this binding tracks no observable fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.dstCheckbox = (CheckBox) bindings[7];
        this.hospitalCity = (TextInputEditText) bindings[2];
        this.hospitalCity.setTag(null);
        this.hospitalName = (TextInputEditText) bindings[1];
        this.hospitalName.setTag(null);
        this.hospitalState = (TextInputEditText) bindings[3];
        this.hospitalState.setTag(null);
        this.hospitalZip = (TextInputEditText) bindings[4];
        this.hospitalZip.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timezoneSpinner = (ItemSelectionSpinner) bindings[6];
        this.updateFromUnet = (Button) bindings[5];
        this.validation = (ValidationLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all flags with 0x2 only. executeBindings still refreshes the text, because it tests
     * with the mask 0x3, and 0x2 also makes it attach the text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from the moment a setter or invalidateAll sets a flag until executeBindings zeroes the
     * flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry by variable id. Id 2 goes to setCaseModel; any other id is ignored and returns
     * false. A value for id 2 that is not a CaseModel throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of caseModel
        if (2 == variableId) {
            setCaseModel((CaseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets flag 0x1 under the same lock executeBindings uses to take and
     * clear the flags. It then notifies id 2 and requests a rebind. The fields change later, in
     * executeBindings, not in this call. Passing null makes that pass write null text to all four
     * fields.
     */
    public void setCaseModel(@Nullable CaseModel caseModel) {
        this.mCaseModel = caseModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public CaseModel getCaseModel() {
        return mCaseModel;
    }

    /**
     * No observable fields are registered, so nothing is handled here. Changes made to the
     * CaseModel elsewhere reach the fields only after setCaseModel or invalidateAll starts a new
     * pass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock. A setter that runs during this pass sets
     * fresh bits and triggers another pass, so its change is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String caseModelDonorHospitalCity = null;
        java.lang.String caseModelDonorHospitalName = null;
        CaseModel caseModel = mCaseModel;
        java.lang.String caseModelDonorHospitalZip = null;
        java.lang.String caseModelDonorHospitalState = null;

        // The mask 0x3 covers both a new model (0x1) and a full invalidate (0x2). After the
        // constructor the flags are 0x2, and 0x2 & 0x3 = 0x2, so the getters run. After
        // setCaseModel alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so they run as well.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model the four strings stay null, and they are still written to the
                // fields below.
                if (caseModel != null) {
                    // read caseModel.donorHospitalCity
                    caseModelDonorHospitalCity = caseModel.getDonorHospitalCity();
                    // read caseModel.donorHospitalName
                    caseModelDonorHospitalName = caseModel.getDonorHospitalName();
                    // read caseModel.donorHospitalZip
                    caseModelDonorHospitalZip = caseModel.getDonorHospitalZip();
                    // read caseModel.donorHospitalState
                    caseModelDonorHospitalState = caseModel.getDonorHospitalState();
                }
        }
        // On the first pass the text is set before the watchers below are attached, so filling the
        // fields does not yet run the inverse listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.hospitalCity, caseModelDonorHospitalCity);
            TextViewBindingAdapter.setText(this.hospitalName, caseModelDonorHospitalName);
            TextViewBindingAdapter.setText(this.hospitalState, caseModelDonorHospitalState);
            TextViewBindingAdapter.setText(this.hospitalZip, caseModelDonorHospitalZip);
        }
        // Runs only after invalidateAll. Each watcher is given no before, on or after callbacks,
        // only the inverse listener, so every text change calls the matching model setter.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.hospitalCity, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, hospitalCityandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.hospitalName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, hospitalNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.hospitalState, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, hospitalStateandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.hospitalZip, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, hospitalZipandroidTextAttrChanged);
        }
    }

    /**
     * Same as the four-argument inflate, using the default DataBindingComponent set in
     * DataBindingUtil.
     */
    @NonNull
    public static DonorSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates R.layout.donor_setup and creates the binding; attachToRoot decides
     * whether the new view is added to root.
     */
    @NonNull
    public static DonorSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DonorSetupBinding) DataBindingUtil.inflate(inflater, R.layout.donor_setup, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DonorSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then binds the resulting view directly.
     */
    @NonNull
    public static DonorSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.donor_setup, null, false), bindingComponent);
    }

    @NonNull
    public static DonorSetupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag equals the donor_setup layout marker; any other tag, including
     * null, throws RuntimeException before a binding is built.
     */
    @NonNull
    public static DonorSetupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/donor_setup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DonorSetupBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): caseModel
        flag 1 (0x2L): null
    flag mapping end*/
}
