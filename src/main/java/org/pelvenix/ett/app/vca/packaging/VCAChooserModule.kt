/*
 * Supplies VCAChooserPresenter to VCAChooserComponent by constructing it with no dependencies.
 */
package org.pelvenix.ett.app.vca.packaging

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@FragmentScope
@Module
class VCAChooserModule {
    @Provides
    fun presenter(): VCAChooserPresenter {
        return VCAChooserPresenter()
    }
}
