/*
 * Wraps the dialog_print_other layout as typed fields for its rows and editable inputs: recovery
 * date, description, label count, date, time, initials and comments. Callers obtain it through
 * inflate or bind, which both end in the constructor. The constructor maps the whole view tree
 * into a slot array in one pass, assigns each field from its slot, then flags the binding dirty
 * and requests a rebind. A single long of dirty flags, guarded by the instance lock, is the only
 * mutable state. It is set by invalidateAll, tested by hasPendingBindings and cleared by
 * executeBindings.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import org.pelvenix.ett.app.R;

public class DialogPrintOtherBinding extends ViewDataBinding {
    /**
     * Null since this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs each row with its input in consecutive slots, for example recovery_date_row at 1 and
     * recovery_date_input at 2, up to comments_input at 14. Slot 0 is left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Every input in this form is an EditText, so a caller can both read and edit text through
     * these fields.
     */
    @NonNull
    public final android.widget.EditText commentsInput;
    @NonNull
    public final android.widget.TableRow commentsRow;
    @NonNull
    public final android.widget.EditText dateInput;
    @NonNull
    public final android.widget.TableRow dateRow;
    @NonNull
    public final android.widget.EditText descriptionInput;
    @NonNull
    public final android.widget.TableRow descriptionRow;
    @NonNull
    public final android.widget.EditText initialsInput;
    @NonNull
    public final android.widget.TableRow initialsRow;
    @NonNull
    private final android.widget.TableLayout rootLayout;
    @NonNull
    public final android.widget.EditText numLabelsInput;
    /**
     * The label-count row is a separate field here, next to its numLabelsInput.
     */
    @NonNull
    public final android.widget.TableRow numLabelsRow;
    @NonNull
    public final android.widget.EditText recoveryDateInput;
    @NonNull
    public final android.widget.TableRow recoveryDateRow;
    @NonNull
    public final android.widget.EditText timeInput;
    @NonNull
    public final android.widget.TableRow timeRow;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recovery_date_row, 1);
        sViewsWithIds.put(R.id.recovery_date_input, 2);
        sViewsWithIds.put(R.id.description_row, 3);
        sViewsWithIds.put(R.id.description_input, 4);
        sViewsWithIds.put(R.id.num_labels_row, 5);
        sViewsWithIds.put(R.id.num_labels_input, 6);
        sViewsWithIds.put(R.id.date_row, 7);
        sViewsWithIds.put(R.id.date_input, 8);
        sViewsWithIds.put(R.id.time_row, 9);
        sViewsWithIds.put(R.id.time_input, 10);
        sViewsWithIds.put(R.id.initials_row, 11);
        sViewsWithIds.put(R.id.initials_input, 12);
        sViewsWithIds.put(R.id.comments_row, 13);
        sViewsWithIds.put(R.id.comments_input, 14);
    }

    /**
     * -1 has all 64 bits set, so the binding reports pending work from the moment it is built.
     */
    private long mDirtyFlags = -1;

    public DialogPrintOtherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 slots: the 14 entries in sViewsWithIds fill slots 1 to 14, and the root fills 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Slot indices follow sViewsWithIds. A view of a different class at that id makes this
        // cast throw ClassCastException.
        this.commentsInput = (android.widget.EditText) bindings[14];
        this.commentsRow = (android.widget.TableRow) bindings[13];
        this.dateInput = (android.widget.EditText) bindings[8];
        this.dateRow = (android.widget.TableRow) bindings[7];
        this.descriptionInput = (android.widget.EditText) bindings[4];
        this.descriptionRow = (android.widget.TableRow) bindings[3];
        this.initialsInput = (android.widget.EditText) bindings[12];
        this.initialsRow = (android.widget.TableRow) bindings[11];
        this.rootLayout = (android.widget.TableLayout) bindings[0];
        // Clearing the root's tag after mapping lets setRootTag store this binding on that view
        // instead.
        this.rootLayout.setTag(null);
        this.numLabelsInput = (android.widget.EditText) bindings[6];
        this.numLabelsRow = (android.widget.TableRow) bindings[5];
        this.recoveryDateInput = (android.widget.EditText) bindings[2];
        this.recoveryDateRow = (android.widget.TableRow) bindings[1];
        this.timeInput = (android.widget.EditText) bindings[10];
        this.timeRow = (android.widget.TableRow) bindings[9];
        setRootTag(root);
        // Comes last so that the rebind it requests acts on a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Holds the instance lock so this write cannot interleave with the read-and-clear in
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any flag bit is set, that is, from construction or invalidateAll
        // until executeBindings runs.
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
    public static DialogPrintOtherBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrintOtherBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
                                                  @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates R.layout.dialog_print_other and attaches it to root only if
        // attachToRoot is true.
        return (DialogPrintOtherBinding) DataBindingUtil.<DialogPrintOtherBinding>inflate(inflater, R.layout.dialog_print_other, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPrintOtherBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrintOtherBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, then sends the view through bind's tag check.
        return bind(inflater.inflate(R.layout.dialog_print_other, null, false), component);
    }

    @NonNull
    public static DialogPrintOtherBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrintOtherBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent component) {
        // The root must carry the tag layout/dialog_print_other_0. Anything else, null included,
        // throws RuntimeException with that tag in the message.
        if (!"layout/dialog_print_other_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPrintOtherBinding(component, view);
    }
}
