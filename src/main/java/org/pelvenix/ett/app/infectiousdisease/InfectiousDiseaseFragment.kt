/*
 * Shows the infectious-disease screen and lets the user pull donor data into the case. inject
 * builds the component and presenter, and onCreateView inflates the data-bound layout.
 * onActivityCreated then marks the case's screen, saves it, wires the header and validation layout
 * and hooks the update button. The presenter answers through the InfectiousDiseaseView callbacks
 * to show progress, results or a yes/no choice. The fragment passes the user's answer and the
 * audit-log text back to the presenter.
 */
package org.pelvenix.ett.app.infectiousdisease

import android.app.ProgressDialog
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.InfectiousDiseaseBinding
import org.pelvenix.ett.app.domain.model.enums.CaseScreen
import org.pelvenix.ett.app.domain.servicemodel.DonorData
import org.pelvenix.ett.app.ui.MvpFragment
import org.pelvenix.ett.app.utils.android.Dialogs
import org.pelvenix.ett.app.utils.extensions.hasInternetConnection
import org.pelvenix.ett.app.utils.extensions.toast

class InfectiousDiseaseFragment : MvpFragment<InfectiousDiseaseView, InfectiousDiseasePresenter>(), InfectiousDiseaseView {


    companion object {
        fun newInstance() = InfectiousDiseaseFragment()
    }

    /**
     * Set in inject; onActivityCreated reads it, so inject must have run by then or the lateinit
     * access throws.
     */
    lateinit var component: InfectiousDiseaseComponent
    lateinit var binding: InfectiousDiseaseBinding
    /**
     * Null until the first donor data load starts; each later load replaces it with a new dialog.
     */
    var progressDialog: ProgressDialog? = null

    override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): InfectiousDiseasePresenter {
        // The cast assumes the builder registered for this fragment class is an
        // InfectiousDiseaseComponent.Builder; any other type throws ClassCastException.
        val builder = hasFragmentSubComponentBuilders.getBuilder(InfectiousDiseaseFragment::class.java) as InfectiousDiseaseComponent.Builder
        component = builder.module(InfectiousDiseaseModule(this)).build()
        // Fills this fragment's injectable members before the presenter is handed back to the
        // caller.
        component.injectMembers(this)
        return component.presenter()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val inflated = DataBindingUtil.inflate<InfectiousDiseaseBinding>(inflater, R.layout.infectious_disease, container, false)
        binding = inflated
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Gives the validation layout a chance to close out its validation state each time the
        // screen is paused.
        binding.validation.endValidationIfNeeded()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Records this screen on the case and saves it through the presenter before the header is
        // bound to the case.
        presenter.caseModel.screen = CaseScreen.INFECTIOUS_DISEASE
        presenter.save()
        // The !! assumes the layout includes the header binding and throws if it is absent.
        binding.header!!.caseModel = presenter.caseModel
        // Needs both the component set in inject and the binding set in onCreateView.
        component.inject(binding.validation)
        binding.validation.setLastValidatorInfo(presenter.caseModel.lastValidatorInfectiousDiseasesName, presenter.caseModel.lastValidatorInfectiousDiseasesInitials)
        // Import is refused without an internet connection or while validation is running;
        // otherwise the presenter fetches donor data and reports back through the callbacks below.
        binding.updateFromDonornet.setOnClickListener {
            if (hasInternetConnection(activity)) {
                if (binding.validation.isValidating)
                    Dialogs.error(activity, R.string.vcas_empty_message, R.string.no_import_during_validation).show()
                else {
                    presenter.getDonorData()
                }
            } else {
                Dialogs.error(activity, R.string.vcas_empty_message, R.string.error_import_unsuccessful_no_internet).show()
            }
        }
        // Applies the header and other pending bindings now instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    override fun showCaseUpdatedMessage() {
        toast(activity, getString(R.string.case_updated_from_donor_net), Toast.LENGTH_SHORT).show()
    }

    override fun showCaseNotUpdatedMessage() {
        toast(activity, getString(R.string.case_not_updated_from_donor_net), Toast.LENGTH_SHORT).show()
        // Besides the toast, an import with no changes is still recorded in the audit log using
        // the import_no_changes text.
        presenter.writeCaseNotUpdatedToAuditLog(getString(R.string.import_no_changes))
    }

    override fun showUpdateChoice(update: String, donorData: DonorData) {
        // Accepting applies the donor data to the case, logs the acceptance and refreshes
        // validation; rejecting only writes the rejection audit entry.
        Dialogs.yesNo(activity, R.string.confirm_accept_donor_net_changes, update,
                DialogInterface.OnClickListener {
                    _, _ ->
                    presenter.updateCaseWithDonorData(presenter.caseModel, donorData)
                    presenter.writeImportedChangesAcceptedAuditLog(getString(R.string.import_changes_accepted))
                    // Runs after the update so the validation layout reads the changed case model.
                    binding.validation.updateModels(presenter.caseModel)
                },
                DialogInterface.OnClickListener {
                    _, _ ->
                    presenter.writeImportedChangesRejectedAuditLog(getString(R.string.import_changes_rejected))
                }).show()
    }

    override fun showDonorDataLoading() {
        progressDialog = ProgressDialog.show(activity, getString(R.string.loading), getString(R.string.loading_get_from_donor_net))
    }

    override fun hideDonorDataLoading() {
        // hide keeps the dialog object rather than dismissing it, and the safe call makes this a
        // no-op before any load has started.
        progressDialog?.hide()
    }

    override fun showImportUnsuccessful() {
        Dialogs.error(activity, R.string.error, R.string.error_import_unsuccessful_donornet).show()
    }

    /**
     * Returns the same title string that showUpdateChoice uses for its yes/no dialog.
     */
    override fun donorNetChangesTitle() = getString(R.string.confirm_accept_donor_net_changes)
}
