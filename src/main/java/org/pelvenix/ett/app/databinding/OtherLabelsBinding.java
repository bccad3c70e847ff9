/*
 * Gives typed fields for the other_labels layout, which has the case header include and nine
 * buttons found by id. It holds no variables, so its binding work only forwards to the header.
 * onChangeHeader sets bit 0x1, invalidateAll sets the full bit 0x2 and invalidates the header, and
 * executeBindings clears the bits and runs the header's pending bindings. The static include and
 * id tables give the slot numbers the constructor casts from, so the tables and the casts must
 * stay in step. Instances come from inflate or bind, which checks the root's layout tag.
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

public class OtherLabelsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 slots: root 0, header 1, and buttons 2 to 10. The constructor passes the same count
        // to mapBindings.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        // The header include goes under the root (index 0) into slot 1, which the constructor
        // casts to CaseHeaderBinding.
        sIncludes.setIncludes(0, 
            new String[] {"case_header"},
            new int[] {1},
            new int[] {org.pelvenix.ett.app.R.layout.case_header});
        // Each id maps to a slot the constructor reads back. For example, print_left_kidney_biopsy
        // goes to slot 6, which becomes printLeftKidneyBiopsy.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.print_node, 2);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.print_spleen, 3);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.print_node_spleen, 4);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.print_vessel, 5);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.print_left_kidney_biopsy, 6);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.print_right_kidney_biopsy, 7);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.print_liver_biopsy, 8);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.print_other_biopsy, 9);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.print_other, 10);
    }
    /**
     * It is annotated nullable, but invalidateAll, hasPendingBindings and executeBindings use it
     * with no null check.
     */
    @Nullable
    public final org.pelvenix.ett.app.databinding.CaseHeaderBinding header;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.Button printLeftKidneyBiopsy;
    @NonNull
    public final android.widget.Button printLiverBiopsy;
    @NonNull
    public final android.widget.Button printNode;
    @NonNull
    public final android.widget.Button printNodeSpleen;
    @NonNull
    public final android.widget.Button printOther;
    @NonNull
    public final android.widget.Button printOtherBiopsy;
    @NonNull
    public final android.widget.Button printRightKidneyBiopsy;
    @NonNull
    public final android.widget.Button printSpleen;
    @NonNull
    public final android.widget.Button printVessel;

    public OtherLabelsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the single observed field, the header, which onFieldChange sees as local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.header = (org.pelvenix.ett.app.databinding.CaseHeaderBinding) bindings[1];
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checked, before setRootTag ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        this.printLeftKidneyBiopsy = (android.widget.Button) bindings[6];
        this.printLiverBiopsy = (android.widget.Button) bindings[8];
        this.printNode = (android.widget.Button) bindings[2];
        this.printNodeSpleen = (android.widget.Button) bindings[4];
        this.printOther = (android.widget.Button) bindings[10];
        this.printOtherBiopsy = (android.widget.Button) bindings[9];
        this.printRightKidneyBiopsy = (android.widget.Button) bindings[7];
        this.printSpleen = (android.widget.Button) bindings[3];
        this.printVessel = (android.widget.Button) bindings[5];
        setRootTag(root);
        // Marks everything dirty so the header is bound on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. Plain assignment replaces the header bit,
                // because a full pass covers it.
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding has any bits set, or if the header reports pending work.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 (the header) is observed. Other ids return false and request no rebind.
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
        // Takes and clears the bits under the lock, so bits set later survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The header's bindings run on every pass, whichever bits were set.
        executeBindingsOn(header);
    }

    @NonNull
    public static OtherLabelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OtherLabelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil choosing the class from R.layout.other_labels.
        return (OtherLabelsBinding) DataBindingUtil.inflate(inflater, R.layout.other_labels, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OtherLabelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OtherLabelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.other_labels, null, false), bindingComponent);
    }

    @NonNull
    public static OtherLabelsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OtherLabelsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root tag other than layout/other_labels_0, including null, throws a RuntimeException
        // that names the tag found.
        if (!"layout/other_labels_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OtherLabelsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
