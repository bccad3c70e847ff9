/*
 * Holds typed references to the validation layout's views: a RecyclerView, buttons for local and
 * remote validation and for requesting and retrieving, name and initials inputs, a code text, and
 * their container layouts. bind checks the root's layout tag before the constructor casts the
 * twelve mapped slots into fields, with slot 0 being the root LinearLayout. The layout has no
 * variables and no observed fields, so the dirty-flag methods track only whether the first pass,
 * or a requested full pass, is pending. No text or visibility is set here, so callers drive the
 * views themselves.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelvenix.ett.app.R;

public class ValidationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts are mapped.
        sIncludes = null;
        // Eleven ids take slots 1 to 11 and the root takes slot 0, so the array holds 12, the
        // count passed to mapBindings. The slot numbers here must match the indexes the
        // constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 1);
        sViewsWithIds.put(R.id.validation_button_layout, 2);
        sViewsWithIds.put(R.id.local_validation, 3);
        sViewsWithIds.put(R.id.remote_validation, 4);
        sViewsWithIds.put(R.id.validator_name_layout, 5);
        sViewsWithIds.put(R.id.validator_name, 6);
        sViewsWithIds.put(R.id.validator_initials, 7);
        sViewsWithIds.put(R.id.code_layout, 8);
        sViewsWithIds.put(R.id.validation_code, 9);
        sViewsWithIds.put(R.id.request_validation, 10);
        sViewsWithIds.put(R.id.retrieve_validation, 11);
    }

    /**
     * -1 sets every bit, so the binding is pending from construction; invalidateAll narrows the
     * value to 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout codeLayout;
    @NonNull
    public final Button localValidation;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final Button remoteValidation;
    @NonNull
    public final Button requestValidation;
    @NonNull
    public final Button retrieveValidation;
    @NonNull
    public final LinearLayout validationButtonLayout;
    @NonNull
    public final TextView validationCode;
    @NonNull
    public final EditText validatorInitials;
    @NonNull
    public final EditText validatorName;
    @NonNull
    public final LinearLayout validatorNameLayout;

    public ValidationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no observed local fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.codeLayout = (LinearLayout) bindings[8];
        this.localValidation = (Button) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, so a second bind on the same view fails the tag check
        // with tag null.
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[1];
        this.remoteValidation = (Button) bindings[4];
        this.requestValidation = (Button) bindings[10];
        this.retrieveValidation = (Button) bindings[11];
        this.validationButtonLayout = (LinearLayout) bindings[2];
        this.validationCode = (TextView) bindings[9];
        this.validatorInitials = (EditText) bindings[7];
        this.validatorName = (EditText) bindings[6];
        this.validatorNameLayout = (LinearLayout) bindings[5];
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @NonNull
    public static ValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent is used for inflation and receives the view only when attachToRoot is true;
        // the result is cast to this class.
        return (ValidationBinding) DataBindingUtil.inflate(inflater, R.layout.validation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ValidationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attach set to false leaves the view detached; bind then checks its
        // tag.
        return bind(inflater.inflate(R.layout.validation, null, false), bindingComponent);
    }

    @NonNull
    public static ValidationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ValidationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for the validation layout is accepted; any other throws a
        // RuntimeException that shows the tag it found.
        if ("layout/validation_0".equals(view.getTag())) {
            return new ValidationBinding(bindingComponent, view);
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
        // Returns true for every id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so nothing here schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reads and clears the flags in one locked step; clearing is the whole pass, since
            // nothing is bound to an expression.
            this.mDirtyFlags = 0;
        }
    }
}
