/*
 * Declares a fragment-scoped Dagger subcomponent built from PrintDialogModule; it hands out the
 * print dialog presenter and injects dependencies into PrintDialogFragment.
 */
package org.pelvenix.ett.app.printing

import dagger.Subcomponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponent
import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder
import org.pelvenix.ett.app.dagger.scope.FragmentScope

@Subcomponent(
    modules = [
        PrintDialogModule::class
    ]
)
@FragmentScope
interface PrintDialogComponent : FragmentComponent<PrintDialogFragment> {
    fun presenter(): PrintDialogPresenter
    fun inject(printDialogFragment: PrintDialogFragment)

    /**
     * The builder contract comes from FragmentComponentBuilder, typed with this module and this
     * component.
     */
    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<PrintDialogModule, PrintDialogComponent>
}
