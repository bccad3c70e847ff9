/*
 * Provides a GetOPOForCaseInteractor by asking OrganDetailModule.getOPOForCaseInteractor to
 * combine a SchedulerProvider and an OPORepository drawn from their providers. The result is not
 * cached, so each get call fetches both dependencies again and invokes the module method again.
 */
package org.pelvenix.ett.app.procurement.organdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.domain.repository.OPORepository;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;

public final class OrganDetailModule_GetOPOForCaseInteractorFactory
    implements Factory<GetOPOForCaseInteractor> {
  private final OrganDetailModule module;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<OPORepository> opoRepositoryProvider;

  public OrganDetailModule_GetOPOForCaseInteractorFactory(
      OrganDetailModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<OPORepository> opoRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.opoRepositoryProvider = opoRepositoryProvider;
  }

  @Override
  public GetOPOForCaseInteractor get() {
    // The scheduler provider is queried before the repository provider, since Java evaluates
    // arguments left to right. A failure in either one stops the module call, and a null result
    // throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getOPOForCaseInteractor(schedulerProvider.get(), opoRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetOPOForCaseInteractor> create(
      OrganDetailModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<OPORepository> opoRepositoryProvider) {
    return new OrganDetailModule_GetOPOForCaseInteractorFactory(
        module, schedulerProvider, opoRepositoryProvider);
  }
}
