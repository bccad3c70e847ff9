/*
 * Wraps the enter_validator layout and exposes its message TextView and its name and initials
 * input fields as typed fields. No variables are bound, so callers must read and write those views
 * themselves. The constructor's invalidateAll sets flag 0x1 and requests a rebind, and
 * executeBindings only clears that flag again.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelvenix.ett.app.R;

public class EnterValidatorBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;

    /**
     * Gives txt_message slot 1, validator_name slot 2 and validator_initials slot 3 in the 4-slot
     * array from mapBindings. Slot 0 is the root LinearLayout.
     */
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txt_message, 1);
        sViewsWithIds.put(R.id.validator_name, 2);
        sViewsWithIds.put(R.id.validator_initials, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView txtMessage;
    @NonNull
    public final TextInputEditText validatorInitials;
    @NonNull
    public final TextInputEditText validatorName;

    /**
     * The casts follow the slot numbers above, so editing one without the other either mislabels
     * fields or throws ClassCastException. Only the root's tag is cleared, because the other views
     * have no binding expressions.
     */
    public EnterValidatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtMessage = (TextView) bindings[1];
        this.validatorInitials = (TextInputEditText) bindings[3];
        this.validatorName = (TextInputEditText) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag and requests a pass that only clears it again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True between invalidateAll and the next executeBindings.
     */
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
     * Stores nothing: every id is ignored, the value is dropped, and the result is always true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock; no views are updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Same as the four-argument inflate, using the default DataBindingComponent.
     */
    @NonNull
    public static EnterValidatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EnterValidatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (EnterValidatorBinding) DataBindingUtil.inflate(inflater, R.layout.enter_validator, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EnterValidatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.enter_validator with no parent and without attaching, then binds the view
     * directly.
     */
    @NonNull
    public static EnterValidatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.enter_validator, null, false), bindingComponent);
    }

    @NonNull
    public static EnterValidatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws RuntimeException unless the view's tag is the enter_validator layout marker; a null
     * tag also fails the equals check.
     */
    @NonNull
    public static EnterValidatorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/enter_validator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EnterValidatorBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
