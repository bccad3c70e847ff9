/*
 * Builds a LocalCaseInteractor by passing a CaseRepository and a SchedulerProvider, taken from
 * their providers, to CaseModule.localCaseInteractor. The module and both providers are fixed at
 * construction, and the static create method only wraps the constructor. Each get call repeats
 * both lookups and the module call. A null return is rejected with a NullPointerException from
 * Preconditions.checkNotNull.
 */
package org.pelvenix.ett.app.transnetcase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.casemanagement.interactor.LocalCaseInteractor;
import org.pelvenix.ett.app.domain.repository.CaseRepository;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;

public final class CaseModule_LocalCaseInteractorFactory implements Factory<LocalCaseInteractor> {
  private final CaseModule module;

  private final Provider<CaseRepository> caseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CaseModule_LocalCaseInteractorFactory(
      CaseModule module,
      Provider<CaseRepository> caseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.caseRepositoryProvider = caseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LocalCaseInteractor get() {
    // The repository is fetched before the scheduler source, and no instance is kept between
    // calls.
    return Preconditions.checkNotNull(
        module.localCaseInteractor(caseRepositoryProvider.get(), schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalCaseInteractor> create(
      CaseModule module,
      Provider<CaseRepository> caseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CaseModule_LocalCaseInteractorFactory(
        module, caseRepositoryProvider, schedulerProvider);
  }
}
