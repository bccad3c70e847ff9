/*
 * Builds a ValidationAdapter by passing a ValidationViewModelFactory, a CaseSubject and an array
 * of FieldType values to ValidationModule.adapter, each taken from its provider. Every get call
 * asks all three providers again and calls the module again. Preconditions.checkNotNull turns a
 * null adapter into a NullPointerException.
 */
package org.pelvenix.ett.app.validation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.domain.model.enums.FieldType;
import org.pelvenix.ett.app.transnetcase.CaseSubject;
import org.pelvenix.ett.app.validation.viewmodel.ValidationViewModelFactory;

public final class ValidationModule_AdapterFactory implements Factory<ValidationAdapter> {
  private final ValidationModule module;

  private final Provider<ValidationViewModelFactory> factoryProvider;

  private final Provider<CaseSubject> caseSubjectProvider;

  /**
   * This class neither copies nor inspects the array, so an empty or null array from the provider
   * reaches ValidationModule.adapter unchanged.
   */
  private final Provider<FieldType[]> fieldTypesProvider;

  public ValidationModule_AdapterFactory(
      ValidationModule module,
      Provider<ValidationViewModelFactory> factoryProvider,
      Provider<CaseSubject> caseSubjectProvider,
      Provider<FieldType[]> fieldTypesProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
    this.caseSubjectProvider = caseSubjectProvider;
    this.fieldTypesProvider = fieldTypesProvider;
  }

  @Override
  public ValidationAdapter get() {
    return Preconditions.checkNotNull(
        module.adapter(
            factoryProvider.get(), caseSubjectProvider.get(), fieldTypesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ValidationAdapter> create(
      ValidationModule module,
      Provider<ValidationViewModelFactory> factoryProvider,
      Provider<CaseSubject> caseSubjectProvider,
      Provider<FieldType[]> fieldTypesProvider) {
    return new ValidationModule_AdapterFactory(
        module, factoryProvider, caseSubjectProvider, fieldTypesProvider);
  }
}
