/*
 * Creates a ShipTissueVessel by taking a TransNetAPI and a SchedulerProvider from their providers
 * and passing them to the module's shipTissueVessel method. Its output type is one of the inputs
 * that TissueVesselModule_PresenterFactory needs to build a TissueVesselPresenter.
 */
package org.pelvenix.ett.app.tissuevessels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.domain.network.TransNetAPI;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;
import org.pelvenix.ett.app.tissuevessels.legacy.ShipTissueVessel;

public final class TissueVesselModule_ShipTissueVesselFactory
    implements Factory<ShipTissueVessel> {
  private final TissueVesselModule module;

  private final Provider<TransNetAPI> transNetAPIProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public TissueVesselModule_ShipTissueVesselFactory(
      TissueVesselModule module,
      Provider<TransNetAPI> transNetAPIProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.transNetAPIProvider = transNetAPIProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ShipTissueVessel get() {
    // On each call the API provider is read before the scheduler provider. A null ShipTissueVessel
    // from the module raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.shipTissueVessel(
            transNetAPIProvider.get(), schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, returning the factory as Factory and adding no checks
   * on its arguments.
   */
  public static Factory<ShipTissueVessel> create(
      TissueVesselModule module,
      Provider<TransNetAPI> transNetAPIProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new TissueVesselModule_ShipTissueVesselFactory(
        module, transNetAPIProvider, schedulerProvider);
  }
}
