/*
 * Dagger module that builds the presenter for this fragment's component, passing the CaseSubject,
 * AuditLogManager and Printable that the graph resolves.
 */
package org.pelvenix.ett.app.printing.vca

import dagger.Module
import dagger.Provides

import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.dagger.fragment.FragmentModule
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.transnetcase.CaseSubject

@Module
@FragmentScope
class PrintVCALabelsModule(fragment: PrintVCALabelsDialogFragment) : FragmentModule<PrintVCALabelsDialogFragment>(fragment) {

    @Provides
    fun presenter(caseSubject: CaseSubject, auditLogManager: AuditLogManager, printable: Printable): PrintVCALabelsPresenter {
        return PrintVCALabelsPresenter(caseSubject = caseSubject, auditLogManager = auditLogManager, printable = printable)
    }
}
