/*
 * Lists the screens the VCA presenter can ask its fragment to show.
 */
package org.pelvenix.ett.app.vca

import org.pelvenix.ett.app.presentation.BaseView

interface VCAView: BaseView{
    fun showUneditablePackage()
    fun showSelectVCAsForPackaging()
    fun showShippingLabel1AlreadyPrinted()
}
