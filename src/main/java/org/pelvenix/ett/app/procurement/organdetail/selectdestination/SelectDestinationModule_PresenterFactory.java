/*
 * Provides a SelectDestinationPresenter by fetching a SelectDestinationInteractor from its
 * provider and handing it to SelectDestinationModule.presenter, with no caching between get calls.
 */
package org.pelvenix.ett.app.procurement.organdetail.selectdestination;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectDestinationModule_PresenterFactory
    implements Factory<SelectDestinationPresenter> {
  private final SelectDestinationModule module;

  private final Provider<SelectDestinationInteractor> selectDestinationInteractorProvider;

  public SelectDestinationModule_PresenterFactory(
      SelectDestinationModule module,
      Provider<SelectDestinationInteractor> selectDestinationInteractorProvider) {
    this.module = module;
    this.selectDestinationInteractorProvider = selectDestinationInteractorProvider;
  }

  @Override
  public SelectDestinationPresenter get() {
    // The interactor provider is queried on every call, so each presenter receives whatever that
    // provider returns at that moment. A null presenter throws a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.presenter(selectDestinationInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectDestinationPresenter> create(
      SelectDestinationModule module,
      Provider<SelectDestinationInteractor> selectDestinationInteractorProvider) {
    return new SelectDestinationModule_PresenterFactory(
        module, selectDestinationInteractorProvider);
  }
}
