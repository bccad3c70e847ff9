/*
 * Gives typed fields for the views of the organ_detail layout and passes rebinding on to its two
 * included layouts, the case header and the clamp date/time block. The static include and id
 * tables give each view a slot in the array that mapBindings fills. The constructor then casts
 * each slot to its field. A long of dirty bits tracks pending work, with one bit per included
 * binding and one bit for a full invalidation. This binding holds no variables of its own, so
 * executeBindings only clears the bits and runs each include's pending bindings.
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

public class OrganDetailBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 26 is the slot count: slot 0 is the root, slots 1 and 2 are the includes, and slots 3 to
        // 25 are views found by id. It must equal the count passed to mapBindings in the
        // constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(26);
        // The includes sit under the root at index 0. The names, slots and layout resources pair
        // up by position, so reordering one array without the others breaks the casts in the
        // constructor (header at slot 1, clampLayout at slot 2).
        sIncludes.setIncludes(0, 
            new String[] {"case_header", "clamp_date_and_time"},
            new int[] {1, 2},
            new int[] {org.pelvenix.ett.app.R.layout.case_header,
                org.pelvenix.ett.app.R.layout.clamp_date_and_time});
        // Each id maps to the slot where mapBindings stores the view it finds, and the constructor
        // reads the same numbers back. For example, organ_name goes to slot 4, which is cast to
        // TextView as organName.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.background_stub, 3);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.organ_name, 4);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.print_SL1, 5);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.print_organ_label, 6);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.print_other_labels, 7);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.scan_box_contents, 8);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.box_contents_grid, 9);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.organ_checkbox, 10);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.spleen_checkbox, 11);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.documentation_checkbox, 12);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.vessels_checkbox, 13);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.nodes_checkbox, 14);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.biopsy_checkbox, 15);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.blood_checkbox, 16);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.other_checkbox, 17);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.other_scanned_label, 18);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.ice_time_1, 19);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.ice_time_2, 20);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.pump_controls, 21);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.pump_standard_printSL4, 22);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.pump_label_printSL4, 23);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.printSL4, 24);
        sViewsWithIds.put(org.pelvenix.ett.app.R.id.scanSL4, 25);
    }
    @NonNull
    public final android.widget.FrameLayout backgroundStub;
    @NonNull
    public final android.widget.CheckBox biopsyCheckbox;
    @NonNull
    public final android.widget.CheckBox bloodCheckbox;
    @NonNull
    public final android.widget.TableLayout boxContentsGrid;
    /**
     * It is annotated nullable, yet invalidateAll and hasPendingBindings call methods on it with
     * no null check, as they also do for header.
     */
    @Nullable
    public final org.pelvenix.ett.app.databinding.ClampDateAndTimeBinding clampLayout;
    @NonNull
    public final android.widget.CheckBox documentationCheckbox;
    @Nullable
    public final org.pelvenix.ett.app.databinding.CaseHeaderBinding header;
    @NonNull
    public final org.pelvenix.ett.app.ui.widget.IceTimeLayout iceTime1;
    @NonNull
    public final org.pelvenix.ett.app.ui.widget.IceTimeLayout iceTime2;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.CheckBox nodesCheckbox;
    @NonNull
    public final android.widget.CheckBox organCheckbox;
    @NonNull
    public final android.widget.TextView organName;
    @NonNull
    public final android.widget.CheckBox otherCheckbox;
    @NonNull
    public final android.widget.EditText otherScannedLabel;
    @NonNull
    public final android.widget.Button printOrganLabel;
    @NonNull
    public final android.widget.Button printOtherLabels;
    @NonNull
    public final android.widget.Button printSL1;
    @NonNull
    public final android.widget.Button printSL4;
    @NonNull
    public final android.widget.LinearLayout pumpControls;
    @NonNull
    public final android.widget.Button pumpLabelPrintSL4;
    @NonNull
    public final android.widget.Button pumpStandardPrintSL4;
    @NonNull
    public final android.widget.Button scanBoxContents;
    @NonNull
    public final android.widget.Button scanSL4;
    @NonNull
    public final android.widget.CheckBox spleenCheckbox;
    @NonNull
    public final android.widget.CheckBox vesselsCheckbox;

    public OrganDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed local fields, matching onFieldChange's cases 0
        // (clampLayout) and 1 (header).
        super(bindingComponent, root, 2);
        // Fills the 26-slot array in one walk of the view tree, using the include and id tables
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.backgroundStub = (android.widget.FrameLayout) bindings[3];
        this.biopsyCheckbox = (android.widget.CheckBox) bindings[15];
        this.bloodCheckbox = (android.widget.CheckBox) bindings[16];
        this.boxContentsGrid = (android.widget.TableLayout) bindings[9];
        this.clampLayout = (org.pelvenix.ett.app.databinding.ClampDateAndTimeBinding) bindings[2];
        // Registers each include as contained in this binding. This is done for both includes
        // before the first invalidateAll below.
        setContainedBinding(this.clampLayout);
        this.documentationCheckbox = (android.widget.CheckBox) bindings[12];
        this.header = (org.pelvenix.ett.app.databinding.CaseHeaderBinding) bindings[1];
        setContainedBinding(this.header);
        this.iceTime1 = (org.pelvenix.ett.app.ui.widget.IceTimeLayout) bindings[19];
        this.iceTime2 = (org.pelvenix.ett.app.ui.widget.IceTimeLayout) bindings[20];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag held the layout marker that bind checks. Here it is cleared, and
        // setRootTag then ties this binding to the root view.
        this.mboundView0.setTag(null);
        this.nodesCheckbox = (android.widget.CheckBox) bindings[14];
        this.organCheckbox = (android.widget.CheckBox) bindings[10];
        this.organName = (android.widget.TextView) bindings[4];
        this.otherCheckbox = (android.widget.CheckBox) bindings[17];
        this.otherScannedLabel = (android.widget.EditText) bindings[18];
        this.printOrganLabel = (android.widget.Button) bindings[6];
        this.printOtherLabels = (android.widget.Button) bindings[7];
        this.printSL1 = (android.widget.Button) bindings[5];
        this.printSL4 = (android.widget.Button) bindings[24];
        this.pumpControls = (android.widget.LinearLayout) bindings[21];
        this.pumpLabelPrintSL4 = (android.widget.Button) bindings[23];
        this.pumpStandardPrintSL4 = (android.widget.Button) bindings[22];
        this.scanBoxContents = (android.widget.Button) bindings[8];
        this.scanSL4 = (android.widget.Button) bindings[25];
        this.spleenCheckbox = (android.widget.CheckBox) bindings[11];
        this.vesselsCheckbox = (android.widget.CheckBox) bindings[13];
        setRootTag(root);
        // Marks everything dirty so the first pass reaches both included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit in the flag map. Plain assignment replaces any
                // per-include bits, because a full pass covers them.
                mDirtyFlags = 0x4L;
        }
        // The includes are invalidated too, so a full refresh reaches their views before
        // requestRebind schedules the pass.
        header.invalidateAll();
        clampLayout.invalidateAll();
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
        if (clampLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so any id returns true and no state changes.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order the fields were registered: 0 is clampLayout and 1 is
        // header. Any other id returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeClampLayout((org.pelvenix.ett.app.databinding.ClampDateAndTimeBinding) object, fieldId);
            case 1 :
                return onChangeHeader((org.pelvenix.ett.app.databinding.CaseHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClampLayout(org.pelvenix.ett.app.databinding.ClampDateAndTimeBinding ClampLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit and returns true. A specific field id
        // returns false.
        if (fieldId == org.pelvenix.ett.app.BR._all) {
            synchronized(this) {
                    // Sets bit 0 (0x1), which the flag map assigns to clampLayout.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(org.pelvenix.ett.app.databinding.CaseHeaderBinding Header, int fieldId) {
        if (fieldId == org.pelvenix.ett.app.BR._all) {
            synchronized(this) {
                    // Sets bit 1 (0x2), which the flag map assigns to header.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the same lock the setters use. A bit set after this
        // point stays set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the includes' pending bindings, header first and then the clamp block.
        executeBindingsOn(header);
        executeBindingsOn(clampLayout);
    }

    @NonNull
    public static OrganDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrganDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, so this cast holds only
        // because R.layout.organ_detail is passed.
        return (OrganDetailBinding) DataBindingUtil.inflate(inflater, R.layout.organ_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OrganDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrganDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and wraps the view through
        // bind.
        return bind(inflater.inflate(R.layout.organ_detail, null, false), bindingComponent);
    }

    @NonNull
    public static OrganDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrganDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal layout/organ_detail_0 exactly. A view from another layout, or
        // one with a null tag, throws a RuntimeException that names the tag found.
        if (!"layout/organ_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrganDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clampLayout
        flag 1 (0x2L): header
        flag 2 (0x4L): null
    flag mapping end*/
}
