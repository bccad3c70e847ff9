/*
 * Holds typed references to the views of the transnet_case layout: the root DrawerLayout, a
 * Toolbar, an overlay FrameLayout and a NavigationView. The bind methods check the root's layout
 * tag, and the constructor then fills the fields from the slots that mapBindings returns. No
 * variables or observed fields exist, so mDirtyFlags only records whether the first pass, or a
 * requested full pass, is still pending.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.pelvenix.ett.app.R;

public class TransnetCaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 come from this table and slot 0 is the root, which gives the total of 4
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.overlay, 2);
        sViewsWithIds.put(R.id.navigation_view, 3);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    public final DrawerLayout drawer;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final FrameLayout overlay;
    @NonNull
    public final Toolbar toolbar;

    public TransnetCaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are zero observed local fields, which is why onFieldChange below always returns
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.drawer = (DrawerLayout) bindings[0];
        // The root's layout tag is cleared after mapping, so calling bind again on this view fails
        // the tag check.
        this.drawer.setTag(null);
        this.navigationView = (NavigationView) bindings[3];
        this.overlay = (FrameLayout) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static TransnetCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TransnetCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TransnetCaseBinding) DataBindingUtil.inflate(inflater, R.layout.transnet_case, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TransnetCaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TransnetCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches; bind then applies the tag check.
        return bind(inflater.inflate(R.layout.transnet_case, null, false), bindingComponent);
    }

    @NonNull
    public static TransnetCaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TransnetCaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from transnet_case throws a RuntimeException that includes the tag
        // found, for example null.
        if ("layout/transnet_case_0".equals(view.getTag())) {
            return new TransnetCaseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 1 means a full pass is pending; requestRebind schedules it and
            // executeBindings sets the flags back to 0.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, since no view here is bound to an expression.
            // Afterwards hasPendingBindings reports false until invalidateAll runs again.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
