/*
 * Dagger component with no dependencies that builds EditVerifierPresenter from EditVerifierModule,
 * under FragmentScope.
 */
package org.pelvenix.ett.app.labelverification.enterverifier

import dagger.Component
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@FragmentScope
@Component(dependencies = [], modules = [EditVerifierModule::class])
interface EditVerifierComponent {
    fun presenter(): EditVerifierPresenter
}
