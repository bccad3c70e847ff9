/*
 * Binds verification_verifier, exposing a TextView for the verifier's name and a RecyclerView
 * named procured; the LinearLayout root stays private and nothing is bound from data. The static
 * inflate and bind methods check the root's tag before the constructor maps the three views into
 * slots. The dirty word is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings, always under a lock on this binding.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelvenix.ett.app.R;

public class VerificationVerifierBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;

    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        // verifierName gets slot 1 and procured gets slot 2, with the root in slot 0, so
        // mapBindings needs an array of 3.
        sViewsWithIds.put(R.id.verifier_name, 1);
        sViewsWithIds.put(R.id.procured, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView procured;
    @NonNull
    public final TextView verifierName;

    public VerificationVerifierBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag was only needed for bind's check. It is cleared before setRootTag
        // attaches this binding to the view.
        this.mboundView0.setTag(null);
        this.procured = (RecyclerView) bindings[2];
        this.verifierName = (TextView) bindings[1];
        setRootTag(root);
        // The all-ones initial flags are narrowed to bit 0x1 here, and the first pass is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock matches the one in executeBindings, so clearing the flags and setting them
        // again can't interleave.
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
     * Accepts every id and keeps nothing, returning true; this binding has no variables.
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
        // The pass sets no view, so it only zeroes the flags, and hasPendingBindings returns false
        // until the next invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static VerificationVerifierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VerificationVerifierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and returns the binding for this layout,
        // which is cast here.
        return (VerificationVerifierBinding) DataBindingUtil.inflate(inflater, R.layout.verification_verifier, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VerificationVerifierBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VerificationVerifierBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout params aren't resolved against a
        // container, then calls bind.
        return bind(inflater.inflate(R.layout.verification_verifier, null, false), bindingComponent);
    }

    @NonNull
    public static VerificationVerifierBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VerificationVerifierBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must name verification_verifier. Any other tag, or none, throws before the views
        // are cast.
        if (!"layout/verification_verifier_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VerificationVerifierBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
