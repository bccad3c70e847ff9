/*
 * Makes a LocalCaseInteractor each time get is called by passing a CaseRepository and a
 * SchedulerProvider to the module's localCaseInteractor method. The two providers and the module
 * are fixed at construction, and a null interactor is refused.
 */
package org.pelvenix.ett.app.casemanagement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.casemanagement.interactor.LocalCaseInteractor;
import org.pelvenix.ett.app.domain.repository.CaseRepository;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;

public final class CaseManagementModule_LocalCaseInteractorFactory
    implements Factory<LocalCaseInteractor> {
  private final CaseManagementModule module;

  private final Provider<CaseRepository> caseRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CaseManagementModule_LocalCaseInteractorFactory(
      CaseManagementModule module,
      Provider<CaseRepository> caseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.caseRepositoryProvider = caseRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LocalCaseInteractor get() {
    // The repository is resolved before the scheduler provider. No interactor is cached here, so
    // repeat calls reach the module again.
    return Preconditions.checkNotNull(
        module.localCaseInteractor(
            caseRepositoryProvider.get(),
            schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor with the same arguments.
   */
  public static Factory<LocalCaseInteractor> create(
      CaseManagementModule module,
      Provider<CaseRepository> caseRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CaseManagementModule_LocalCaseInteractorFactory(
        module, caseRepositoryProvider, schedulerProvider);
  }
}
