/*
 * Binds the layout-sw720dp variant of vca by passing the view straight to VcaBindingImpl, which
 * maps and binds it.
 */
package org.pelvenix.ett.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout-sw720dp/vca. That layout holds the same bound views, ids and include as
 * layout/vca, so the slot table and bindings of VcaBindingImpl apply unchanged.
 */
public class VcaBindingSw720dpImpl extends VcaBindingImpl  {

    public VcaBindingSw720dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
