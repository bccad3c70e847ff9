/*
 * Assembles a BluetoothTransferPresenter from six collaborators: local case access, the profile
 * manager, a BTTransferInterface, the audit log manager, schedulers and a TnEvent. Each one is
 * held as a provider and resolved only when get runs, so building the factory creates none of
 * them. get resolves them in parameter order, forwards them to the module's
 * bluetoothTransferPresenter method and rejects a null return.
 */
package org.pelvenix.ett.app.bluetooth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.bluetooth.legacy.BTTransferInterface;
import org.pelvenix.ett.app.casemanagement.interactor.LocalCaseInteractor;
import org.pelvenix.ett.app.login.interactor.ProfileManager;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;
import org.pelvenix.ett.app.utils.firebase.TnEvent;

public final class BluetoothModule_BluetoothTransferPresenterFactory
    implements Factory<BluetoothTransferPresenter> {
  private final BluetoothModule module;

  private final Provider<LocalCaseInteractor> localCaseInteractorProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  /**
   * Supplies the transfer channel; BTTransferInterface is also the type that the messenger factory
   * in this package produces.
   */
  private final Provider<BTTransferInterface> btTransferInterfaceProvider;

  private final Provider<AuditLogManager> auditLogManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<TnEvent> tnEventProvider;

  /**
   * Only stores references; no provider is called here.
   */
  public BluetoothModule_BluetoothTransferPresenterFactory(
      BluetoothModule module,
      Provider<LocalCaseInteractor> localCaseInteractorProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<BTTransferInterface> btTransferInterfaceProvider,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TnEvent> tnEventProvider) {
    this.module = module;
    this.localCaseInteractorProvider = localCaseInteractorProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.btTransferInterfaceProvider = btTransferInterfaceProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.tnEventProvider = tnEventProvider;
  }

  @Override
  public BluetoothTransferPresenter get() {
    // Every get resolves all six providers afresh and calls the module again. The factory stores
    // no presenter, so any reuse depends on the providers or on whatever holds this factory.
    return Preconditions.checkNotNull(
        module.bluetoothTransferPresenter(
            localCaseInteractorProvider.get(),
            profileManagerProvider.get(),
            btTransferInterfaceProvider.get(),
            auditLogManagerProvider.get(),
            schedulerProvider.get(),
            tnEventProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same seven arguments in the same order.
   */
  public static Factory<BluetoothTransferPresenter> create(
      BluetoothModule module,
      Provider<LocalCaseInteractor> localCaseInteractorProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<BTTransferInterface> btTransferInterfaceProvider,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TnEvent> tnEventProvider) {
    return new BluetoothModule_BluetoothTransferPresenterFactory(
        module,
        localCaseInteractorProvider,
        profileManagerProvider,
        btTransferInterfaceProvider,
        auditLogManagerProvider,
        schedulerProvider,
        tnEventProvider);
  }
}
