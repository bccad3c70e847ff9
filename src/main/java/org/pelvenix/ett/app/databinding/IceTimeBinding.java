/*
 * Binds the ice_time layout to an IceTime. The date and time EditTexts show the object's date as
 * formatted by DTUtils, and the initials EditText both shows the initials field and writes edits
 * back to it. Callers set the object with setIceTime or setVariable id 5, which sets flag 0x1 and
 * requests a rebind. executeBindings then takes and clears the flags and refreshes the three
 * fields; after invalidateAll it also attaches the initials watcher. Only initials flow back into
 * the model, so edits to the date or time fields are not copied into the IceTime here. The label
 * and add button are looked up by id for callers to use.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

import org.pelvenix.ett.app.R;
import org.pelvenix.ett.app.domain.model.IceTime;
import org.pelvenix.ett.app.utils.DTUtils;

public class IceTimeBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;

    /**
     * The label and add button, which have no binding expressions, get slots 4 and 5. The bound
     * date, time and initials views fill slots 1 to 3, and the root fills slot 0.
     */
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.label, 4);
        sViewsWithIds.put(R.id.add, 5);
    }
    // views
    @NonNull
    public final ImageButton add;
    @NonNull
    public final EditText date;
    @NonNull
    public final EditText initials;
    @NonNull
    public final TextView label;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText time;
    // variables
    @Nullable
    private IceTime mIceTime;
    // Inverse Binding Event Handlers
    private InverseBindingListener initialsandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each change to the initials field and assigns the text directly to the public
        // initials field rather than through a setter. While no IceTime is set, nothing is
        // written.
        @Override
        public void onChange() {
            // Inverse of iceTime.initials
            //         is iceTime.initials = (java.lang.String) callbackArg_0
            String callbackArg_0 = TextViewBindingAdapter.getTextString(initials);
            // iceTime != null
            boolean iceTimeJavaLangObjectNull = false;
            // iceTime
            IceTime iceTime = mIceTime;

            // One read of mIceTime into a local keeps the null check and the assignment on the
            // same object.
            iceTimeJavaLangObjectNull = (iceTime) != (null);
            if (iceTimeJavaLangObjectNull) {




                iceTime.initials = ((java.lang.String) (callbackArg_0));
            }
        }
    };

    /**
     * mapBindings fills 6 slots. Tags are cleared on the root and on the three bound EditTexts but
     * left on the label and add button. invalidateAll then schedules the first pass.
     */
    public IceTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.add = (ImageButton) bindings[5];
        this.date = (EditText) bindings[1];
        this.date.setTag(null);
        this.initials = (EditText) bindings[3];
        this.initials.setTag(null);
        this.label = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time = (EditText) bindings[2];
        this.time.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x2. The 0x3 mask in executeBindings still refreshes the text, and 0x2
     * additionally attaches the initials watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
     * Only id 5 is accepted and passed to setIceTime; other ids return false. A value for id 5
     * that is not an IceTime throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of iceTime
        if (5 == variableId) {
            setIceTime((IceTime) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the object and sets flag 0x1 under the lock that executeBindings also uses. It then
     * notifies id 5 and requests a rebind; the fields update on the next pass, not here.
     */
    public void setIceTime(@Nullable IceTime iceTime) {
        this.mIceTime = iceTime;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public IceTime getIceTime() {
        return mIceTime;
    }

    /**
     * Nothing is observed, so code that changes iceTime.date or iceTime.initials directly is not
     * reflected in the views until setIceTime or invalidateAll starts a new pass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock, so a setIceTime call made during this pass
     * sets fresh bits and causes another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Date iceTimeDate = null;
        java.lang.String iceTimeDateTimeString = null;
        java.lang.String iceTimeDateString = null;
        java.lang.String iceTimeInitials = null;
        IceTime iceTime = mIceTime;
        boolean iceTimeJavaLangObjectNull = false;

        // Both 0x1 (new IceTime) and 0x2 (invalidate) pass this mask. For example, after the
        // constructor the flags are 0x2, and 0x2 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



            // When iceTime is null, iceTimeDate stays null but the DTUtils conversions below are
            // still called with it, so whatever they return for null is what the date and time
            // fields show.
            iceTimeJavaLangObjectNull = (iceTime) != (null);
            if (iceTimeJavaLangObjectNull) {
                // read iceTime.initials
                iceTimeInitials = iceTime.initials;
                // read iceTime.date
                iceTimeDate = iceTime.date;
            }


                // read DTUtils.convertDateToTimeString(iceTime.date)
                iceTimeDateTimeString = DTUtils.convertDateToTimeString(iceTimeDate);
                // read DTUtils.convertDateToString(iceTime.date)
                iceTimeDateString = DTUtils.convertDateToString(iceTimeDate);
        }
        // On the first pass the text is set before the watcher below is attached, so the initial
        // initials value does not run the inverse listener.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.date, iceTimeDateString);
            TextViewBindingAdapter.setText(this.initials, iceTimeInitials);
            TextViewBindingAdapter.setText(this.time, iceTimeDateTimeString);
        }
        // Only the initials field gets a watcher; the date and time fields have no inverse
        // listener in this binding.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.initials, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, initialsandroidTextAttrChanged);
        }
    }

    /**
     * Same as the four-argument inflate, using the default DataBindingComponent.
     */
    @NonNull
    public static IceTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IceTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (IceTimeBinding) DataBindingUtil.inflate(inflater, R.layout.ice_time, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IceTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.ice_time with no parent and without attaching, then binds the view
     * directly.
     */
    @NonNull
    public static IceTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.ice_time, null, false), bindingComponent);
    }

    @NonNull
    public static IceTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Any view whose tag is not the ice_time layout marker, including a null tag, throws
     * RuntimeException before a binding is built.
     */
    @NonNull
    public static IceTimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/ice_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IceTimeBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iceTime
        flag 1 (0x2L): null
    flag mapping end*/
}
