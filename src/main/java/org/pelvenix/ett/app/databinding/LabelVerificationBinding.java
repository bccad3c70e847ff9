/*
 * Exposes the label verification screen's three RecyclerViews, an add-verifier layout and a nested
 * case header binding, found in one view-tree scan in the constructor. There are no variables to
 * bind, so the only dynamic part is the header. Its changes set a flag bit, and executeBindings
 * clears the flags and rebinds it each pass. The static inflate and bind methods all reach the
 * constructor, after bind confirms the root view's tag.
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

import org.pelvenix.ett.app.R;

public class LabelVerificationBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots: 0 is the root LinearLayout, 1 is the case_header binding included
        // in it, and 2 to 5 are views located by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"case_header"},
                new int[] {1}, new int[] {R.layout.case_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.procured, 2);
        sViewsWithIds.put(R.id.packagers, 3);
        sViewsWithIds.put(R.id.add_verifier, 4);
        sViewsWithIds.put(R.id.verifiers, 5);
    }
    @NonNull
    public final LinearLayout addVerifier;
    @Nullable

    public final CaseHeaderBinding header;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView packagers;
    @NonNull
    public final RecyclerView procured;
    @NonNull
    public final RecyclerView verifiers;
    /**
     * Bit 0x1 marks a header change and bit 0x2 a full invalidation; -1 leaves every bit set until
     * the first pass.
     */
    private long mDirtyFlags = -1L;

    public LabelVerificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the single observed local field, the header at local id 0.
        super(bindingComponent, root, 1);

        // Each cast below relies on these slot numbers matching the layout; a wrong view type
        // there throws a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.addVerifier = (LinearLayout) bindings[4];
        this.header = (CaseHeaderBinding) bindings[1];
        setContainedBinding(this.header);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root view.
        this.mboundView0.setTag(null);
        this.packagers = (RecyclerView) bindings[3];
        this.procured = (RecyclerView) bindings[2];
        this.verifiers = (RecyclerView) bindings[5];

        // Stores this binding on the root so DataBindingUtil can retrieve it from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns the full bit 0x2, dropping any pending 0x1, while the next line invalidates
            // the header itself.
            mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this binding's flags or the header's flags are still set.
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
     * There is nothing to store: every id and value is ignored and true is returned.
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
     * Only field id 0 sets bit 0x1 and returns true so that a rebind is scheduled; other field ids
     * leave the flags alone.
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
        // Clearing the flags under the lock ends the pending state. The header then rebinds on
        // every pass regardless of which bits were set.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
    @NonNull
    public static LabelVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull

    public static LabelVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the label_verification layout through DataBindingUtil, optionally attaching it
        // to root.
        return (LabelVerificationBinding)DataBindingUtil.<LabelVerificationBinding>inflate(inflater, org.pelvenix.ett.app.R.layout.label_verification, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LabelVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LabelVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag.
        return bind(inflater.inflate(org.pelvenix.ett.app.R.layout.label_verification, null, false), bindingComponent);
    }
    @NonNull
    public static LabelVerificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LabelVerificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/label_verification_0" is accepted; any other tag, including
        // null, throws a RuntimeException.
        if (!"layout/label_verification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LabelVerificationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
