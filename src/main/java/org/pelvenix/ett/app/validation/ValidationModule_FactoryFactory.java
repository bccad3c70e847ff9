/*
 * Hands out the ValidationViewModelFactory returned by the no-argument ValidationModule.factory
 * method, and throws a NullPointerException via Preconditions.checkNotNull if that is null. It
 * needs no providers, only the module given to the constructor or to create.
 */
package org.pelvenix.ett.app.validation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.pelvenix.ett.app.validation.viewmodel.ValidationViewModelFactory;

public final class ValidationModule_FactoryFactory implements Factory<ValidationViewModelFactory> {
  private final ValidationModule module;

  public ValidationModule_FactoryFactory(ValidationModule module) {
    this.module = module;
  }

  @Override
  public ValidationViewModelFactory get() {
    return Preconditions.checkNotNull(
        module.factory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ValidationViewModelFactory> create(ValidationModule module) {
    return new ValidationModule_FactoryFactory(module);
  }
}
