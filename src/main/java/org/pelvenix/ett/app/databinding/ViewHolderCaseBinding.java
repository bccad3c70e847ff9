/*
 * Binds view_holder_case, whose LinearLayout root holds a check box and two TextViews for the
 * donor id and details, with no data bound. The static inflate and bind methods check the root's
 * layout tag, then the constructor maps the four views into slots through mapBindings.
 * invalidateAll, executeBindings and hasPendingBindings share the dirty-flag word under a lock on
 * this binding, so a pass clears exactly what was requested before it.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelvenix.ett.app.R;

public class ViewHolderCaseBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;

    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        // checkbox takes slot 1, donorId slot 2 and details slot 3, with the root in slot 0,
        // giving the constructor's array size of 4.
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(R.id.donor_id, 2);
        sViewsWithIds.put(R.id.details, 3);
    }
    // views
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final TextView details;
    @NonNull
    public final TextView donorId;
    @NonNull
    private final LinearLayout mboundView0;

    public ViewHolderCaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.checkbox = (CheckBox) bindings[1];
        this.details = (TextView) bindings[3];
        this.donorId = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has served bind's check. It is cleared before setRootTag attaches
        // this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer sets all flag bits; this call leaves only bit 0x1 set and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags locks on this binding, so a request made on another thread
        // is seen by the next pass.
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
     * Returns true for any id without storing the value, since this binding holds no variables.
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
        // No view takes a value from data, so the pass only takes and zeroes the flags.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewHolderCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHolderCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the given parent, so the root's layout params come from it, and casts the
        // binding returned for this layout.
        return (ViewHolderCaseBinding) DataBindingUtil.inflate(inflater, R.layout.view_holder_case, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewHolderCaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHolderCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to check the tag.
        return bind(inflater.inflate(R.layout.view_holder_case, null, false), bindingComponent);
    }

    @NonNull
    public static ViewHolderCaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHolderCaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with no tag, throws here with the tag it
        // found.
        if (!"layout/view_holder_case_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewHolderCaseBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
