/*
 * Supplies the other-labels screen's presenter by having Dagger pass in the printer, profile,
 * audit log manager and case subject it already provides.
 */
package org.pelvenix.ett.app.otherlabels

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.dagger.fragment.FragmentModule
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.transnetcase.CaseSubject

/**
 * The dagger module that provides the components used in the [OtherLabelsFragment].
 */
@Module
@FragmentScope
class OtherLabelsModule constructor(fragment: OtherLabelsFragment) : FragmentModule<OtherLabelsFragment>(fragment) {

    /**
     * Carries no scope annotation, so Dagger builds a new presenter each time one is injected
     * rather than reusing one instance.
     */
    @Provides
    fun presenter(
            printable: Printable,
            profile: Profile,
            auditLogManager: AuditLogManager,
            caseSubject: CaseSubject): OtherLabelsPresenter {
        return OtherLabelsPresenter(printable, profile, auditLogManager, caseSubject)
    }
}
