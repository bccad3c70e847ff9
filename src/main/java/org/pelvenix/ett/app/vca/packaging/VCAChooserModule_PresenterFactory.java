/*
 * Dagger factory that calls VCAChooserModule.presenter() on each get() and returns the result
 * unchanged, unless it is null.
 */
package org.pelvenix.ett.app.vca.packaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VCAChooserModule_PresenterFactory implements Factory<VCAChooserPresenter> {
  private final VCAChooserModule module;

  public VCAChooserModule_PresenterFactory(VCAChooserModule module) {
    this.module = module;
  }

  @Override
  public VCAChooserPresenter get() {
    // DaggerVCAChooserComponent uses this factory without caching, so this check runs on every
    // presenter() request.
    return Preconditions.checkNotNull(
        module.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VCAChooserPresenter> create(VCAChooserModule module) {
    return new VCAChooserModule_PresenterFactory(module);
  }
}
