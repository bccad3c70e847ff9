/*
 * Dagger module holding the dialog fragment, which it passes to the FragmentModule base; its
 * single provider builds PrintOrganLabelsPresenter from the Printable, Profile, AuditLogManager
 * and CaseSubject that Dagger supplies from the surrounding graph.
 */
package org.pelvenix.ett.app.printing.organlabels

import dagger.Module
import dagger.Provides

import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.dagger.fragment.FragmentModule
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.transnetcase.CaseSubject

@Module
@FragmentScope
class PrintOrganLabelsModule(fragment : PrintOrganLabelsDialogFragment) : FragmentModule<PrintOrganLabelsDialogFragment>(fragment) {

    @Provides
    fun presenter(printable: Printable, profile: Profile, auditLogManager: AuditLogManager, caseSubject: CaseSubject) : PrintOrganLabelsPresenter =
            PrintOrganLabelsPresenter(printable, profile, auditLogManager, caseSubject)
}
