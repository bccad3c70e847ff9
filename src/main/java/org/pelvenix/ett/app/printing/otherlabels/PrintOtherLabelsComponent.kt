/*
 * Injects PrintOtherLabelsDialogFragment members within FragmentScope and exposes the presenter
 * that PrintOtherLabelsModule builds, as one Dagger component.
 */
package org.pelvenix.ett.app.printing.otherlabels

import dagger.Component
import dagger.MembersInjector
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@FragmentScope
@Component(modules = arrayOf(PrintOtherLabelsModule::class))
interface PrintOtherLabelsComponent: MembersInjector<PrintOtherLabelsDialogFragment> {
    fun presenter() : PrintOtherLabelsPresenter
}
