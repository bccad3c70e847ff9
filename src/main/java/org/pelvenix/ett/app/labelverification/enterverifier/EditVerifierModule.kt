/*
 * Dagger module supplying EditVerifierPresenter, built directly with no constructor arguments on
 * each call.
 */
package org.pelvenix.ett.app.labelverification.enterverifier

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@Module
@FragmentScope
class EditVerifierModule {

    @Provides
    fun presenter(): EditVerifierPresenter {
        return EditVerifierPresenter()
    }
}
