/*
 * Holds typed references to the views of the tissue_vessel layout and to the binding of its
 * included case_header layout, so callers reach the widgets without looking them up by id. The two
 * static tables tell mapBindings which array slot each view with an id and the include should
 * fill, and the constructor casts each slot into a public field. The bind methods check the root's
 * layout tag before calling the constructor, which marks everything dirty. The bits of mDirtyFlags
 * are shared by invalidateAll, onChangeHeader, hasPendingBindings and executeBindings, and each
 * pass also runs the header's pending bindings.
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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;

import org.pelvenix.ett.app.R;
import org.pelvenix.ett.app.ui.widget.IceTimeLayout;

public class TissueVesselBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The array has 23 slots: index 0 is the root LinearLayout, index 1 the included
        // case_header binding, and 2 through 22 the views listed below. The same count is passed
        // to mapBindings, so adding a view means growing both.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // The include sits under the root (index 0), and its binding lands in slot 1, which the
        // constructor casts to CaseHeaderBinding.
        sIncludes.setIncludes(0, new String[]{"case_header"}, new int[]{1}, new int[]{R.layout.case_header});
        // Each entry maps a view id to its slot in the bindings array; a view missing from this
        // table gets no slot and so no field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_spinner, 2);
        sViewsWithIds.put(R.id.add_new_tissue_vessel, 3);
        sViewsWithIds.put(R.id.background_stub, 4);
        sViewsWithIds.put(R.id.print_vessel, 5);
        sViewsWithIds.put(R.id.print_spleen, 6);
        sViewsWithIds.put(R.id.print_node_spleen, 7);
        sViewsWithIds.put(R.id.print_node, 8);
        sViewsWithIds.put(R.id.print_documentation, 9);
        sViewsWithIds.put(R.id.print_sl1, 10);
        sViewsWithIds.put(R.id.scan_box_contents, 11);
        sViewsWithIds.put(R.id.box_contents_grid, 12);
        sViewsWithIds.put(R.id.spleen_checkbox, 13);
        sViewsWithIds.put(R.id.blood_checkbox, 14);
        sViewsWithIds.put(R.id.nodes_checkbox, 15);
        sViewsWithIds.put(R.id.vessels_checkbox, 16);
        sViewsWithIds.put(R.id.documentation_checkbox, 17);
        sViewsWithIds.put(R.id.other_checkbox, 18);
        sViewsWithIds.put(R.id.ice_time_1, 19);
        sViewsWithIds.put(R.id.ice_time_2, 20);
        sViewsWithIds.put(R.id.printSL4, 21);
        sViewsWithIds.put(R.id.scanSL4, 22);
    }

    /**
     * Bit 0 (value 1) marks a change reported by the header and bit 1 (value 2) marks a full
     * invalidation. Starting at -1 sets every bit, so the binding counts as pending before its
     * first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageButton addNewTissueVessel;
    @NonNull
    public final FrameLayout backgroundStub;
    @NonNull
    public final CheckBox bloodCheckbox;
    @NonNull
    public final TableLayout boxContentsGrid;
    @NonNull
    public final CheckBox documentationCheckbox;
    @Nullable
    public final CaseHeaderBinding header;
    @NonNull
    public final IceTimeLayout iceTime1;
    @NonNull
    public final IceTimeLayout iceTime2;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final CheckBox nodesCheckbox;
    @NonNull
    public final CheckBox otherCheckbox;
    @NonNull
    public final Button printDocumentation;
    @NonNull
    public final Button printNode;
    @NonNull
    public final Button printNodeSpleen;
    @NonNull
    public final Button printSL4;
    @NonNull
    public final Button printSl1;
    @NonNull
    public final Button printSpleen;
    @NonNull
    public final Button printVessel;
    @NonNull
    public final Button scanBoxContents;
    @NonNull
    public final Button scanSL4;
    @NonNull
    public final CheckBox spleenCheckbox;
    @NonNull
    public final Spinner tvSpinner;
    @NonNull
    public final CheckBox vesselsCheckbox;

    public TissueVesselBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observed local fields; the single one here is the
        // header, handled as localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.addNewTissueVessel = (ImageButton) bindings[3];
        this.backgroundStub = (FrameLayout) bindings[4];
        this.bloodCheckbox = (CheckBox) bindings[14];
        this.boxContentsGrid = (TableLayout) bindings[12];
        this.documentationCheckbox = (CheckBox) bindings[17];
        this.header = (CaseHeaderBinding) bindings[1];
        // Makes this binding the header's container, so rebind requests from the header are routed
        // through this binding.
        setContainedBinding(this.header);
        this.iceTime1 = (IceTimeLayout) bindings[19];
        this.iceTime2 = (IceTimeLayout) bindings[20];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, and setRootTag below records this binding on
        // the root view so it can be found from the view later.
        this.mboundView0.setTag(null);
        this.nodesCheckbox = (CheckBox) bindings[15];
        this.otherCheckbox = (CheckBox) bindings[18];
        this.printDocumentation = (Button) bindings[9];
        this.printNode = (Button) bindings[8];
        this.printNodeSpleen = (Button) bindings[7];
        this.printSL4 = (Button) bindings[21];
        this.printSl1 = (Button) bindings[10];
        this.printSpleen = (Button) bindings[6];
        this.printVessel = (Button) bindings[5];
        this.scanBoxContents = (Button) bindings[11];
        this.scanSL4 = (Button) bindings[22];
        this.spleenCheckbox = (CheckBox) bindings[13];
        this.tvSpinner = (Spinner) bindings[2];
        this.vesselsCheckbox = (CheckBox) bindings[16];
        setRootTag(root);
        // Sets the full-invalidation bit and requests a rebind, so the first pass runs
        // executeBindings, including the header's.
        invalidateAll();
    }

    @NonNull
    public static TissueVesselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TissueVesselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates tissue_vessel under the given parent, adds the view to it only when
        // attachToRoot is true, and casts the result to this class.
        return (TissueVesselBinding) DataBindingUtil.inflate(inflater, R.layout.tissue_vessel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TissueVesselBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TissueVesselBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.tissue_vessel, null, false), bindingComponent);
    }

    @NonNull
    public static TissueVesselBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TissueVesselBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check makes sure the view came from tissue_vessel before its children are cast.
        // A view from another layout, or one whose tag an earlier bind already cleared, throws a
        // RuntimeException that shows the tag found, for example null.
        if ("layout/tissue_vessel_0".equals(view.getTag())) {
            return new TissueVesselBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any pending header bit with bit 2; the value
            // stays nonzero either way. The header is then invalidated too, so its own views
            // refresh.
            this.mDirtyFlags = 2;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked under the lock first. The header's pending state
            // also counts, so a change held only by the header still reports true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as accepted and nothing is stored; no field of this class
        // holds a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the header counted in the constructor, is handled; any other id
        // returns false and triggers nothing.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((CaseHeaderBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeader(CaseHeaderBinding caseHeaderBinding, int fieldId) {
        // Only fieldId 0 marks the header dirty. With flags at 2 after invalidateAll, a header
        // change ORs in 1 to give 3, and the true result lets the base class request a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and reset to 0 in one synchronized block, so a change that
            // arrives while bindings run sets a fresh bit and leads to another pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The header's pending bindings run on every pass, whatever bits were set, since this pass
        // applies nothing of its own.
        executeBindingsOn(this.header);
    }
}
