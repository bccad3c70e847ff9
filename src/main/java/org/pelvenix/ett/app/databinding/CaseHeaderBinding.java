/*
 * Binds the case header row to a CaseModel held in mCaseModel, one way only. Three TextViews show
 * the donor id, the ABO description and an age text from the date of birth. Each of them is also
 * passed that field's state through ValidationBindings.setHeaderDrawable. setCaseModel, or
 * setVariable with id 2, stores the model, sets bit 0x1 and schedules executeBindings, which reads
 * every value under mask 0x3 and applies it through string resources and ValidationBindings. The
 * model is not observed, so it is rebound only through setCaseModel or invalidateAll.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.pelvenix.ett.app.R;

public class CaseHeaderBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes and no id-only views: the four binding slots are the root and the three
        // TextViews.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private org.pelvenix.ett.app.domain.model.CaseModel mCaseModel;

    /**
     * -1L counts as pending until the first executeBindings; bit 0x1 is caseModel and 0x2 is full
     * invalidation, as the flag mapping lists.
     */
    private long mDirtyFlags = -1L;

    public CaseHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so onFieldChange is never needed and always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-invalidation bit, which the 0x3 mask in executeBindings treats
                // like a model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of caseModel
        if (2 == variableId) {
            setCaseModel((org.pelvenix.ett.app.domain.model.CaseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCaseModel(@Nullable org.pelvenix.ett.app.domain.model.CaseModel CaseModel) {
        // The model is stored before its bit is set, so the scheduled pass reads the new value.
        this.mCaseModel = CaseModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers that variable 2 changed, then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public org.pelvenix.ett.app.domain.model.CaseModel getCaseModel() {
        return mCaseModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared together under the lock, so a model set during binding
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, so with no model the rows get null field states, a null date
        // and formatter strings built from null arguments.
        org.pelvenix.ett.app.domain.model.enums.FieldState caseModelGetFieldStateABOAided = null;
        java.lang.String caseModelDonorId = null;
        org.pelvenix.ett.app.domain.model.CaseModel caseModel = mCaseModel;
        org.pelvenix.ett.app.domain.model.enums.ABO caseModelAbo = null;
        org.pelvenix.ett.app.domain.model.enums.FieldState caseModelGetFieldStateDonorIDAided = null;
        org.pelvenix.ett.app.domain.model.enums.FieldState caseModelGetFieldStateDOBAided = null;
        java.lang.String caseModelAboDescription = null;
        java.lang.String mboundView2CaseModelGetString3 = null;
        java.lang.String mboundView1CaseModelGetString1 = null;
        java.util.Date caseModelDob = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // All six reads, three field states and three values, are skipped when no model is
                // set.
                if (caseModel != null) {
                    // read caseModel.getFieldState(FieldType.ABO)
                    caseModelGetFieldStateABOAided = caseModel.getFieldState(org.pelvenix.ett.app.domain.model.enums.FieldType.ABO);
                    // read caseModel.abo
                    caseModelAbo = caseModel.getAbo();
                    // read caseModel.dob
                    caseModelDob = caseModel.getDob();
                    // read caseModel.getFieldState(FieldType.DONOR_ID)
                    caseModelGetFieldStateDonorIDAided = caseModel.getFieldState(org.pelvenix.ett.app.domain.model.enums.FieldType.DONOR_ID);
                    // read caseModel.getFieldState(FieldType.DOB)
                    caseModelGetFieldStateDOBAided = caseModel.getFieldState(org.pelvenix.ett.app.domain.model.enums.FieldType.DOB);
                    // read caseModel.donorId
                    caseModelDonorId = caseModel.getDonorId();
                }

                // The description has its own null check because abo can be null even when a model
                // is present.
                if(caseModelAbo != null) {
                    // read caseModel.abo.description
                    caseModelAboDescription = caseModelAbo.getDescription();
                }
                // read @string/abo_formatter
                mboundView2CaseModelGetString3 = mboundView2.getResources().getString(org.pelvenix.ett.app.R.string.abo_formatter, caseModelAboDescription);
                // read @string/donor_id_formatter
                mboundView1CaseModelGetString1 = mboundView1.getResources().getString(org.pelvenix.ett.app.R.string.donor_id_formatter, caseModelDonorId);
        }
        // Each TextView gets its text and then its field-state drawable. mboundView3 takes its
        // text from ValidationBindings.setAgeText using the raw date of birth, not from a
        // formatter string.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1CaseModelGetString1);
            org.pelvenix.ett.app.validation.ValidationBindings.setHeaderDrawable(this.mboundView1, caseModelGetFieldStateDonorIDAided);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2CaseModelGetString3);
            org.pelvenix.ett.app.validation.ValidationBindings.setHeaderDrawable(this.mboundView2, caseModelGetFieldStateABOAided);
            org.pelvenix.ett.app.validation.ValidationBindings.setAgeText(this.mboundView3, caseModelDob);
            org.pelvenix.ett.app.validation.ValidationBindings.setHeaderDrawable(this.mboundView3, caseModelGetFieldStateDOBAided);
        }
    }

    @NonNull
    public static CaseHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CaseHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the case_header layout through DataBindingUtil, which may attach the new view
        // to root.
        return (CaseHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.case_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CaseHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.case_header, null, false), bindingComponent);
    }

    @NonNull
    public static CaseHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CaseHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of the case_header layout carries this tag; any other view makes bind
        // throw.
        if (!"layout/case_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CaseHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): caseModel
        flag 1 (0x2L): null
    flag mapping end*/
}
