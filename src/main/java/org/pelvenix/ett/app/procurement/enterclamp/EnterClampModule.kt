/*
 * Provides the enter-clamp presenter and a new date/time validation presenter whose view is built
 * from the given context.
 */
package org.pelvenix.ett.app.procurement.enterclamp

import android.content.Context

import dagger.Module
import dagger.Provides

import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.utils.DateTimeValidationPresenter
import org.pelvenix.ett.app.utils.DateTimeValidatorViewImpl

@Module
@FragmentScope
class EnterClampModule(val context: Context) {
    @Provides
    fun presenter(presenter: DateTimeValidationPresenter) = EnterClampPresenter(presenter)

    @Provides
    fun datePresenter()= DateTimeValidationPresenter().apply { attach(DateTimeValidatorViewImpl(context)) }
}
