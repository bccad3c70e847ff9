/*
 * Supplies a GetOPOForCaseInteractor for the VCA label bindings by resolving a SchedulerProvider
 * and an OPORepository and passing both to the module's getOPOForCaseInteractor method. Each get()
 * resolves both providers again and calls the module again. A null interactor is rejected with a
 * NullPointerException.
 */
package org.pelvenix.ett.app.printing.vca;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.domain.repository.OPORepository;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;
import org.pelvenix.ett.app.procurement.organdetail.GetOPOForCaseInteractor;

public final class PrintVCALabels234Module_GetOPOForCaseInteractorFactory
    implements Factory<GetOPOForCaseInteractor> {
  private final PrintVCALabels234Module module;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<OPORepository> opoRepositoryProvider;

  public PrintVCALabels234Module_GetOPOForCaseInteractorFactory(
      PrintVCALabels234Module module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<OPORepository> opoRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.opoRepositoryProvider = opoRepositoryProvider;
  }

  @Override
  public GetOPOForCaseInteractor get() {
    // The scheduler is resolved first and then the repository, matching the parameter order of the
    // module method.
    GetOPOForCaseInteractor getOPOForCaseInteractor =
        module.getOPOForCaseInteractor(schedulerProvider.get(), opoRepositoryProvider.get());
    return Preconditions.checkNotNull(
        getOPOForCaseInteractor, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory taking the same arguments as the constructor, in the same order; none of them
   * is checked for null here.
   */
  public static Factory<GetOPOForCaseInteractor> create(
      PrintVCALabels234Module module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<OPORepository> opoRepositoryProvider) {
    return new PrintVCALabels234Module_GetOPOForCaseInteractorFactory(
        module, schedulerProvider, opoRepositoryProvider);
  }
}
