/*
 * Tells Dagger about the activity subcomponents and puts each one's Builder into a map keyed by
 * the activity class named in @ActivityKey. Code that holds this map can look up the builder for
 * an activity's class, give it a module, build the component and inject the activity.
 */
package org.pelvenix.ett.app.dagger.activity

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import org.pelvenix.ett.app.casemanagement.CaseManagementActivity
import org.pelvenix.ett.app.casemanagement.CaseManagementComponent
import org.pelvenix.ett.app.login.LoginActivity
import org.pelvenix.ett.app.login.LoginComponent
import org.pelvenix.ett.app.scanning.importdonor.ScanShippingLabelsActivity
import org.pelvenix.ett.app.scanning.importdonor.ScanShippingLabelsComponent
import org.pelvenix.ett.app.scanning.vca.ScanBoxContentsComponent
import org.pelvenix.ett.app.scanning.vca.ScanVCABoxContentsActivity
import org.pelvenix.ett.app.scanning.vca.ScanVCASL4Activity
import org.pelvenix.ett.app.scanning.vca.ScanVCASL4Component
import org.pelvenix.ett.app.transnetcase.CaseActivity
import org.pelvenix.ett.app.transnetcase.CaseComponent

@Module(subcomponents = [
    (LoginComponent::class),
    (CaseManagementComponent::class),
    (CaseComponent::class),
    (ScanBoxContentsComponent::class),
    (ScanShippingLabelsComponent::class),
    (ScanVCASL4Component::class)
])
abstract class ActivityBindingModule {

    @Binds
    @IntoMap
    @ActivityKey(CaseActivity::class)
    abstract fun caseActivityComponentBuilder(impl: CaseComponent.Builder): ActivityComponentBuilder<*, *>

    @Binds
    @IntoMap
    @ActivityKey(CaseManagementActivity::class)
    abstract fun caseManagementComponentBuilder(impl: CaseManagementComponent.Builder): ActivityComponentBuilder<*, *>

    @Binds
    @IntoMap
    @ActivityKey(LoginActivity::class)
    abstract fun loginComponentBuilder(impl: LoginComponent.Builder): ActivityComponentBuilder<*, *>

    /**
     * The key is ScanVCABoxContentsActivity, but the builder comes from ScanBoxContentsComponent,
     * so a lookup must use the activity class.
     */
    @Binds
    @IntoMap
    @ActivityKey(ScanVCABoxContentsActivity::class)
    abstract fun scanVCABoxContentsComponentBuilder(impl: ScanBoxContentsComponent.Builder): ActivityComponentBuilder<*, *>

    @Binds
    @IntoMap
    @ActivityKey(ScanShippingLabelsActivity::class)
    abstract fun scanShippingLabelsActivity(impl: ScanShippingLabelsComponent.Builder): ActivityComponentBuilder<*, *>

    @Binds
    @IntoMap
    @ActivityKey(ScanVCASL4Activity::class)
    abstract fun scanVCASL4ComponentBuilder(impl: ScanVCASL4Component.Builder): ActivityComponentBuilder<*, *>
}
