/*
 * Dagger module that wraps the VCA fragment and supplies fragment-scoped objects: the VCA
 * presenter, wired to the case subject, user profile and audit log manager, and a date-time
 * validation presenter.
 */
package org.pelvenix.ett.app.vca

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.dagger.fragment.FragmentModule
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.transnetcase.CaseSubject
import org.pelvenix.ett.app.utils.DateTimeValidationPresenter

@Module
class VCAModule(fragment: VCAFragment): FragmentModule<VCAFragment>(fragment) {

    /**
     * Fragment scope means one component hands the same presenter instance to each injection
     * point.
     */
    @Provides @FragmentScope
    fun presenter(caseSubject: CaseSubject, profile: Profile, auditLogManager: AuditLogManager)
            = VCAPresenter(caseSubject, profile, auditLogManager)

    @Provides @FragmentScope
    fun datePresenter() = DateTimeValidationPresenter()
}
