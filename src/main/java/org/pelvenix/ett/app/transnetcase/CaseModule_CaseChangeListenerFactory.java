/*
 * Supplies a CaseSubject by passing a LocalCaseInteractor and a RemoteCase to
 * CaseModule.caseChangeListener, each taken from its own provider. Nothing is cached, so each get
 * call asks both providers again and calls the module method again. If the module returns null,
 * Preconditions.checkNotNull throws a NullPointerException with the shown message.
 */
package org.pelvenix.ett.app.transnetcase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.casemanagement.interactor.LocalCaseInteractor;
import org.pelvenix.ett.app.casemanagement.interactor.legacy.RemoteCase;

public final class CaseModule_CaseChangeListenerFactory implements Factory<CaseSubject> {
  private final CaseModule module;

  private final Provider<LocalCaseInteractor> localCaseInteractorProvider;

  private final Provider<RemoteCase> remoteCaseProvider;

  public CaseModule_CaseChangeListenerFactory(
      CaseModule module,
      Provider<LocalCaseInteractor> localCaseInteractorProvider,
      Provider<RemoteCase> remoteCaseProvider) {
    this.module = module;
    this.localCaseInteractorProvider = localCaseInteractorProvider;
    this.remoteCaseProvider = remoteCaseProvider;
  }

  @Override
  public CaseSubject get() {
    // Java evaluates arguments left to right, so the local provider is asked before the remote
    // one; if the first provider throws, the second is never asked.
    return Preconditions.checkNotNull(
        module.caseChangeListener(localCaseInteractorProvider.get(), remoteCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CaseSubject> create(
      CaseModule module,
      Provider<LocalCaseInteractor> localCaseInteractorProvider,
      Provider<RemoteCase> remoteCaseProvider) {
    return new CaseModule_CaseChangeListenerFactory(
        module, localCaseInteractorProvider, remoteCaseProvider);
  }
}
