/*
 * Dagger subcomponent for the login screen: its Builder takes a LoginModule, it injects
 * LoginActivity, and it exposes the LoginPresenter scoped to that activity.
 */
package org.pelvenix.ett.app.login

import dagger.Subcomponent
import org.pelvenix.ett.app.dagger.activity.ActivityComponent
import org.pelvenix.ett.app.dagger.activity.ActivityComponentBuilder
import org.pelvenix.ett.app.dagger.scope.ActivityScope

@ActivityScope
@Subcomponent(modules = [LoginModule::class])
interface LoginComponent : ActivityComponent<LoginActivity> {

    fun presenter(): LoginPresenter

    @Subcomponent.Builder
    interface Builder : ActivityComponentBuilder<LoginModule, LoginComponent>
}
