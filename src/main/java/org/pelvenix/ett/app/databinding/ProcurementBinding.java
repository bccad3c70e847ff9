/*
 * Binds the procurement layout and fills its clamp date and clamp time inputs from a CaseModel's
 * clamp date. setCaseModel stores the model, sets dirty bit 0x2 and requests a rebind. When bit
 * 0x2 or the full bit 0x4 is set, executeBindings reads getClampDate and writes DTUtils' date
 * string and time string into the two inputs. The header include is tracked by bit 0x1, and its
 * pending bindings run on every pass. The remaining views are only exposed as fields.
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

public class ProcurementBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 slots: root 0, the two clamp inputs at 1 and 2 (found by their binding tags, not by
        // id), header 3, and the id'd views 4 to 10.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        // The header include goes under the root into slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"case_header"},
            new int[] {3},
            new int[] {org.pelvenix.ett.app.R.layout.case_header});
        // Ids map to slots 4 to 10 as the constructor reads them. For example, grid goes to slot 8
        // and print_shipping_label to slot 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.clamp_layout, 4);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.clamp_date_label, 5);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.clamp_time_label, 6);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.clamp_mask, 7);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.grid, 8);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.print_shipping_label, 9);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.print_organ_label, 10);
    }
    @NonNull
    public final android.widget.EditText clampDateInput;
    @NonNull
    public final android.widget.TextView clampDateLabel;
    @NonNull
    public final android.widget.LinearLayout clampLayout;
    @NonNull
    public final android.view.View clampMask;
    @NonNull
    public final android.widget.EditText clampTimeInput;
    @NonNull
    public final android.widget.TextView clampTimeLabel;
    @NonNull
    public final android.widget.GridView grid;
    @Nullable
    public final org.pelvenix.ett.app.databinding.CaseHeaderBinding header;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.Button printOrganLabel;
    @NonNull
    public final android.widget.Button printShippingLabel;
    /**
     * Set only through setCaseModel or setVariable. It is read once at the start of each
     * executeBindings pass.
     */
    @Nullable
    private org.pelvenix.ett.app.domain.model.CaseModel mCaseModel;

    public ProcurementBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the observed header, which is local id 0 in onFieldChange. The case model is
        // not registered as an observed field.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.clampDateInput = (android.widget.EditText) bindings[1];
        // Slots 1 and 2 were located by their binding tags, and those tags are cleared once
        // mapped. The same is done for the root below.
        this.clampDateInput.setTag(null);
        this.clampDateLabel = (android.widget.TextView) bindings[5];
        this.clampLayout = (android.widget.LinearLayout) bindings[4];
        this.clampMask = (android.view.View) bindings[7];
        this.clampTimeInput = (android.widget.EditText) bindings[2];
        this.clampTimeInput.setTag(null);
        this.clampTimeLabel = (android.widget.TextView) bindings[6];
        this.grid = (android.widget.GridView) bindings[8];
        this.header = (org.pelvenix.ett.app.databinding.CaseHeaderBinding) bindings[3];
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.printOrganLabel = (android.widget.Button) bindings[10];
        this.printShippingLabel = (android.widget.Button) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full bit 0x4, which passes the 0x6 mask in executeBindings and so
                // rewrites both inputs.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.caseModel is accepted. Any other id returns false and stores nothing, and a null
        // value is passed through as a null model.
        if (org.pelvenix.ett.app.BR.caseModel == variableId) {
            setCaseModel((org.pelvenix.ett.app.domain.model.CaseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCaseModel(@Nullable org.pelvenix.ett.app.domain.model.CaseModel CaseModel) {
        // Null is allowed, and then executeBindings hands DTUtils a null date. Edits made inside
        // the model later are not tracked here, so setCaseModel must be called again to refresh
        // the inputs.
        this.mCaseModel = CaseModel;
        synchronized(this) {
            // Bit 1 (0x2) marks the model as replaced.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding that caseModel changed, then schedules the rebind
        // pass.
        notifyPropertyChanged(org.pelvenix.ett.app.BR.caseModel);
        super.requestRebind();
    }
    @Nullable
    public org.pelvenix.ett.app.domain.model.CaseModel getCaseModel() {
        return mCaseModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the header, is observed. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelvenix.ett.app.databinding.CaseHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(org.pelvenix.ett.app.databinding.CaseHeaderBinding Header, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true.
        if (fieldId == org.pelvenix.ett.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The locals start as null, so if there is no model, a null date goes to both DTUtils
        // calls.
        String caseModelClampDateConvertDateToStringClampDate = null;
        java.util.Date caseModelClampDate = null;
        String caseModelClampDateConvertDateToTimeStringClampDate = null;

        synchronized(this) {
            // Takes and clears the bits under the lock that setCaseModel also uses, so a model set
            // during this pass triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.pelvenix.ett.app.domain.model.CaseModel caseModel = mCaseModel;
        // 0x6 is 0x2 (model) OR 0x4 (full). After setCaseModel on a clean binding, dirtyFlags is
        // 0x2, and 0x2 & 0x6 = 0x2, so the strings are recomputed. For a header-only change, 0x1 &
        // 0x6 = 0, so the strings are skipped.
        if ((dirtyFlags & 0x6L) != 0) {


                // If there is no model, caseModelClampDate stays null but is still passed to both
                // DTUtils conversions.
                if (caseModel != null) {
                    // read caseModel.clampDate
                    caseModelClampDate = caseModel.getClampDate();
                }


                // read DTUtils.convertDateToTimeString(caseModel.clampDate)
                caseModelClampDateConvertDateToTimeStringClampDate = org.pelvenix.ett.app.utils.DTUtils.convertDateToTimeString(caseModelClampDate);
                // read DTUtils.convertDateToString(caseModel.clampDate)
            caseModelClampDateConvertDateToStringClampDate = org.pelvenix.ett.app.utils.DTUtils.convertDateToString(caseModelClampDate);
        }
        // Uses the same mask as above, so the inputs are written only on passes where the strings
        // were just computed.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.clampDateInput, caseModelClampDateConvertDateToStringClampDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.clampTimeInput, caseModelClampDateConvertDateToTimeStringClampDate);
        }
        // The header's bindings run on every pass, after the clamp inputs.
        executeBindingsOn(header);
    }

    @NonNull
    public static ProcurementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProcurementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil choosing the class from R.layout.procurement.
        return (ProcurementBinding) DataBindingUtil.inflate(inflater, R.layout.procurement, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ProcurementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProcurementBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.procurement, null, false), bindingComponent);
    }

    @NonNull
    public static ProcurementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProcurementBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root tag other than layout/procurement_0, including null, throws a RuntimeException
        // that names the tag found.
        if (!"layout/procurement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProcurementBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): caseModel
        flag 2 (0x4L): null
    flag mapping end*/
}
