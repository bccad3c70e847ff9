/*
 * Dagger module that the fragment creates with itself; it builds a new ProcurementPresenter from
 * the Printable, CaseSubject and AuditLogManager that the graph supplies.
 */
package org.pelvenix.ett.app.procurement

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.dagger.fragment.FragmentModule
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.transnetcase.CaseSubject

@Module
@FragmentScope
class ProcurementModule(fragment: ProcurementFragment) : FragmentModule<ProcurementFragment>(fragment) {

    @Provides
    fun presenter(
            printable: Printable,
            caseSubject: CaseSubject,
            auditLogManager: AuditLogManager): ProcurementPresenter {
        // Named arguments bind each dependency to its parameter whatever the constructor order.
        return ProcurementPresenter(printable = printable, caseSubject = caseSubject, auditLogManager = auditLogManager)
    }
}
