/*
 * Gives typed references to the select_device layout: a current-device label, titled paired and
 * new device lists, and a progress bar. No model is bound; callers fill the lists and toggle the
 * views directly. The static inflate and bind methods build an instance only for a root tagged
 * with this layout. The constructor maps six views by id and calls invalidateAll. That sets dirty
 * bit 0x1, which executeBindings clears without writing to any view.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.pelvenix.ett.app.R;

public class SelectDeviceBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;

    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        // The slot order is: 1 current device, 2 paired title, 3 paired list, 4 new title, 5
        // progress bar and 6 new list. The constructor's TextView, ListView and ProgressBar casts
        // depend on it.
        sViewsWithIds.put(R.id.current_device, 1);
        sViewsWithIds.put(R.id.title_paired_devices, 2);
        sViewsWithIds.put(R.id.paired_devices, 3);
        sViewsWithIds.put(R.id.title_new_devices, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.new_devices, 6);
    }
    // views
    @NonNull
    public final TextView currentDevice;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ListView newDevices;
    @NonNull
    public final ListView pairedDevices;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleNewDevices;
    @NonNull
    public final TextView titlePairedDevices;

    public SelectDeviceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots are needed: the root plus six id-mapped views, and the largest slot number
        // is 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.currentDevice = (TextView) bindings[1];
        // The root LinearLayout sits in slot 0, and its tag is cleared after capture.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The new-devices list comes from slot 6 and the paired list from slot 3, matching the id
        // table above.
        this.newDevices = (ListView) bindings[6];
        this.pairedDevices = (ListView) bindings[3];
        this.progressBar = (ProgressBar) bindings[5];
        this.titleNewDevices = (TextView) bindings[4];
        this.titlePairedDevices = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the lone dirty bit so that one pass is scheduled and reported as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending holds only while a bit is set; after executeBindings this returns false.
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
        // Returns false because no observable fields are tracked (0 is passed to super).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flags is the entire pass for this layout.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SelectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates select_device via DataBindingUtil and casts the binding it returns.
        return (SelectDeviceBinding) DataBindingUtil.inflate(inflater, R.layout.select_device, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, and bind validates its tag.
        return bind(inflater.inflate(R.layout.select_device, null, false), bindingComponent);
    }

    @NonNull
    public static SelectDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectDeviceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not select_device's raises a RuntimeException naming the tag found.
        if (!"layout/select_device_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectDeviceBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
