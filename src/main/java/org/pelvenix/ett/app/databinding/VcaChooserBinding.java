/*
 * Binds the vca_chooser layout: a private ScrollView root holding a public LinearLayout named
 * items, with no data bound to either. Instances come from the static inflate and bind methods,
 * which check the root's tag before the constructor maps the views into slots. invalidateAll sets
 * the dirty word, executeBindings clears it, and hasPendingBindings reports it, all under a lock
 * on this binding.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.pelvenix.ett.app.R;

public class VcaChooserBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;

    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        // items takes slot 1 and the ScrollView root takes slot 0, which gives the constructor's
        // array size of 2.
        sViewsWithIds.put(R.id.items, 1);
    }
    // views
    @NonNull
    public final LinearLayout items;
    @NonNull
    private final ScrollView mboundView0;

    public VcaChooserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.items = (LinearLayout) bindings[1];
        this.mboundView0 = (ScrollView) bindings[0];
        // The layout tag on the root has served bind's check. It is cleared so that setRootTag can
        // attach this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flag word with the single bit 0x1 and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the ones in hasPendingBindings and executeBindings, so a flag set on
        // any thread is seen by the next pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Returns true for every id without storing the value; this binding holds no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only takes and zeroes the flags, since no view gets a value from data.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static VcaChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VcaChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the given parent, so the root's layout params come from it, and casts the
        // binding DataBindingUtil returns for this layout.
        return (VcaChooserBinding) DataBindingUtil.inflate(inflater, R.layout.vca_chooser, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VcaChooserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VcaChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.vca_chooser, null, false), bindingComponent);
    }

    @NonNull
    public static VcaChooserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VcaChooserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag doesn't name vca_chooser, including one with a null tag, throws here
        // instead of being mapped as the wrong layout.
        if (!"layout/vca_chooser_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VcaChooserBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
