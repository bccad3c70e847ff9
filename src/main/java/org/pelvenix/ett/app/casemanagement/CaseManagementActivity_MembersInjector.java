/*
 * Sets the bluetoothTransferPresenter, logCatSender and connectionNotifier fields of a
 * CaseManagementActivity that it did not create. The providers are captured once, at construction
 * or through create. Each injectMembers call pulls one value from every provider and assigns it,
 * overwriting whatever the fields held before.
 */
package org.pelvenix.ett.app.casemanagement;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.pelvenix.ett.app.bluetooth.BluetoothTransferPresenter;
import org.pelvenix.ett.app.utils.connectionstate.ConnectionNotifier;

public final class CaseManagementActivity_MembersInjector
    implements MembersInjector<CaseManagementActivity> {
  private final Provider<BluetoothTransferPresenter> bluetoothTransferPresenterProvider;

  private final Provider<LogCatSender> logCatSenderProvider;

  private final Provider<ConnectionNotifier> connectionNotifierProvider;

  public CaseManagementActivity_MembersInjector(
      Provider<BluetoothTransferPresenter> bluetoothTransferPresenterProvider,
      Provider<LogCatSender> logCatSenderProvider,
      Provider<ConnectionNotifier> connectionNotifierProvider) {
    this.bluetoothTransferPresenterProvider = bluetoothTransferPresenterProvider;
    this.logCatSenderProvider = logCatSenderProvider;
    this.connectionNotifierProvider = connectionNotifierProvider;
  }

  public static MembersInjector<CaseManagementActivity> create(
      Provider<BluetoothTransferPresenter> bluetoothTransferPresenterProvider,
      Provider<LogCatSender> logCatSenderProvider,
      Provider<ConnectionNotifier> connectionNotifierProvider) {
    return new CaseManagementActivity_MembersInjector(
        bluetoothTransferPresenterProvider, logCatSenderProvider, connectionNotifierProvider);
  }

  @Override
  public void injectMembers(CaseManagementActivity instance) {
    // Null is refused with NullPointerException before any provider runs, so no dependency is
    // built for a missing activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, so if an earlier provider throws, the later fields stay
    // as they were.
    instance.bluetoothTransferPresenter = bluetoothTransferPresenterProvider.get();
    instance.logCatSender = logCatSenderProvider.get();
    instance.connectionNotifier = connectionNotifierProvider.get();
  }
}
