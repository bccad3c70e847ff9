/*
 * Builds a ScanImportLabelsPresenter by getting a ScanShippingLabelsScanner from its provider and
 * handing it to the module's presenter method. The module and the provider are fixed at
 * construction.
 */
package org.pelvenix.ett.app.scanning.importdonor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanShippingLabelsModule_PresenterFactory
    implements Factory<ScanImportLabelsPresenter> {
  private final ScanShippingLabelsModule module;

  private final Provider<ScanShippingLabelsScanner> scanShippingLabelsScannerProvider;

  public ScanShippingLabelsModule_PresenterFactory(
      ScanShippingLabelsModule module,
      Provider<ScanShippingLabelsScanner> scanShippingLabelsScannerProvider) {
    this.module = module;
    this.scanShippingLabelsScannerProvider = scanShippingLabelsScannerProvider;
  }

  @Override
  public ScanImportLabelsPresenter get() {
    // The scanner is fetched on each get() before the module is called. A null presenter from the
    // module raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.presenter(scanShippingLabelsScannerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor that returns the factory as Factory.
   */
  public static Factory<ScanImportLabelsPresenter> create(
      ScanShippingLabelsModule module,
      Provider<ScanShippingLabelsScanner> scanShippingLabelsScannerProvider) {
    return new ScanShippingLabelsModule_PresenterFactory(module, scanShippingLabelsScannerProvider);
  }
}
