/*
 * Declares the application-wide singleton component, built from AppModule, which pulls in
 * ApiModule and DbModule, plus the activity binding module. It exposes the context and preference
 * factory to code that is not injected. Its inject methods fill the @Inject fields of objects that
 * Android creates itself, such as the App, the services and two scanning activities.
 */
package org.pelvenix.ett.app.application

import android.content.Context

import dagger.Component

import javax.inject.Singleton

import org.pelvenix.ett.app.casemanagement.AuditLogService
import org.pelvenix.ett.app.dagger.activity.ActivityBindingModule
import org.pelvenix.ett.app.data.preference.PreferenceFactory
import org.pelvenix.ett.app.printing.PrintingService
import org.pelvenix.ett.app.scanning.organ.ScanOrganBoxContentsActivity
import org.pelvenix.ett.app.scanning.tissuevessel.ScanTissueVesselBoxContentsActivity

@Singleton
@Component(
    modules = [
        AppModule::class,
        ActivityBindingModule::class
    ]
)
interface AppComponent {

    fun context(): Context

    fun preferenceFactory(): PreferenceFactory

    fun inject(printingService: PrintingService)

    fun inject(app: App)

    fun inject(auditLogService: AuditLogService)

    @Deprecated("Legacy code. Delete after we eventually do the 6.0 effort")
    fun inject(scanTissueVesselBoxContentsActivity: ScanTissueVesselBoxContentsActivity)

    @Deprecated("Legacy code. Delete after we eventually do the 6.0 effort")
    fun inject(scanOrganBoxContentsActivity: ScanOrganBoxContentsActivity)
}
