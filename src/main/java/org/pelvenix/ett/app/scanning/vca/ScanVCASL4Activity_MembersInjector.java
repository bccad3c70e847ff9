/*
 * Fills the presenter field of an existing ScanVCASL4Activity from a provider of
 * ScanVCASL4Presenter.
 */
package org.pelvenix.ett.app.scanning.vca;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanVCASL4Activity_MembersInjector
    implements MembersInjector<ScanVCASL4Activity> {
  private final Provider<ScanVCASL4Presenter> presenterProvider;

  public ScanVCASL4Activity_MembersInjector(
      Provider<ScanVCASL4Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScanVCASL4Activity> create(
      Provider<ScanVCASL4Presenter> presenterProvider) {
    return new ScanVCASL4Activity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScanVCASL4Activity instance) {
    // A null activity throws NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read on each injection, so the field may change if injection repeats.
    instance.presenter = presenterProvider.get();
  }
}
