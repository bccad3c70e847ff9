/*
 * A Dagger module for the procurement plan screen. It passes the fragment to FragmentModule and
 * builds ProcurementPlanPresenter from bindings in the enclosing graph.
 */
package org.pelvenix.ett.app.procurementplan

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.dagger.fragment.FragmentModule
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.transnetcase.CaseSubject

@Module
@FragmentScope
class ProcurementPlanModule(fragment: ProcurementPlanFragment) : FragmentModule<ProcurementPlanFragment>(fragment) {

    @Provides
    fun presenter(printable: Printable, caseSubject: CaseSubject, auditLogManager: AuditLogManager): ProcurementPlanPresenter {
        return ProcurementPlanPresenter(
                printable,
                caseSubject,
                auditLogManager)
    }
}
