/*
 * Supplies the FieldType array from InfectiousDiseaseModule.fieldTypes() through the Dagger
 * Factory interface, calling the module anew on each get() rather than storing the array.
 */
package org.pelvenix.ett.app.infectiousdisease;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.pelvenix.ett.app.domain.model.enums.FieldType;

public final class InfectiousDiseaseModule_FieldTypesFactory implements Factory<FieldType[]> {
  private final InfectiousDiseaseModule module;

  public InfectiousDiseaseModule_FieldTypesFactory(InfectiousDiseaseModule module) {
    this.module = module;
  }

  @Override
  public FieldType[] get() {
    // Rejects a null array with a NullPointerException, so consumers never receive null.
    return Preconditions.checkNotNull(module.fieldTypes(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FieldType[]> create(InfectiousDiseaseModule module) {
    return new InfectiousDiseaseModule_FieldTypesFactory(module);
  }
}
