/*
 * Provides a SelectDestinationInteractor by drawing an OPORepository, a TransplantCenterRepository
 * and a SchedulerProvider from their providers and passing them to
 * SelectDestinationModule.interactor. No instance is kept between calls, so each get fetches all
 * three dependencies and runs the module method again. SelectDestinationModule_PresenterFactory
 * takes this interactor type through its own provider.
 */
package org.pelvenix.ett.app.procurement.organdetail.selectdestination;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.domain.repository.OPORepository;
import org.pelvenix.ett.app.domain.repository.TransplantCenterRepository;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;

public final class SelectDestinationModule_InteractorFactory
    implements Factory<SelectDestinationInteractor> {
  private final SelectDestinationModule module;

  private final Provider<OPORepository> opoRepositoryProvider;

  private final Provider<TransplantCenterRepository> transplantCenterRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The constructor only stores the providers and calls none of them until get, so building this
   * factory needs none of the repositories to exist yet.
   */
  public SelectDestinationModule_InteractorFactory(
      SelectDestinationModule module,
      Provider<OPORepository> opoRepositoryProvider,
      Provider<TransplantCenterRepository> transplantCenterRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.opoRepositoryProvider = opoRepositoryProvider;
    this.transplantCenterRepositoryProvider = transplantCenterRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SelectDestinationInteractor get() {
    // Arguments are evaluated left to right, so the OPO repository is requested first, then the
    // transplant center repository, then the scheduler. A null interactor from the module throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.interactor(
            opoRepositoryProvider.get(),
            transplantCenterRepositoryProvider.get(),
            schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectDestinationInteractor> create(
      SelectDestinationModule module,
      Provider<OPORepository> opoRepositoryProvider,
      Provider<TransplantCenterRepository> transplantCenterRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SelectDestinationModule_InteractorFactory(
        module, opoRepositoryProvider, transplantCenterRepositoryProvider, schedulerProvider);
  }
}
