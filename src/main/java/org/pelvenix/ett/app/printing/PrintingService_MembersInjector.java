/*
 * Sets PrintingService's injected preferenceFactory field from a provider, either through
 * injectMembers on an instance or through the static injectPreferenceFactory. The field must be
 * set before PrintingService.onCreate builds its printer preference.
 */
package org.pelvenix.ett.app.printing;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.pelvenix.ett.app.data.preference.PreferenceFactory;

public final class PrintingService_MembersInjector implements MembersInjector<PrintingService> {
  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  public PrintingService_MembersInjector(Provider<PreferenceFactory> preferenceFactoryProvider) {
    this.preferenceFactoryProvider = preferenceFactoryProvider;
  }

  public static MembersInjector<PrintingService> create(Provider<PreferenceFactory> preferenceFactoryProvider) {
    return new PrintingService_MembersInjector(preferenceFactoryProvider);}

  @Override
  public void injectMembers(PrintingService instance) {
    // A null instance fails at once with this message; the static injectPreferenceFactory makes
    // the same assignment without this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a fresh value from the provider on each call.
    instance.preferenceFactory = preferenceFactoryProvider.get();
  }

  public static void injectPreferenceFactory(PrintingService instance, Provider<PreferenceFactory> preferenceFactoryProvider) {
    instance.preferenceFactory = preferenceFactoryProvider.get();
  }
}
