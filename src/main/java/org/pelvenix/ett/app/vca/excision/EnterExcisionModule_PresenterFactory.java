/*
 * Dagger factory that returns the EnterExcisionPresenter built by EnterExcisionModule.presenter(),
 * calling the module on each get(). DaggerEnterExcisionComponent caches the result with
 * DoubleCheck.
 */
package org.pelvenix.ett.app.vca.excision;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnterExcisionModule_PresenterFactory implements Factory<EnterExcisionPresenter> {
  private final EnterExcisionModule module;

  public EnterExcisionModule_PresenterFactory(EnterExcisionModule module) {
    this.module = module;
  }

  @Override
  public EnterExcisionPresenter get() {
    // A null from the module method throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EnterExcisionPresenter> create(EnterExcisionModule module) {
    return new EnterExcisionModule_PresenterFactory(module);
  }
}
