/*
 * Screen contract that DonorSetupPresenter calls to show loading, import outcomes, and the change
 * choice carrying the notice and imported data.
 */
package org.pelvenix.ett.app.donorsetup

import org.pelvenix.ett.app.domain.servicemodel.DonorData
import org.pelvenix.ett.app.presentation.BaseView

interface DonorSetupView : BaseView {

    fun uNetChangesTitle(): String
    fun showUnetLoading()
    fun hideUnetLoading()
    fun showCaseNotUpdatedMessage()
    fun showCaseUpdatedMessage()
    fun showImportUnsuccessful()
    fun showUpdateChoice(update: String, donorData: DonorData)
}
