/*
 * Concrete binding for the vca layout. Two static tables describe the layout: slot 1 contains an
 * included case_header whose binding fills slot 2, and 26 view ids are mapped to slots 3 through
 * 28. The constructor fills all 29 slots with a single mapBindings call and passes them to
 * VcaBinding in constructor order. The layout binds no variables, so the only observed object is
 * the header binding, and executeBindings only runs the header's own bindings.
 */
package org.pelvenix.ett.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class VcaBindingImpl extends VcaBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 29 slots: 0 is the root, 1 the inner layout, 2 the header binding, and 3 through 28 the
        // views with ids.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(29);
        // Marks the view in slot 1 as the parent of one included case_header layout, whose binding
        // object is stored in slot 2.
        sIncludes.setIncludes(1,
            new String[] {"case_header"},
            new int[] {2},
            new int[] { org.pelvenix.ett.app.R.layout.case_header});
        // Each entry maps a view id to its slot. Example: R.id.vca_spinner goes to slot 3, which
        // the private constructor casts to Spinner and passes as vcaSpinner.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.vca_spinner, 3);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.add_new_vca, 4);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.excision_right, 5);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.excision_right_date, 6);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.excision_right_time, 7);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.excision_left, 8);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.excision_left_date, 9);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.excision_left_time, 10);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.select_vcas, 11);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.print_vca, 12);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.print_other, 13);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.scan_box_contents, 14);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.box_contents_grid, 15);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.spleen_checkbox, 16);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.blood_checkbox, 17);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.nodes_checkbox, 18);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.vessels_checkbox, 19);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.documentation_checkbox, 20);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.other_checkbox, 21);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.box_contents_2b_wrapper, 22);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.vcas_list, 23);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.vcas_list_empty, 24);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.ice_time_1, 25);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.ice_time_2, 26);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.print_shipping_labels, 27);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.scan_sl4, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public VcaBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is evaluated inside the this(...) call because Java requires the super call
        // to come first. The private constructor therefore needs the finished array before it can
        // pass the views up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private VcaBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed object, the header at local id 0, which onFieldChange
        // handles. excisionMask is always passed as null, since no slot is mapped to it.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TableLayout) bindings[15]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.TableRow) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TableLayout) null
            , (android.widget.TableRow) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (org.pelvenix.ett.app.databinding.CaseHeaderBinding) bindings[2]
            , (org.pelvenix.ett.app.ui.widget.IceTimeLayout) bindings[25]
            , (org.pelvenix.ett.app.ui.widget.IceTimeLayout) bindings[26]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[11]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.ListView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.CheckBox) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags of the root view and the header's parent layout after capturing
        // them, as for every tagged view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with a full pass, so the header's bindings run once even if nothing else changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-pass bit. header.invalidateAll below also marks the header
                // dirty, so the next pass rebinds it as well.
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
        // Also reports pending work when only the included header has bindings left to run.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared. Every id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelvenix.ett.app.databinding.CaseHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(org.pelvenix.ett.app.databinding.CaseHeaderBinding Header, int fieldId) {
        // Only BR._all from the header marks this binding dirty; any other id returns false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included header's pending bindings as part of this binding's pass, so the
        // header is refreshed together with its parent.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
