/*
 * Yields the presenter returned by the module's no-argument presenter method, calling it again on
 * each get().
 */
package org.pelvenix.ett.app.scanning.vca;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanVCASL4Module_PresenterFactory
    implements Factory<ScanVCASL4Presenter> {
  private final ScanVCASL4Module module;

  public ScanVCASL4Module_PresenterFactory(ScanVCASL4Module module) {
    this.module = module;
  }

  @Override
  public ScanVCASL4Presenter get() {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScanVCASL4Presenter> create(ScanVCASL4Module module) {
    return new ScanVCASL4Module_PresenterFactory(module);
  }
}
