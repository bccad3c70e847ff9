/*
 * Supplies a RemoteValidation by passing a SchedulerProvider and a TransNetAPI, in that order, to
 * ValidationModule.remoteValidationInteractor. Both come from providers fixed at construction or
 * through create, and both are fetched again on each get call. A null result from the module
 * raises a NullPointerException through Preconditions.checkNotNull.
 */
package org.pelvenix.ett.app.validation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.domain.network.TransNetAPI;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;
import org.pelvenix.ett.app.validation.interactor.RemoteValidation;

public final class ValidationModule_RemoteValidationInteractorFactory
    implements Factory<RemoteValidation> {
  private final ValidationModule module;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<TransNetAPI> transNetAPIProvider;

  public ValidationModule_RemoteValidationInteractorFactory(
      ValidationModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TransNetAPI> transNetAPIProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.transNetAPIProvider = transNetAPIProvider;
  }

  @Override
  public RemoteValidation get() {
    // The order differs from CaseModule.remoteCaseInteractor, which takes the API first; here the
    // scheduler is fetched before the API.
    return Preconditions.checkNotNull(
        module.remoteValidationInteractor(schedulerProvider.get(), transNetAPIProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteValidation> create(
      ValidationModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TransNetAPI> transNetAPIProvider) {
    return new ValidationModule_RemoteValidationInteractorFactory(
        module, schedulerProvider, transNetAPIProvider);
  }
}
