/*
 * Provides an OrganDetailPresenter by gathering six dependencies from their providers and handing
 * them to OrganDetailModule.presenter. Two of those inputs, ShipOrgan and GetOPOForCaseInteractor,
 * are the types that OrganDetailModule's shipOrganInteractor and getOPOForCaseInteractor methods
 * build in the sibling factories of this package. Nothing is cached, so every get call repeats all
 * six lookups and the module call.
 */
package org.pelvenix.ett.app.procurement.organdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AuditLogManager;
import org.pelvenix.ett.app.domain.model.Profile;
import org.pelvenix.ett.app.printing.Printable;
import org.pelvenix.ett.app.procurement.organdetail.legacy.ShipOrgan;
import org.pelvenix.ett.app.transnetcase.CaseSubject;

public final class OrganDetailModule_PresenterFactory implements Factory<OrganDetailPresenter> {
  private final OrganDetailModule module;

  private final Provider<Printable> printableProvider;

  private final Provider<Profile> profileProvider;

  private final Provider<AuditLogManager> auditLogManagerProvider;

  private final Provider<ShipOrgan> shipOrganProvider;

  private final Provider<GetOPOForCaseInteractor> getOPOForCaseInteractorProvider;

  private final Provider<CaseSubject> caseSubjectProvider;

  /**
   * The constructor only stores the providers and calls none of them, so no dependency is built
   * until get runs. Its parameter order matches the argument order that get passes to
   * module.presenter.
   */
  public OrganDetailModule_PresenterFactory(
      OrganDetailModule module,
      Provider<Printable> printableProvider,
      Provider<Profile> profileProvider,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<ShipOrgan> shipOrganProvider,
      Provider<GetOPOForCaseInteractor> getOPOForCaseInteractorProvider,
      Provider<CaseSubject> caseSubjectProvider) {
    this.module = module;
    this.printableProvider = printableProvider;
    this.profileProvider = profileProvider;
    this.auditLogManagerProvider = auditLogManagerProvider;
    this.shipOrganProvider = shipOrganProvider;
    this.getOPOForCaseInteractorProvider = getOPOForCaseInteractorProvider;
    this.caseSubjectProvider = caseSubjectProvider;
  }

  @Override
  public OrganDetailPresenter get() {
    // All six providers are called in the listed order, once per get call, before the presenter
    // method runs. An exception from any of them stops the module call, and a null presenter
    // throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.presenter(
            printableProvider.get(),
            profileProvider.get(),
            auditLogManagerProvider.get(),
            shipOrganProvider.get(),
            getOPOForCaseInteractorProvider.get(),
            caseSubjectProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Produces the same object as the public constructor but returns it typed as the Factory
   * interface.
   */
  public static Factory<OrganDetailPresenter> create(
      OrganDetailModule module,
      Provider<Printable> printableProvider,
      Provider<Profile> profileProvider,
      Provider<AuditLogManager> auditLogManagerProvider,
      Provider<ShipOrgan> shipOrganProvider,
      Provider<GetOPOForCaseInteractor> getOPOForCaseInteractorProvider,
      Provider<CaseSubject> caseSubjectProvider) {
    return new OrganDetailModule_PresenterFactory(
        module,
        printableProvider,
        profileProvider,
        auditLogManagerProvider,
        shipOrganProvider,
        getOPOForCaseInteractorProvider,
        caseSubjectProvider);
  }
}
