/*
 * Supplies the identification screen's Dagger bindings, passing the fragment to FragmentModule and
 * building the presenter from printing, case and audit-log dependencies.
 */
package org.pelvenix.ett.app.identification

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.dagger.fragment.FragmentModule
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.transnetcase.CaseSubject

@Module
class IdentificationModule(fragment: IdentificationFragment) : FragmentModule<IdentificationFragment>(fragment) {

    /**
     * Scoped to the fragment, so every request within one component gets the same presenter.
     */
    @Provides
    @FragmentScope
    fun presenter(printable: Printable, caseSubject: CaseSubject, auditLogManager: AuditLogManager) =
            IdentificationPresenter(printable, caseSubject, auditLogManager)

}
