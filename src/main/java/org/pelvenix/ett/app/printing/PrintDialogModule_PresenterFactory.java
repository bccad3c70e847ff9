/*
 * Builds a PrintDialogPresenter for Dagger by passing the PreferenceFactory from its provider to
 * PrintDialogModule.presenter. The dependency is fetched anew on every get call.
 */
package org.pelvenix.ett.app.printing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.data.preference.PreferenceFactory;

public final class PrintDialogModule_PresenterFactory implements Factory<PrintDialogPresenter> {
  private final PrintDialogModule module;
  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  public PrintDialogModule_PresenterFactory(PrintDialogModule module, Provider<PreferenceFactory> preferenceFactoryProvider) {this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
  }

  @Override
  public PrintDialogPresenter get() {
    // A null presenter from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.presenter(preferenceFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, exposed as the Factory type.
   */
  public static Factory<PrintDialogPresenter> create(PrintDialogModule module, Provider<PreferenceFactory> preferenceFactoryProvider) {
    return new PrintDialogModule_PresenterFactory(module, preferenceFactoryProvider);
  }
}
