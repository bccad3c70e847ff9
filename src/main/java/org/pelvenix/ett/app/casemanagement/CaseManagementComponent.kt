/*
 * Dagger subcomponent in activity scope. It builds the case management graph from
 * CaseManagementModule and exposes the activity-scoped presenter through a builder that takes that
 * module.
 */
package org.pelvenix.ett.app.casemanagement

import dagger.Subcomponent
import org.pelvenix.ett.app.dagger.activity.ActivityComponent
import org.pelvenix.ett.app.dagger.activity.ActivityComponentBuilder
import org.pelvenix.ett.app.dagger.scope.ActivityScope

@Subcomponent(modules = [(CaseManagementModule::class)])
@ActivityScope
interface CaseManagementComponent : ActivityComponent<CaseManagementActivity> {

    fun presenter(): CaseManagementPresenter

    @Subcomponent.Builder
    interface Builder : ActivityComponentBuilder<CaseManagementModule, CaseManagementComponent>
}
