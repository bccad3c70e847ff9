/*
 * Wraps the dialog_print_vca_234 layout, whose only mapped view is its root LinearLayout, so the
 * binding holds no public view fields. inflate and bind both lead to the constructor. The
 * constructor maps just the root, then sets the dirty flag and requests a rebind. The flag word is
 * guarded by the instance lock and is the only state that changes after construction.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import org.pelvenix.ett.app.R;

public class DialogPrintVca234Binding extends ViewDataBinding {
    /**
     * Null: the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view in the layout is mapped by id; only the tagged root is picked up.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        sViewsWithIds = null;
    }

    /**
     * All bits set at start, so the binding is pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public DialogPrintVca234Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot is enough, since only the root, at slot 0, is mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping no longer needs it, and setRootTag then stores
        // this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after rootLayout is assigned, because it requests a rebind of this object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write is locked on this to match executeBindings, which clears the same field under
        // the same lock.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means a rebind is still owed. The value goes to 0 only in
        // executeBindings.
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
    public static DialogPrintVca234Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrintVca234Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
                                                   @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates R.layout.dialog_print_vca_234 and attaches it to root only when
        // attachToRoot is true.
        return (DialogPrintVca234Binding) DataBindingUtil.<DialogPrintVca234Binding>inflate(inflater, R.layout.dialog_print_vca_234, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPrintVca234Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrintVca234Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached with no parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.dialog_print_vca_234, null, false), component);
    }

    @NonNull
    public static DialogPrintVca234Binding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrintVca234Binding bind(@NonNull android.view.View view, @Nullable DataBindingComponent component) {
        // The view must be tagged exactly layout/dialog_print_vca_234_0, or a RuntimeException
        // reports the tag it found.
        if (!"layout/dialog_print_vca_234_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPrintVca234Binding(component, view);
    }
}
