/*
 * Sets a SelectDeviceDialogFragment's presenter field from the provider given at construction. A
 * null fragment is rejected with a NullPointerException before the provider is asked for anything.
 */
package org.pelvenix.ett.app.printing.selectdevice;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectDeviceDialogFragment_MembersInjector
    implements MembersInjector<SelectDeviceDialogFragment> {
  private final Provider<SelectDevicePresenter> presenterProvider;

  public SelectDeviceDialogFragment_MembersInjector(
      Provider<SelectDevicePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectDeviceDialogFragment> create(
      Provider<SelectDevicePresenter> presenterProvider) {
    return new SelectDeviceDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectDeviceDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() once per injection, so each injected fragment receives what the provider yields
    // at that moment.
    instance.presenter = presenterProvider.get();
  }
}
