/*
 * Binds a screen made of one case header and three blood draw sections, all pulled in as included
 * layouts, and keeps no variables of its own. Each child has its own dirty bit in mDirtyFlags, set
 * through onFieldChange when that child reports a whole-object change. invalidateAll marks this
 * binding fully dirty and cascades to every child. executeBindings clears the bits and runs each
 * child's pending bindings. The static inflate and bind methods build an instance either through
 * DataBindingUtil or directly from a view whose tag names this layout.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.pelvenix.ett.app.BR;
import org.pelvenix.ett.app.R;

public class BloodAndCultureBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots in all: slot 0 is the root LinearLayout, whose four includes fill
        // slots 1 to 4. The three arrays are parallel, so case_header goes to slot 1 and the three
        // blood_draw includes go to slots 2, 3 and 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"case_header", "blood_draw", "blood_draw", "blood_draw"},
            new int[] {1, 2, 3, 4},
            new int[] {org.pelvenix.ett.app.R.layout.case_header,
                org.pelvenix.ett.app.R.layout.blood_draw,
                org.pelvenix.ett.app.R.layout.blood_draw,
                org.pelvenix.ett.app.R.layout.blood_draw});
        // No views are looked up by id; every view kept here is the root or a child binding.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    public final org.pelvenix.ett.app.databinding.BloodDrawBinding cultures;
    @Nullable
    public final org.pelvenix.ett.app.databinding.CaseHeaderBinding header;
    @Nullable
    public final org.pelvenix.ett.app.databinding.BloodDrawBinding withAbo;
    @Nullable
    public final org.pelvenix.ett.app.databinding.BloodDrawBinding withoutAbo;

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it; the flag mapping at the end gives each child's bit.
     */
    private long mDirtyFlags = -1L;

    public BloodAndCultureBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the count of local field ids, 0 to 3, that onFieldChange switches on, one per
        // child binding.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cultures = (org.pelvenix.ett.app.databinding.BloodDrawBinding) bindings[4];
        // setContainedBinding links each child to this binding, so the child's rebind requests go
        // through this parent.
        setContainedBinding(this.cultures);
        this.header = (org.pelvenix.ett.app.databinding.CaseHeaderBinding) bindings[1];
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag drops the layout tag that bind() checked; setRootTag below then
        // ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.withAbo = (org.pelvenix.ett.app.databinding.BloodDrawBinding) bindings[2];
        setContainedBinding(this.withAbo);
        this.withoutAbo = (org.pelvenix.ett.app.databinding.BloodDrawBinding) bindings[3];
        setContainedBinding(this.withoutAbo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the bit the flag mapping lists as null and is used only for full
                // invalidation; it is assigned rather than ORed, so pending child bits are
                // replaced.
                mDirtyFlags = 0x10L;
        }
        // Each child is invalidated as well, so the next executeBindings rebinds all four of them
        // from scratch.
        header.invalidateAll();
        withAbo.invalidateAll();
        withoutAbo.invalidateAll();
        cultures.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first, then each child in turn, and the first
            // one with pending work returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (withAbo.hasPendingBindings()) {
            return true;
        }
        if (withoutAbo.hasPendingBindings()) {
            return true;
        }
        if (cultures.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the child: 0 header, 1 withoutAbo, 2 cultures, 3 withAbo. Each
        // handler ORs in the matching bit, so for example a change in cultures adds 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelvenix.ett.app.databinding.CaseHeaderBinding) object, fieldId);
            case 1 :
                return onChangeWithoutAbo((org.pelvenix.ett.app.databinding.BloodDrawBinding) object, fieldId);
            case 2 :
                return onChangeCultures((org.pelvenix.ett.app.databinding.BloodDrawBinding) object, fieldId);
            case 3 :
                return onChangeWithAbo((org.pelvenix.ett.app.databinding.BloodDrawBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(org.pelvenix.ett.app.databinding.CaseHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            // Only BR._all, the whole-object change id, marks the header dirty; any other field id
            // returns false and leaves the flags alone.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeWithoutAbo(org.pelvenix.ett.app.databinding.BloodDrawBinding WithoutAbo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCultures(org.pelvenix.ett.app.databinding.BloodDrawBinding Cultures, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeWithAbo(org.pelvenix.ett.app.databinding.BloodDrawBinding WithAbo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so a change that arrives during binding
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Children are bound in a fixed order: header, withAbo, withoutAbo, cultures.
        executeBindingsOn(header);
        executeBindingsOn(withAbo);
        executeBindingsOn(withoutAbo);
        executeBindingsOn(cultures);
    }

    @NonNull
    public static BloodAndCultureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BloodAndCultureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // This overload can attach the inflated view to root, while the two-argument overloads
        // below always inflate with no parent.
        return (BloodAndCultureBinding) DataBindingUtil.inflate(inflater, R.layout.blood_and_culture, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BloodAndCultureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BloodAndCultureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.blood_and_culture, null, false), bindingComponent);
    }

    @NonNull
    public static BloodAndCultureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BloodAndCultureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of the blood_and_culture layout carries this tag, so a view from another layout
        // throws here, for example one tagged layout/blood_draw_0.
        if (!"layout/blood_and_culture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BloodAndCultureBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): withoutAbo
        flag 2 (0x4L): cultures
        flag 3 (0x8L): withAbo
        flag 4 (0x10L): null
    flag mapping end*/
}
