/*
 * Produces a SelectDevicePresenter on each get() call by fetching a PreferenceFactory from its
 * provider and passing it to the module's presenter method. A null presenter becomes a
 * NullPointerException with the message below.
 */
package org.pelvenix.ett.app.printing.selectdevice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.data.preference.PreferenceFactory;

public final class SelectDeviceModule_PresenterFactory implements Factory<SelectDevicePresenter> {
  private final SelectDeviceModule module;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  public SelectDeviceModule_PresenterFactory(
      SelectDeviceModule module, Provider<PreferenceFactory> preferenceFactoryProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
  }

  @Override
  public SelectDevicePresenter get() {
    // The PreferenceFactory is requested before the module runs, so a failure in that provider
    // ends the call before the module is reached.
    SelectDevicePresenter presenter = module.presenter(preferenceFactoryProvider.get());
    return Preconditions.checkNotNull(
        presenter, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectDevicePresenter> create(
      SelectDeviceModule module, Provider<PreferenceFactory> preferenceFactoryProvider) {
    return new SelectDeviceModule_PresenterFactory(module, preferenceFactoryProvider);
  }
}
