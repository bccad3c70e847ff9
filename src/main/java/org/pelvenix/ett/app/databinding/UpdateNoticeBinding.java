/*
 * Holds typed references to the update_notice layout: a root LinearLayout and two buttons,
 * continueAnyway and playstore. The tag check in bind guards the constructor, which casts three
 * mapped slots into fields and marks the binding dirty. With no variables or observed fields,
 * invalidateAll and executeBindings only set and clear a single dirty bit, which
 * hasPendingBindings reports.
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
import android.widget.LinearLayout;

import org.pelvenix.ett.app.R;

public class UpdateNoticeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no includes, so mapBindings gets null and fills slots from the root and this
        // id table only.
        sIncludes = null;
        // The ids map to slots 1 and 2, with slot 0 being the root, which gives the count of 3
        // used in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.continue_anyway, 1);
        sViewsWithIds.put(R.id.playstore, 2);
    }

    /**
     * Starts at -1, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Button continueAnyway;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button playstore;

    public UpdateNoticeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.continueAnyway = (Button) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag after mapping means a second bind on this root finds no layout tag and
        // throws.
        this.mboundView0.setTag(null);
        this.playstore = (Button) bindings[2];
        setRootTag(root);
        // Requests the first pass straight away; that pass only clears the flag.
        invalidateAll();
    }

    @NonNull
    public static UpdateNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpdateNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (UpdateNoticeBinding) DataBindingUtil.inflate(inflater, R.layout.update_notice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UpdateNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpdateNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.update_notice, null, false), bindingComponent);
    }

    @NonNull
    public static UpdateNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpdateNoticeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged as update_notice before its children are cast, and shows the
        // tag found in the exception.
        if ("layout/update_notice_0".equals(view.getTag())) {
            return new UpdateNoticeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and ignored; no field holds a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The flags are reset under the lock, so a concurrent invalidateAll is not lost.
            this.mDirtyFlags = 0;
        }
    }
}
