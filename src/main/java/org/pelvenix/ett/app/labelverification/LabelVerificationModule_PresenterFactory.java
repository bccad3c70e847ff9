/*
 * Turns a CaseSubject provider into a LabelVerificationPresenter by calling
 * LabelVerificationModule.presenter() with the subject resolved at request time; nothing is cached
 * between calls.
 */
package org.pelvenix.ett.app.labelverification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.transnetcase.CaseSubject;

public final class LabelVerificationModule_PresenterFactory implements Factory<LabelVerificationPresenter> {
  private final LabelVerificationModule module;
  private final Provider<CaseSubject> caseSubjectProvider;

  public LabelVerificationModule_PresenterFactory(LabelVerificationModule module, Provider<CaseSubject> caseSubjectProvider) {
    this.module = module;
    this.caseSubjectProvider = caseSubjectProvider;
  }

  @Override
  public LabelVerificationPresenter get() {
    // The case subject is looked up on every get(), so each presenter receives whatever the
    // provider returns at that moment; a null presenter throws NullPointerException.
    return Preconditions.checkNotNull(module.presenter(caseSubjectProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LabelVerificationPresenter> create(LabelVerificationModule module, Provider<CaseSubject> caseSubjectProvider) {
    return new LabelVerificationModule_PresenterFactory(module, caseSubjectProvider);
  }
}
