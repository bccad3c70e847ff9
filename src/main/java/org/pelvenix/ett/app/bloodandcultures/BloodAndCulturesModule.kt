/*
 * Dagger module tied to a BloodAndCulturesFragment that supplies the screen's presenters within
 * the fragment scope. The presenter gets Printable, AuditLogManager and CaseSubject from the
 * graph, and the date validation presenter is built with no dependencies. Both are reused for the
 * lifetime of the component.
 */
package org.pelvenix.ett.app.bloodandcultures

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.dagger.fragment.FragmentModule
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.transnetcase.CaseSubject
import org.pelvenix.ett.app.utils.DateTimeValidationPresenter

@Module
class BloodAndCulturesModule(fragment: BloodAndCulturesFragment) : FragmentModule<BloodAndCulturesFragment>(fragment) {

    @Provides
    @FragmentScope
    fun presenter(
        printable: Printable,
        auditLogManager: AuditLogManager,
        caseSubject: CaseSubject
    ): BloodAndCulturePresenter {
        return BloodAndCulturePresenter(printable, auditLogManager, caseSubject)
    }

    @Provides
    @FragmentScope
    fun dateValidationPresenter(): DateTimeValidationPresenter {
        return DateTimeValidationPresenter()
    }

}
