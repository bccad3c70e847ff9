/*
 * Declares the activity-scoped Dagger subcomponent that builds the VCA box-contents scanning
 * screen from ScanVCABoxContentsModule and hands out its presenter.
 */
package org.pelvenix.ett.app.scanning.vca

import dagger.Subcomponent
import org.pelvenix.ett.app.dagger.activity.ActivityComponent
import org.pelvenix.ett.app.dagger.activity.ActivityComponentBuilder
import org.pelvenix.ett.app.dagger.scope.ActivityScope

@ActivityScope
@Subcomponent(modules = [ScanVCABoxContentsModule::class])
interface ScanBoxContentsComponent : ActivityComponent<ScanVCABoxContentsActivity> {
    /**
     * The provider in the module is activity-scoped, so every call on one component returns the
     * same presenter.
     */
    fun presenter(): ScanVCABoxContentsPresenter

    @Subcomponent.Builder
    interface Builder : ActivityComponentBuilder<ScanVCABoxContentsModule, ScanBoxContentsComponent>
}
