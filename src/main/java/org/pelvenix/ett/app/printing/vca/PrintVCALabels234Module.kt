/*
 * Dagger module for the VCA labels 2–4 dialog. It builds the presenter from the case subject,
 * printer output, audit log manager and the saved printer preference. It also supplies the OPO
 * lookup interactor, kept once per fragment scope.
 */
package org.pelvenix.ett.app.printing.vca

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.dagger.fragment.FragmentModule
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.data.preference.PreferenceFactory
import org.pelvenix.ett.app.domain.repository.OPORepository
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.procurement.organdetail.GetOPOForCaseInteractor
import org.pelvenix.ett.app.transnetcase.CaseSubject

@Module
@FragmentScope
class PrintVCALabels234Module(fragment: PrintVCALabels234DialogFragment): FragmentModule<PrintVCALabels234DialogFragment>(fragment) {
    @Provides
    fun presenter(caseSubject: CaseSubject, printable: Printable, getOPOForCaseInteractor: GetOPOForCaseInteractor, auditLogManager: AuditLogManager, preferenceFactory: PreferenceFactory): PrintVCALabels234Presenter {
        // The presenter gets the PRINTER preference, which its bonded-printer check reads for a
        // Bluetooth address.
        return PrintVCALabels234Presenter(caseSubject, printable, getOPOForCaseInteractor, auditLogManager, preferenceFactory.create(PreferenceFactory.PreferenceKey.PRINTER))
    }

    /**
     * Scoped, so every request within one component shares a single interactor.
     */
    @FragmentScope
    @Provides
    fun getOPOForCaseInteractor(schedulerProvider: SchedulerProvider, opoRepository: OPORepository): GetOPOForCaseInteractor {
        return GetOPOForCaseInteractor(opoRepository, schedulerProvider)
    }
}
