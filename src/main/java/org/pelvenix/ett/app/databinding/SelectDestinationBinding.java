/*
 * Gives typed access to the select_destination layout: three radio buttons, a code filter input, a
 * list view and a send-to-research button. Nothing is bound from a model; callers read and wire
 * these views themselves. The constructor maps six views by id, clears the root's tag and calls
 * invalidateAll. That sets the single dirty bit, which executeBindings later clears. The static
 * inflate and bind methods check the root's layout tag before building an instance.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import org.pelvenix.ett.app.R;

public class SelectDestinationBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;

    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        // Slots follow this order: 1 to 3 are the transplant center, OPO and research radio
        // buttons, 4 is the code filter, 5 the list and 6 the send button. The casts in the
        // constructor rely on it.
        sViewsWithIds.put(R.id.radio_transplant_center, 1);
        sViewsWithIds.put(R.id.radio_opo, 2);
        sViewsWithIds.put(R.id.radio_research, 3);
        sViewsWithIds.put(R.id.code_filter, 4);
        sViewsWithIds.put(R.id.list_view, 5);
        sViewsWithIds.put(R.id.button_send_to_research, 6);
    }
    // views
    @NonNull
    public final Button buttonSendToResearch;
    @NonNull
    public final EditText codeFilter;
    @NonNull
    public final ListView listView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioButton radioOpo;
    @NonNull
    public final RadioButton radioResearch;
    @NonNull
    public final RadioButton radioTransplantCenter;

    public SelectDestinationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots are needed: the root at index 0 plus the six id-mapped views at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Each field takes the slot assigned in the id table, so the order of assignment here does
        // not need to match the slot order.
        this.buttonSendToResearch = (Button) bindings[6];
        this.codeFilter = (EditText) bindings[4];
        this.listView = (ListView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once captured; the id-mapped views keep their tags.
        this.mboundView0.setTag(null);
        this.radioOpo = (RadioButton) bindings[2];
        this.radioResearch = (RadioButton) bindings[3];
        this.radioTransplantCenter = (RadioButton) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so setting it marks the whole binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check is locked because executeBindings resets these flags under the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so every field change returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The pass consists of this reset; none of the radio buttons, the filter, the list or
            // the button are touched.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SelectDestinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectDestinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates select_destination and returns the matching binding, which is
        // cast to this type.
        return (SelectDestinationBinding) DataBindingUtil.inflate(inflater, R.layout.select_destination, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SelectDestinationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectDestinationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the view to bind for validation.
        return bind(inflater.inflate(R.layout.select_destination, null, false), bindingComponent);
    }

    @NonNull
    public static SelectDestinationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectDestinationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the select_destination tag, or a RuntimeException reports the tag it
        // has.
        if (!"layout/select_destination_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectDestinationBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
