/*
 * Dagger subcomponent that builds the VCA labels 2–4 print dialog's presenter from a
 * fragment-scoped module; the fragment obtains its Builder by class and supplies the module.
 */
package org.pelvenix.ett.app.printing.vca

import dagger.Subcomponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@Subcomponent(modules = [(PrintVCALabels234Module::class)])
@FragmentScope
interface PrintVCALabels234Component: FragmentComponent<PrintVCALabels234DialogFragment> {

    /**
     * Called once from the fragment's inject to get the presenter it keeps.
     */
    fun presenter(): PrintVCALabels234Presenter

    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<PrintVCALabels234Module, PrintVCALabels234Component>
}
