/*
 * Dagger module for the donor setup fragment. It brings in the validation bindings and, in
 * fragment scope, builds the donor setup presenter from the validation presenter, case subject and
 * audit log manager. It also supplies a fixed array of five field types.
 */
package org.pelvenix.ett.app.donorsetup

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.dagger.fragment.FragmentModule
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.transnetcase.CaseSubject
import org.pelvenix.ett.app.validation.ValidationModule
import org.pelvenix.ett.app.validation.ValidationPresenter

@Module(includes = [ValidationModule::class])
class DonorSetupModule(fragment: DonorSetupFragment) : FragmentModule<DonorSetupFragment>(fragment) {

    /**
     * Fragment scope gives one presenter per fragment component, so every injection within that
     * component receives the same instance.
     */
    @FragmentScope
    @Provides
    fun presenter(validationPresenter: ValidationPresenter,
                  caseSubject: CaseSubject,
                  auditLogManager: AuditLogManager): DonorSetupPresenter {
        return DonorSetupPresenter(validationPresenter, caseSubject, auditLogManager)
    }

    @FragmentScope
    @Provides
    fun fieldTypes(): Array<FieldType> {
        return arrayOf(FieldType.DONOR_ID, FieldType.ABO, FieldType.DOB, FieldType.DONOR_INITIALS, FieldType.LOCAL_ID)
    }

}
