/*
 * Gives the print dialog's Dagger subcomponent a presenter that is backed by the stored printer
 * preference.
 */
package org.pelvenix.ett.app.printing

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.dagger.fragment.FragmentModule
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.data.preference.PreferenceFactory
import org.pelvenix.ett.app.data.preference.PreferenceFactory.PreferenceKey

@Module
@FragmentScope
class PrintDialogModule(fragment: PrintDialogFragment) : FragmentModule<PrintDialogFragment>(fragment) {
  
  /**
   * Creates a new presenter around the PRINTER preference from the factory.
   */
  @Provides
  fun presenter(preferenceFactory: PreferenceFactory)
      = PrintDialogPresenter(preferenceFactory.create(PreferenceKey.PRINTER))
  
}
