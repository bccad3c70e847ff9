/*
 * Wraps one inflated item view of R.layout.label_verification_container_item_type_holder and
 * exposes its image, badge and name views as fields, with no variables to bind. Every inflate and
 * bind overload ends in the constructor, which maps the views, tags the root and calls
 * invalidateAll. The dirty flag set there is cleared by the next executeBindings, which writes
 * nothing to the views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelvenix.ett.app.R;

public class LabelVerificationContainerItemTypeHolderBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    // Values are slots in the array mapBindings fills. Slot 0 is the root container, so these
    // three follow it and the array length passed below is 4.
    viewsWithIds.put(R.id.image, 1);
    viewsWithIds.put(R.id.badge, 2);
    viewsWithIds.put(R.id.name, 3);
  }
  // views
  @NonNull
  public final ImageView badge;
  @NonNull
  public final ImageView image;
  @NonNull
  private final LinearLayout rootContainer;
  @NonNull
  public final TextView name;

  /**
   * -1 reports a pending binding from construction until invalidateAll replaces it with 0x1.
   */
  private long dirtyFlags = -1;
  public LabelVerificationContainerItemTypeHolderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
    this.badge = (ImageView) bindings[2];
    this.image = (ImageView) bindings[1];
    this.rootContainer = (LinearLayout) bindings[0];
    // The root's tag has been read during mapping and is cleared; setRootTag then stores this
    // binding on the root view.
    this.rootContainer.setTag(null);
    this.name = (TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment replaces any earlier bits. requestRebind runs outside the lock and schedules
      // executeBindings.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction or invalidateAll until executeBindings resets the flag.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // The snapshot and reset share one lock with invalidateAll, so an invalidation that arrives
    // after the reset sets the flag again and is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @NonNull
  public static LabelVerificationContainerItemTypeHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LabelVerificationContainerItemTypeHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<LabelVerificationContainerItemTypeHolderBinding>inflate(inflater, R.layout.label_verification_container_item_type_holder, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LabelVerificationContainerItemTypeHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LabelVerificationContainerItemTypeHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // The layout is inflated with no parent and not attached, and bind then checks the tag of the
    // new root before wrapping it.
    return bind(inflater.inflate(R.layout.label_verification_container_item_type_holder, null, false), bindingComponent);
  }

  @NonNull
  public static LabelVerificationContainerItemTypeHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LabelVerificationContainerItemTypeHolderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The tag must name this layout exactly. For example, a view with no tag fails with the
    // message "view tag isn't correct on view:null".
    if (!"layout/label_verification_container_item_type_holder_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LabelVerificationContainerItemTypeHolderBinding(bindingComponent, view);
  }
}
