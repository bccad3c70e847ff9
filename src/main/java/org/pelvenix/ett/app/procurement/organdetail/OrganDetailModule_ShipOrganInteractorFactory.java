/*
 * Provides a ShipOrgan by passing a TransNetAPI and a SchedulerProvider from their providers to
 * OrganDetailModule.shipOrganInteractor. Each get call repeats both lookups and the module call,
 * since nothing is cached.
 */
package org.pelvenix.ett.app.procurement.organdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.domain.network.TransNetAPI;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;
import org.pelvenix.ett.app.procurement.organdetail.legacy.ShipOrgan;

public final class OrganDetailModule_ShipOrganInteractorFactory implements Factory<ShipOrgan> {
  private final OrganDetailModule module;

  private final Provider<TransNetAPI> transNetAPIProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public OrganDetailModule_ShipOrganInteractorFactory(
      OrganDetailModule module,
      Provider<TransNetAPI> transNetAPIProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.transNetAPIProvider = transNetAPIProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ShipOrgan get() {
    // The TransNetAPI is fetched before the scheduler, left to right. The result is the ShipOrgan
    // type that OrganDetailModule_PresenterFactory takes through its shipOrganProvider, and a null
    // result throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.shipOrganInteractor(transNetAPIProvider.get(), schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShipOrgan> create(
      OrganDetailModule module,
      Provider<TransNetAPI> transNetAPIProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new OrganDetailModule_ShipOrganInteractorFactory(
        module, transNetAPIProvider, schedulerProvider);
  }
}
