/*
 * Exposes the infectious disease screen's update button, its validation layout and a nested case
 * header binding, all found in one view-tree scan in the constructor. The binding has no variables
 * of its own, so its only dynamic part is the header. A header change sets a bit, and
 * executeBindings clears the bits and rebinds the header on every pass. The inflate and bind
 * overloads all reach the constructor, after bind checks the root view's tag.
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
import org.pelvenix.ett.app.validation.ValidationLayout;

public class InfectiousDiseaseBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the root LinearLayout, 1 is the case_header binding included
        // in the root, and 2 and 3 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"case_header"},
                new int[] {1}, new int[] {R.layout.case_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.update_from_donornet, 2);
        sViewsWithIds.put(R.id.validation, 3);
    }
    @Nullable
    public final CaseHeaderBinding header;
    @NonNull

    private final LinearLayout mboundView0;
    @NonNull
    public final Button updateFromDonornet;
    @NonNull
    public final ValidationLayout validation;
    /**
     * Bit 0x1 marks a header change and bit 0x2 a full invalidation; the starting value of -1 sets
     * every bit until the first pass.
     */
    private long mDirtyFlags = -1L;

    public InfectiousDiseaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the single observed local field, the header at local id 0.
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.header = (CaseHeaderBinding) bindings[1];
        setContainedBinding(this.header);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root view.
        this.mboundView0.setTag(null);
        this.updateFromDonornet = (Button) bindings[2];
        this.validation = (ValidationLayout) bindings[3];

        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns the full bit rather than adding it, which drops 0x1. The header is
            // invalidated separately on the next line.
            mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while either this binding's flags or the header's flags are set.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * There is nothing to store: any id and value are ignored and true is returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((CaseHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true so that a rebind is scheduled; other ids
     * change nothing.
     */
    private boolean onChangeHeader(CaseHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock ends the pending state that hasPendingBindings
        // reports. The header then rebinds whatever bits were set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
    @NonNull
    public static InfectiousDiseaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static InfectiousDiseaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the infectious_disease layout through DataBindingUtil, optionally attaching it
        // to root.
        return (InfectiousDiseaseBinding)DataBindingUtil.<InfectiousDiseaseBinding>inflate(inflater, org.pelvenix.ett.app.R.layout.infectious_disease, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static InfectiousDiseaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InfectiousDiseaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind verifies the root tag.
        return bind(inflater.inflate(org.pelvenix.ett.app.R.layout.infectious_disease, null, false), bindingComponent);
    }
    @NonNull
    public static InfectiousDiseaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InfectiousDiseaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/infectious_disease_0" is accepted; any other tag, including
        // null, throws a RuntimeException.
        if (!"layout/infectious_disease_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InfectiousDiseaseBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
