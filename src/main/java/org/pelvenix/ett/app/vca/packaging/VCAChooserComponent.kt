/*
 * Dagger component, scoped to a fragment, that hands out the VCA chooser presenter.
 */
package org.pelvenix.ett.app.vca.packaging

import dagger.Component
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@FragmentScope
@Component(modules = arrayOf(VCAChooserModule::class))
interface VCAChooserComponent {

    fun presenter(): VCAChooserPresenter
}
