/*
 * Exposes the FieldType array built by DonorSetupModule.fieldTypes() as a Dagger Factory; the
 * module is held once and asked again on every get(), with no caching here.
 */
package org.pelvenix.ett.app.donorsetup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.pelvenix.ett.app.domain.model.enums.FieldType;

public final class DonorSetupModule_FieldTypesFactory implements Factory<FieldType[]> {
  private final DonorSetupModule module;

  public DonorSetupModule_FieldTypesFactory(DonorSetupModule module) {
    this.module = module;
  }

  @Override
  public FieldType[] get() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.fieldTypes(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FieldType[]> create(DonorSetupModule module) {
    return new DonorSetupModule_FieldTypesFactory(module);
  }
}
