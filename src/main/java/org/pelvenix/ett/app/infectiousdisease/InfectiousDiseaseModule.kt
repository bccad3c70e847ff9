/*
 * Supplies the infectious-disease screen's Dagger bindings, pulling in ValidationModule and
 * building the presenter from the validation presenter, case subject and audit log manager.
 */
package org.pelvenix.ett.app.infectiousdisease

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.dagger.fragment.FragmentModule
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.transnetcase.CaseSubject
import org.pelvenix.ett.app.validation.ValidationModule
import org.pelvenix.ett.app.validation.ValidationPresenter

@Module(includes = arrayOf(ValidationModule::class))
@FragmentScope
class InfectiousDiseaseModule(fragment: InfectiousDiseaseFragment) : FragmentModule<InfectiousDiseaseFragment>(fragment) {


    /**
     * Carries no scope annotation, so each request builds a new presenter.
     */
    @Provides
    fun presenter(validationPresenter: ValidationPresenter, caseSubject: CaseSubject, auditLogManager: AuditLogManager) =
            InfectiousDiseasePresenter(validationPresenter, caseSubject, auditLogManager)

    /**
     * Binds an unqualified Array<FieldType> holding this screen's nine fields; any binding in this
     * component that asks for that array type gets this list.
     */
    @Provides
    fun fieldTypes() = arrayOf(FieldType.ANTI_HBC, FieldType.ANTI_HIV_I_II, FieldType.HIV_AG_AB_COMBO, FieldType.HIV_NAT, FieldType.HBSAG, FieldType.HBV_NAT, FieldType.ANTI_HCV, FieldType.HCV_NAT, FieldType.HIGH_RISK)
}
