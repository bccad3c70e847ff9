/*
 * Wraps the dialog_print_vca layout and exposes its two buttons, printVcaOrgan and printVcaSl1, as
 * typed fields for callers to attach handlers to. An instance comes from inflate or bind. The
 * constructor maps the root and the two buttons in one pass, then marks the binding dirty and
 * requests a rebind. Dirty state is a single long under the instance lock, which invalidateAll
 * sets and executeBindings clears. No variables are bound, so a rebind changes nothing on screen.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import org.pelvenix.ett.app.R;

public class DialogPrintVcaBinding extends ViewDataBinding {
    /**
     * No included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * print_vca_organ goes to slot 1 and print_vca_sl1 to slot 2; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.Button printVcaOrgan;
    @NonNull
    public final android.widget.Button printVcaSl1;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.print_vca_organ, 1);
        sViewsWithIds.put(R.id.print_vca_sl1, 2);
    }

    /**
     * With every bit set from the start, hasPendingBindings is true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public DialogPrintVcaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 and the two buttons at 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag below records this binding on
        // the root view.
        this.rootLayout.setTag(null);
        // If the view at this id is not a Button, the cast throws ClassCastException.
        this.printVcaOrgan = (android.widget.Button) bindings[1];
        this.printVcaSl1 = (android.widget.Button) bindings[2];
        setRootTag(root);
        // Runs after every field is assigned, since the rebind it asks for works on this object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit under the lock that executeBindings also takes to clear
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flags
            // to 0.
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
    public static DialogPrintVcaBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrintVcaBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
                                                @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates R.layout.dialog_print_vca and attaches it to root only if
        // attachToRoot is true.
        return (DialogPrintVcaBinding) DataBindingUtil.<DialogPrintVcaBinding>inflate(inflater, R.layout.dialog_print_vca, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPrintVcaBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrintVcaBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and unattached, then passes the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.dialog_print_vca, null, false), component);
    }

    @NonNull
    public static DialogPrintVcaBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrintVcaBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent component) {
        // Only a view tagged layout/dialog_print_vca_0 passes. Otherwise a RuntimeException names
        // the tag found, which is null for an untagged view.
        if (!"layout/dialog_print_vca_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPrintVcaBinding(component, view);
    }
}
