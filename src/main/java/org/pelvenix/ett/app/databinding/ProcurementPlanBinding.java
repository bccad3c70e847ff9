/*
 * Binds the procurement_plan layout, which holds a grid, a print button and an included
 * case_header layout, and keeps the included CaseHeaderBinding in step with this one. The
 * constructor tells super that one field is observed and registers the header as a contained
 * binding. After that, a change to the header reaches onFieldChange as field 0, and onChangeHeader
 * raises bit 0x1. invalidateAll and hasPendingBindings both pass through to the header, and
 * executeBindings clears this binding's flags and then runs the header's pending bindings.
 * Instances come from the static inflate and bind methods, which check the layout tag.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.pelvenix.ett.app.R;

public class ProcurementPlanBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is sized 4 to match the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // For the layout at index 0, one include tagged case_header is placed in slot 1 and
        // inflated from R.layout.case_header. The constructor reads that slot back as a
        // CaseHeaderBinding.
        sIncludes.setIncludes(0, new String[] {"case_header"},
                new int[] {1}, new int[] {R.layout.case_header});
        sViewsWithIds = new SparseIntArray();
        // The grid and print button are found by id and placed in slots 2 and 3.
        sViewsWithIds.put(R.id.grid, 2);
        sViewsWithIds.put(R.id.print_documentation, 3);
    }
    // views
    @NonNull
    public final GridView grid;
    @Nullable
    public final CaseHeaderBinding header;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button printDocumentation;

    public ProcurementPlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 given to super is the number of observed fields, and the header is the only one,
        // as local field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.grid = (GridView) bindings[2];
        this.header = (CaseHeaderBinding) bindings[1];
        // Registering the header lets its changes reach onFieldChange, and lets executeBindingsOn
        // run its pending work from this binding.
        setContainedBinding(this.header);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.printDocumentation = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the refresh bit 0x2 here, and invalidates the header separately so the
                // included part is rebound as well.
                mDirtyFlags = 0x2L;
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
        // A pending header makes this binding pending even when its own flags are zero.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the header registered in the constructor; any other id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((CaseHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(CaseHeaderBinding Header, int fieldId) {
        // Only a change to every property of the header (BR._all) marks this binding dirty.
        // Changes to a single property return false and leave the flags untouched.
        if (fieldId == org.pelvenix.ett.app.BR._all) {
            synchronized(this) {
                    // Bit 0x1 is the header bit in the flag mapping below.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared even though no view of this layout is written from them.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings as part of this pass, so the included layout is
        // refreshed together with the outer one.
        executeBindingsOn(header);
    }

    @NonNull
    public static ProcurementPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProcurementPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates procurement_plan and casts the binding that DataBindingUtil returns for it.
        return (ProcurementPlanBinding) DataBindingUtil.inflate(inflater, R.layout.procurement_plan, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ProcurementPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProcurementPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated unattached and then checked by bind before the binding is built.
        return bind(inflater.inflate(R.layout.procurement_plan, null, false), bindingComponent);
    }

    @NonNull
    public static ProcurementPlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProcurementPlanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for procurement_plan is accepted; otherwise a RuntimeException
        // reports the tag found.
        if (!"layout/procurement_plan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProcurementPlanBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
