/*
 * Yields whatever the module's scanner method returns, calling it anew on each get() and needing
 * no other dependency.
 */
package org.pelvenix.ett.app.scanning.importdonor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanShippingLabelsModule_ScannerFactory
    implements Factory<ScanShippingLabelsScanner> {
  private final ScanShippingLabelsModule module;

  public ScanShippingLabelsModule_ScannerFactory(ScanShippingLabelsModule module) {
    this.module = module;
  }

  @Override
  public ScanShippingLabelsScanner get() {
    // A null from scanner() becomes a NullPointerException here instead of reaching the consumer.
    return Preconditions.checkNotNull(
        module.scanner(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScanShippingLabelsScanner> create(ScanShippingLabelsModule module) {
    return new ScanShippingLabelsModule_ScannerFactory(module);
  }
}
