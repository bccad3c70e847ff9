/*
 * Supplies a LogCatSender by giving a ProfileManager and an Android Context to the module's
 * sendErrorLog method. Both are fetched from their providers on every get call, profile manager
 * first, and a null sender raises NullPointerException.
 */
package org.pelvenix.ett.app.casemanagement;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.login.interactor.ProfileManager;

public final class CaseManagementModule_SendErrorLogFactory
    implements Factory<LogCatSender> {
  private final CaseManagementModule module;

  private final Provider<ProfileManager> profileManagerProvider;

  /**
   * Source of the Android Context; it is resolved only when get runs, never at construction.
   */
  private final Provider<Context> contextProvider;

  public CaseManagementModule_SendErrorLogFactory(
      CaseManagementModule module,
      Provider<ProfileManager> profileManagerProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LogCatSender get() {
    return Preconditions.checkNotNull(
        module.sendErrorLog(
            profileManagerProvider.get(),
            contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, with the same three arguments in the same order.
   */
  public static Factory<LogCatSender> create(
      CaseManagementModule module,
      Provider<ProfileManager> profileManagerProvider,
      Provider<Context> contextProvider) {
    return new CaseManagementModule_SendErrorLogFactory(
        module, profileManagerProvider, contextProvider);
  }
}
