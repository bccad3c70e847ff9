/*
 * Connects the clamp date and time layout to a CaseModel. setCaseModel stores the model and raises
 * a dirty bit, and the base class then schedules executeBindings, which reads the model's clamp
 * date and writes it into two inputs: a date string into one and a time string into the other. The
 * dirty bits in mDirtyFlags are read and written under the object's lock: 0x1 marks a new model
 * and 0x2 marks a full refresh. The constructor raises the full-refresh bit, so both inputs are
 * filled once even before any model is set. Instances come from the static inflate and bind
 * methods, which check the root view's layout tag first.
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

/**
 * Binding for clamp_date_and_time: fills the clamp date and time inputs from the bound CaseModel.
 */
public class ClampDateAndTimeBinding extends ViewDataBinding  {

    /**
     * Both tables are null because this layout has no included layouts and no views that are
     * looked up by id alone; mapBindings finds all three views without them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final EditText clampDateInput;
    @NonNull
    public final EditText clampTimeInput;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private org.pelvenix.ett.app.domain.model.CaseModel mCaseModel;

    public ClampDateAndTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree under root and returns a three-slot array: slot 0 is the
        // root LinearLayout, and slots 1 and 2 are the two inputs cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.clampDateInput = (EditText) bindings[1];
        // The view's tag is cleared once the reference is captured, so the tag is free for other
        // use later.
        this.clampDateInput.setTag(null);
        this.clampTimeInput = (EditText) bindings[2];
        this.clampTimeInput.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the full-refresh bit, so the first pass writes both inputs even while mCaseModel
        // is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites, rather than ORs, the flags with the refresh bit 0x2. Because
                // executeBindings tests the mask 0x3, this bit alone is enough to rewrite both
                // inputs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read is locked because setCaseModel and executeBindings change the same flags
            // under this lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the caseModel id is accepted, and the cast throws if the object is not a CaseModel.
        // Any other id returns false, which tells the caller the variable is not part of this
        // layout.
        if (org.pelvenix.ett.app.BR.caseModel == variableId) {
            setCaseModel((org.pelvenix.ett.app.domain.model.CaseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCaseModel(@Nullable org.pelvenix.ett.app.domain.model.CaseModel CaseModel) {
        // The model is stored before the bit is raised, so a pass that sees bit 0x1 reads the new
        // model.
        this.mCaseModel = CaseModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told that caseModel changed, and then a rebind is
        // scheduled to apply it.
        notifyPropertyChanged(org.pelvenix.ett.app.BR.caseModel);
        super.requestRebind();
    }
    @Nullable
    public org.pelvenix.ett.app.domain.model.CaseModel getCaseModel() {
        return mCaseModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observed fields (0 is passed to super), so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A change that arrives during
            // the pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.pelvenix.ett.app.domain.model.CaseModel caseModel = mCaseModel;
        java.util.Date caseModelClampDate = null;
        String caseModelClampDateConvertDateToStringClampDate = null;
        String caseModelClampDateConvertDateToTimeStringClampDate = null;

        // Either bit triggers the work. For example, after setCaseModel the flags are 0x1, 0x1 &
        // 0x3 = 0x1, so the body runs; after construction they are 0x2, and 0x2 & 0x3 = 0x2, so it
        // runs too.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, caseModelClampDate stays null and is still passed to both
                // DTUtils conversions; what they return for null decides the text shown.
                if (caseModel != null) {
                    // read caseModel.clampDate
                    caseModelClampDate = caseModel.getClampDate();
                }

                // read DTUtils.convertDateToString(caseModel.clampDate)
                caseModelClampDateConvertDateToStringClampDate = org.pelvenix.ett.app.utils.DTUtils.convertDateToString(caseModelClampDate);
                // read DTUtils.convertDateToTimeString(caseModel.clampDate)
                caseModelClampDateConvertDateToTimeStringClampDate = org.pelvenix.ett.app.utils.DTUtils.convertDateToTimeString(caseModelClampDate);
        }
        // This is the same mask as above, so text is only written in a pass where it was just
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.clampDateInput, caseModelClampDateConvertDateToStringClampDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.clampTimeInput, caseModelClampDateConvertDateToTimeStringClampDate);
        }
    }

    @NonNull
    public static ClampDateAndTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClampDateAndTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the clamp_date_and_time layout and returns the binding
        // registered for it, which is then cast to this class.
        return (ClampDateAndTimeBinding) DataBindingUtil.inflate(inflater, R.layout.clamp_date_and_time, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ClampDateAndTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClampDateAndTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, and bind then checks its tag.
        return bind(inflater.inflate(R.layout.clamp_date_and_time, null, false), bindingComponent);
    }

    @NonNull
    public static ClampDateAndTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClampDateAndTimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout fails here with a
        // RuntimeException that shows the tag it actually has.
        if (!"layout/clamp_date_and_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClampDateAndTimeBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): caseModel
        flag 1 (0x2L): null
    flag mapping end*/
}
