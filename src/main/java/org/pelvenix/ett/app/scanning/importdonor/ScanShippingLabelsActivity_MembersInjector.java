/*
 * Fills the presenter field of an existing ScanShippingLabelsActivity from a provider of
 * ScanImportLabelsPresenter. It sets a field on the activity and does not construct it.
 */
package org.pelvenix.ett.app.scanning.importdonor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanShippingLabelsActivity_MembersInjector
    implements MembersInjector<ScanShippingLabelsActivity> {
  private final Provider<ScanImportLabelsPresenter> presenterProvider;

  public ScanShippingLabelsActivity_MembersInjector(
      Provider<ScanImportLabelsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScanShippingLabelsActivity> create(
      Provider<ScanImportLabelsPresenter> presenterProvider) {
    return new ScanShippingLabelsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScanShippingLabelsActivity instance) {
    // A null target fails fast with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked anew on each injection, so injecting twice may replace the field.
    instance.presenter = presenterProvider.get();
  }
}
