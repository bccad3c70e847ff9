/*
 * Exposes the two EditText fields of the dialog_enter_clamp layout, the clamp date input and the
 * clamp time input, for code that reads or fills them by hand; no model values flow in through
 * binding. Static inflate and bind create the instance, and both go through the layout-tag check.
 * The constructor collects the views through the id table, clears the root's tag and calls
 * invalidateAll. That sets the single dirty bit, which the next executeBindings clears without
 * writing to any view.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import org.pelvenix.ett.app.R;

public class DialogEnterClampBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;

    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        // The ids of the date and time inputs map to slots 1 and 2 of the bindings array, and
        // these slots must line up with the EditText casts in the constructor.
        sViewsWithIds.put(R.id.clamp_date_input, 1);
        sViewsWithIds.put(R.id.clamp_time_input, 2);
    }
    // views
    @NonNull
    public final EditText clampDateInput;
    @NonNull
    public final EditText clampTimeInput;
    @NonNull
    private final LinearLayout mboundView0;

    public DialogEnterClampBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has three slots: index 0 is the root LinearLayout, and indexes 1 and 2 are the
        // inputs.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.clampDateInput = (EditText) bindings[1];
        this.clampTimeInput = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after capture; the inputs are located by id and keep their
        // tags.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 is set so hasPendingBindings reports work until the next
                // pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are checked under the same lock that executeBindings uses to clear them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields exist (0 is passed to super).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The pass only resets the flags; no view content is set from here.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogEnterClampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogEnterClampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates dialog_enter_clamp through DataBindingUtil and casts the binding it returns.
        return (DialogEnterClampBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_enter_clamp, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogEnterClampBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogEnterClampBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then validates the result through bind.
        return bind(inflater.inflate(R.layout.dialog_enter_clamp, null, false), bindingComponent);
    }

    @NonNull
    public static DialogEnterClampBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogEnterClampBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check rejects views from other layouts with a RuntimeException carrying the
        // found tag.
        if (!"layout/dialog_enter_clamp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogEnterClampBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
