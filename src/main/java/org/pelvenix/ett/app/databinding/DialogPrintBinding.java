/*
 * Wraps the dialog_print layout so callers reach its rows and inputs for label count, description,
 * date, time, initials and comments as typed fields instead of looking views up by id. An instance
 * comes from inflate or bind. The constructor walks the view tree once, stores each view from its
 * slot, then marks itself dirty and asks for a rebind. The dirty-flag word is state shared across
 * threads and guarded by the instance lock: invalidateAll sets it and executeBindings clears it.
 * No variables are bound, so a rebind writes nothing to any view.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import org.pelvenix.ett.app.R;

public class DialogPrintBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the array that mapBindings returns. Slot 0 is kept
     * for the root, so these 12 entries plus the root need 13 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.TextView commentsInput;
    @NonNull
    public final android.widget.TableRow commentsRow;
    @NonNull
    public final android.widget.TextView dateInput;
    @NonNull
    public final android.widget.TableRow dateRow;
    @NonNull
    public final android.widget.TextView descriptionInput;
    @NonNull
    public final android.widget.TableRow descriptionRow;
    @NonNull
    public final android.widget.TextView initialsInput;
    @NonNull
    public final android.widget.TableRow initialsRow;
    @NonNull
    private final android.widget.TableLayout rootLayout;
    @NonNull
    public final android.widget.TableRow numLabels;
    /**
     * This is the one EditText in the form, while the other inputs are plain TextViews; each cast
     * in the constructor must match the view type in the layout.
     */
    @NonNull
    public final android.widget.EditText numLabelsInput;
    @NonNull
    public final android.widget.TextView timeInput;
    @NonNull
    public final android.widget.TableRow timeRow;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.num_labels, 1);
        sViewsWithIds.put(R.id.num_labels_input, 2);
        sViewsWithIds.put(R.id.description_row, 3);
        sViewsWithIds.put(R.id.description_input, 4);
        sViewsWithIds.put(R.id.date_row, 5);
        sViewsWithIds.put(R.id.date_input, 6);
        sViewsWithIds.put(R.id.time_row, 7);
        sViewsWithIds.put(R.id.time_input, 8);
        sViewsWithIds.put(R.id.initials_row, 9);
        sViewsWithIds.put(R.id.initials_input, 10);
        sViewsWithIds.put(R.id.comments_row, 11);
        sViewsWithIds.put(R.id.comments_input, 12);
    }

    /**
     * -1 sets every bit, so the binding counts as pending from creation until executeBindings
     * first clears it.
     */
    private long mDirtyFlags = -1;

    public DialogPrintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 is the slot count: the highest id slot, comments_input at 12, plus one for the root
        // at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // The index comes from sViewsWithIds, and if the view at that id is not a TextView the
        // constructor throws ClassCastException.
        this.commentsInput = (android.widget.TextView) bindings[12];
        this.commentsRow = (android.widget.TableRow) bindings[11];
        this.dateInput = (android.widget.TextView) bindings[6];
        this.dateRow = (android.widget.TableRow) bindings[5];
        this.descriptionInput = (android.widget.TextView) bindings[4];
        this.descriptionRow = (android.widget.TableRow) bindings[3];
        this.initialsInput = (android.widget.TextView) bindings[10];
        this.initialsRow = (android.widget.TableRow) bindings[9];
        this.rootLayout = (android.widget.TableLayout) bindings[0];
        // The root's layout tag is cleared once mapping has used it, and setRootTag then stores
        // this binding on the root view in its place.
        this.rootLayout.setTag(null);
        this.numLabels = (android.widget.TableRow) bindings[1];
        this.numLabelsInput = (android.widget.EditText) bindings[2];
        this.timeInput = (android.widget.TextView) bindings[8];
        this.timeRow = (android.widget.TableRow) bindings[7];
        setRootTag(root);
        // Runs last, after every final field is assigned, so that any executeBindings it schedules
        // sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as executeBindings, which reads and zeroes this field, so a set and a
        // clear cannot interleave.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogPrintBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrintBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
                                             @Nullable DataBindingComponent component) {
        return (DialogPrintBinding) DataBindingUtil.<DialogPrintBinding>inflate(inflater, R.layout.dialog_print, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPrintBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrintBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.dialog_print, null, false), component);
    }

    @NonNull
    public static DialogPrintBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrintBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent component) {
        // Only a view tagged layout/dialog_print_0 is accepted. A view with no tag fails, and the
        // message then reads "view tag isn't correct on view:null".
        if (!"layout/dialog_print_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPrintBinding(component, view);
    }
}
