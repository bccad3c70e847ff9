/*
 * Fills the presenter field of an existing ScanVCABoxContentsActivity from a provider of
 * ScanVCABoxContentsPresenter.
 */
package org.pelvenix.ett.app.scanning.vca;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanVCABoxContentsActivity_MembersInjector
    implements MembersInjector<ScanVCABoxContentsActivity> {
  private final Provider<ScanVCABoxContentsPresenter> presenterProvider;

  public ScanVCABoxContentsActivity_MembersInjector(
      Provider<ScanVCABoxContentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScanVCABoxContentsActivity> create(
      Provider<ScanVCABoxContentsPresenter> presenterProvider) {
    return new ScanVCABoxContentsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScanVCABoxContentsActivity instance) {
    // A null activity throws NullPointerException before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried each time, so injecting the same activity twice may replace its
    // presenter.
    instance.presenter = presenterProvider.get();
  }
}
