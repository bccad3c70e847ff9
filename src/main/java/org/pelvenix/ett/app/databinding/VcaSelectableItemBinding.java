/*
 * Binds vca_selectable_item, a LinearLayout root with a check box and a description EditText, and
 * holds one variable, containerItemType. setContainerItemType stores the value, sets dirty bit 0x1
 * and requests a rebind. executeBindings then takes the flags under the lock and, when the
 * variable bit or the invalidate bit 0x2 is set, writes the type's description into the check box.
 * The static inflate and bind methods check the root's layout tag before the constructor maps the
 * views.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.pelvenix.ett.app.R;

/**
 * Binding for vca_selectable_item: the check box shows the description of the bound
 * ContainerItemType.
 */
public class VcaSelectableItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only description is looked up by id. The check box has no entry here, because
        // mapBindings places it in slot 1 by its own tag, which the constructor then clears.
        sViewsWithIds.put(R.id.description, 2);
    }
    // views
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final EditText description;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private org.pelvenix.ett.app.domain.model.enums.ContainerItemType mContainerItemType;

    public VcaSelectableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.checkbox = (CheckBox) bindings[1];
        // The check box's slot tag is only needed while mapping, so it is cleared before the view
        // is used.
        this.checkbox.setTag(null);
        this.description = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate bit here, because bit 0x1 belongs to
                // containerItemType. Either bit makes executeBindings rewrite the check box text.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the containerItemType id is accepted. Any other id returns false and leaves the
        // binding unchanged, and a value of another class fails the cast with ClassCastException.
        if (org.pelvenix.ett.app.BR.containerItemType == variableId) {
            setContainerItemType((org.pelvenix.ett.app.domain.model.enums.ContainerItemType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContainerItemType(@Nullable org.pelvenix.ett.app.domain.model.enums.ContainerItemType ContainerItemType) {
        // The value is stored before the flag is set, so a pass that sees bit 0x1 reads the new
        // value. notifyPropertyChanged then tells this binding's listeners, and requestRebind
        // schedules the pass.
        this.mContainerItemType = ContainerItemType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(org.pelvenix.ett.app.BR.containerItemType);
        super.requestRebind();
    }
    @Nullable
    public org.pelvenix.ett.app.domain.model.enums.ContainerItemType getContainerItemType() {
        return mContainerItemType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, after the flags are taken, so the whole pass uses one value even
        // if the setter runs again meanwhile.
        org.pelvenix.ett.app.domain.model.enums.ContainerItemType containerItemType = mContainerItemType;
        java.lang.String containerItemTypeDescription = null;

        // Mask 0x3 covers both the variable bit and the invalidate bit. For example, after
        // setContainerItemType(LIVER) the flags are 0x1, 0x1 & 0x3 is nonzero, and the check box
        // shows "Liver". When the type is null, the check box is given null text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (containerItemType != null) {
                    // read containerItemType.description
                    containerItemTypeDescription = containerItemType.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkbox, containerItemTypeDescription);
        }
    }

    @NonNull
    public static VcaSelectableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VcaSelectableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under the given parent, so the root's layout params come from it, and casts the
        // binding returned for this layout.
        return (VcaSelectableItemBinding) DataBindingUtil.inflate(inflater, R.layout.vca_selectable_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VcaSelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VcaSelectableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the view through bind for the tag check.
        return bind(inflater.inflate(R.layout.vca_selectable_item, null, false), bindingComponent);
    }

    @NonNull
    public static VcaSelectableItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VcaSelectableItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with a null tag, throws with the tag it found.
        if (!"layout/vca_selectable_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VcaSelectableItemBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): containerItemType
        flag 1 (0x2L): null
    flag mapping end*/
}
