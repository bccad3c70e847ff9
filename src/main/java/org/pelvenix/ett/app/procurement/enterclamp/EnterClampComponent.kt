/*
 * Fragment-scoped Dagger graph that builds the enter-clamp presenter from EnterClampModule.
 */
package org.pelvenix.ett.app.procurement.enterclamp

import dagger.Component

import org.pelvenix.ett.app.dagger.scope.FragmentScope

@FragmentScope
@Component(modules = [EnterClampModule::class])
interface EnterClampComponent {
    fun presenter() : EnterClampPresenter
}
