/*
 * Dagger fragment-scoped subcomponent that builds LabelVerificationModule's graph for
 * LabelVerificationFragment, exposes its presenter and is created through a Builder following the
 * shared FragmentComponentBuilder contract.
 */
package org.pelvenix.ett.app.labelverification

import dagger.Subcomponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@FragmentScope
@Subcomponent(modules = arrayOf(LabelVerificationModule::class))
interface LabelVerificationComponent : FragmentComponent<LabelVerificationFragment> {

    fun presenter(): LabelVerificationPresenter

    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<LabelVerificationModule, LabelVerificationComponent>
}
