/*
 * Declares a fragment-scoped Dagger component, built from EnterExcisionModule, that injects the
 * excision dialog's fields and supplies its presenter.
 */
package org.pelvenix.ett.app.vca.excision

import dagger.Component
import dagger.MembersInjector
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@FragmentScope
@Component(
        modules = [(EnterExcisionModule::class)]
)
interface EnterExcisionComponent : MembersInjector<EnterExcisionDialogFragment> {
    fun presenter(): EnterExcisionPresenter
}
