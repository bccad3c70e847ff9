/*
 * Supplies the box-contents presenter to the activity subcomponent, wiring in the injected
 * scheduler provider and audit log manager.
 */
package org.pelvenix.ett.app.scanning.vca

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.dagger.activity.ActivityModule
import org.pelvenix.ett.app.dagger.scope.ActivityScope
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider

@Module
class ScanVCABoxContentsModule : ActivityModule<ScanVCABoxContentsActivity>() {
    @Provides
    @ActivityScope
    fun presenter(
            schedulerProvider: SchedulerProvider,
            auditLogManager: AuditLogManager
    ): ScanVCABoxContentsPresenter {
        // The scanner is created here rather than injected, so each component gets one presenter
        // holding its own scanner.
        return ScanVCABoxContentsPresenter(VCALabelScanner(), auditLogManager, schedulerProvider)
    }
}
