/*
 * Produces the BTTransferInterface messenger on every get call by handing a Gson instance and a
 * SchedulerProvider to the module's bluetoothTransferMessenger method. The factory keeps no
 * instance itself, so each call reaches the module again.
 */
package org.pelvenix.ett.app.bluetooth;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.bluetooth.legacy.BTTransferInterface;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;

public final class BluetoothModule_BluetoothTransferMessengerFactory
    implements Factory<BTTransferInterface> {
  private final BluetoothModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public BluetoothModule_BluetoothTransferMessengerFactory(
      BluetoothModule module,
      Provider<Gson> gsonProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BTTransferInterface get() {
    // Gson is fetched before the scheduler provider, and a null result from the module ends in
    // NullPointerException with the given text.
    return Preconditions.checkNotNull(
        module.bluetoothTransferMessenger(gsonProvider.get(), schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BTTransferInterface> create(
      BluetoothModule module,
      Provider<Gson> gsonProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new BluetoothModule_BluetoothTransferMessengerFactory(
        module, gsonProvider, schedulerProvider);
  }
}
