/*
 * Callbacks that InfectiousDiseasePresenter uses to show loading state, offer the change notice
 * and donor data for a decision, and report the outcome.
 */
package org.pelvenix.ett.app.infectiousdisease

import org.pelvenix.ett.app.domain.servicemodel.DonorData
import org.pelvenix.ett.app.presentation.BaseView

interface InfectiousDiseaseView : BaseView {
    fun showDonorDataLoading()
    fun hideDonorDataLoading()

    fun showUpdateChoice(update: String, donorData: DonorData)
    fun showImportUnsuccessful()
    fun showCaseNotUpdatedMessage()
    fun showCaseUpdatedMessage()
    fun donorNetChangesTitle(): String
}
