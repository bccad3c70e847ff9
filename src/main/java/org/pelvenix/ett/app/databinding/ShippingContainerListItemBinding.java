/*
 * Binds the shipping_container_list_item layout and exposes its check box, checkable image button
 * and root LinearLayout as fields; it binds no data to them. The static inflate and bind methods
 * build an instance only after the root view's tag is checked, and the constructor collects the
 * views through mapBindings using the id-to-slot table. invalidateAll sets the dirty-flag word and
 * executeBindings clears it, and hasPendingBindings reads it under the same lock, so a rebind
 * request stays pending until the next binding pass.
 */
package org.pelvenix.ett.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CheckableImageButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.pelvenix.ett.app.R;

public class ShippingContainerListItemBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;

    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();
    static {
        // Slot numbers are indices into the array mapBindings returns. Slot 0 is the root, so the
        // table starts at 1, and the constructor's size of 3 covers the root, the image and the
        // checkbox.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.checkbox, 2);
    }
    // views
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final CheckableImageButton image;
    @NonNull
    public final LinearLayout layoutContainerItem;

    public ShippingContainerListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.checkbox = (CheckBox) bindings[2];
        this.image = (CheckableImageButton) bindings[1];
        this.layoutContainerItem = (LinearLayout) bindings[0];
        // The root still carries the layout tag that bind checked. It is cleared before setRootTag
        // attaches this binding to the root.
        this.layoutContainerItem.setTag(null);
        setRootTag(root);
        // The field initializer leaves every flag bit set. This call narrows the word to the
        // single bit 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every write and read of mDirtyFlags locks on this binding, so a flag set on another
        // thread is seen by the next executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
     * Returns true for any id and stores nothing, since this binding keeps no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from data here, so a pass only takes and clears the flags. After it,
        // hasPendingBindings returns false until invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ShippingContainerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShippingContainerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent, so the root's layout params are
        // resolved against it. It returns the binding it creates for this layout, which is cast
        // here.
        return (ShippingContainerListItemBinding) DataBindingUtil.inflate(inflater, R.layout.shipping_container_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ShippingContainerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShippingContainerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the layout tag is
        // checked the same way as for any other view.
        return bind(inflater.inflate(R.layout.shipping_container_list_item, null, false), bindingComponent);
    }

    @NonNull
    public static ShippingContainerListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShippingContainerListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag names the layout the view came from. A view from another layout, or one with no
        // tag, throws here; a null tag gives "view tag isn't correct on view:null".
        if (!"layout/shipping_container_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShippingContainerListItemBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
