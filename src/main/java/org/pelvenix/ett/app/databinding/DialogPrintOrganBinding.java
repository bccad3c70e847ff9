/*
 * Wraps the dialog_print_organ layout and exposes its eight print buttons as typed fields, so a
 * caller can attach click handling without looking views up by id. Creation goes through inflate
 * or bind, both of which end in the constructor. The constructor maps the view tree into slots and
 * then marks the binding dirty. Dirty state lives in one long that is read and written only under
 * the instance lock. With no variables or observable fields, a rebind only clears that flag.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import org.pelvenix.ett.app.R;

public class DialogPrintOrganBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings resolves nothing beyond the ids below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each button id its slot: print_node at 1 through print_documentation at 8, with 0 left
     * for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.Button printDocumentation;
    @NonNull
    public final android.widget.Button printLeftKidneyBiopsy;
    @NonNull
    public final android.widget.Button printLiverBiopsy;
    @NonNull
    public final android.widget.Button printNode;
    @NonNull
    public final android.widget.Button printNodeSpleen;
    @NonNull
    public final android.widget.Button printRightKidneyBiopsy;
    @NonNull
    public final android.widget.Button printSpleen;
    @NonNull
    public final android.widget.Button printVessel;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.print_node, 1);
        sViewsWithIds.put(R.id.print_spleen, 2);
        sViewsWithIds.put(R.id.print_node_spleen, 3);
        sViewsWithIds.put(R.id.print_vessel, 4);
        sViewsWithIds.put(R.id.print_left_kidney_biopsy, 5);
        sViewsWithIds.put(R.id.print_right_kidney_biopsy, 6);
        sViewsWithIds.put(R.id.print_liver_biopsy, 7);
        sViewsWithIds.put(R.id.print_documentation, 8);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true before any rebind has run.
     */
    private long mDirtyFlags = -1;

    public DialogPrintOrganBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots cover the eight button slots, 1 to 8, plus the root at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag has served its purpose in mapping. setRootTag below then ties this
        // binding to the root view.
        this.rootLayout.setTag(null);
        // Each Button cast must match the layout's view at that id, or construction throws
        // ClassCastException.
        this.printDocumentation = (android.widget.Button) bindings[8];
        this.printLeftKidneyBiopsy = (android.widget.Button) bindings[5];
        this.printLiverBiopsy = (android.widget.Button) bindings[7];
        this.printNode = (android.widget.Button) bindings[1];
        this.printNodeSpleen = (android.widget.Button) bindings[3];
        this.printRightKidneyBiopsy = (android.widget.Button) bindings[6];
        this.printSpleen = (android.widget.Button) bindings[2];
        this.printVessel = (android.widget.Button) bindings[4];
        setRootTag(root);
        // Comes after all fields are set, because it requests a rebind that may run
        // executeBindings on this object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flag word with the single bit 0x1, which keeps hasPendingBindings true
            // until the next executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read shares the lock with the writes in invalidateAll and executeBindings, so a
        // caller on another thread sees the latest value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogPrintOrganBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrintOrganBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
                                                  @Nullable DataBindingComponent component) {
        // The layout is fixed as R.layout.dialog_print_organ, so the cast to this class matches
        // what DataBindingUtil builds for it.
        return (DialogPrintOrganBinding) DataBindingUtil.<DialogPrintOrganBinding>inflate(inflater, R.layout.dialog_print_organ, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPrintOrganBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrintOrganBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // The layout is inflated detached with no parent, then passed to bind, which checks the
        // root tag.
        return bind(inflater.inflate(R.layout.dialog_print_organ, null, false), component);
    }

    @NonNull
    public static DialogPrintOrganBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrintOrganBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent component) {
        // Any view whose tag is not exactly layout/dialog_print_organ_0 throws RuntimeException,
        // and the message shows the tag that was found.
        if (!"layout/dialog_print_organ_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPrintOrganBinding(component, view);
    }
}
