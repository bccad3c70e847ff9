/*
 * Provides the excision dialog's presenter and date-time validation presenter, each built with a
 * no-argument constructor and held once per component in fragment scope.
 */
package org.pelvenix.ett.app.vca.excision

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.utils.DateTimeValidationPresenter

@Module
@FragmentScope
class EnterExcisionModule {

    @Provides
    @FragmentScope
    fun presenter(): EnterExcisionPresenter = EnterExcisionPresenter()

    @Provides
    @FragmentScope
    fun datePresenter(): DateTimeValidationPresenter = DateTimeValidationPresenter()

}
