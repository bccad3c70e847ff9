/*
 * Fills the connectionNotifier field of an existing LoginActivity instance from a
 * ConnectionNotifier provider.
 */
package org.pelvenix.ett.app.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.pelvenix.ett.app.utils.connectionstate.ConnectionNotifier;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ConnectionNotifier> connectionNotifierProvider;

  public LoginActivity_MembersInjector(Provider<ConnectionNotifier> connectionNotifierProvider) {
    this.connectionNotifierProvider = connectionNotifierProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<ConnectionNotifier> connectionNotifierProvider) {
    return new LoginActivity_MembersInjector(connectionNotifierProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Injecting into null is reported with an explicit NullPointerException before any provider is
    // asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it must stay accessible from this package; the provider
    // is resolved again on each injection.
    instance.connectionNotifier = connectionNotifierProvider.get();
  }
}
