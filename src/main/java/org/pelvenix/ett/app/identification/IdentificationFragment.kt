/*
 * Fills an identification form from the presenter's case and turns its three print buttons into
 * label print jobs. Each button may first save the typed fields and validate the case, then opens
 * a PrintDialogFragment aimed at this fragment with its own request code. The dialog's result
 * comes back to onActivityResult, which picks the presenter's print call by that code and passes
 * the chosen label count. The case object is shared: the form reads it once in onActivityCreated,
 * and saveMiscFields writes the typed comment, date and external text back into it and saves. The
 * presenter must exist before onActivityCreated, since everything there reads presenter.caseModel.
 */
package org.pelvenix.ett.app.identification

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.IdentificationBinding
import org.pelvenix.ett.app.domain.model.MiscIdPrefs
import org.pelvenix.ett.app.printing.PrintDialogFragment
import org.pelvenix.ett.app.printing.PrintValidator
import org.pelvenix.ett.app.ui.MvpFragment
import org.pelvenix.ett.app.utils.DTUtils
import org.pelvenix.ett.app.utils.extensions.getAsDateString
import org.pelvenix.ett.app.utils.extensions.textAsString

/**
 * Donor ID band, miscellaneous ID label and external ID label. Each print button validates the
 * case, asks for the label count in a PrintDialogFragment and prints from onActivityResult.
 */
class IdentificationFragment : MvpFragment<IdentificationView, IdentificationPresenter>(), IdentificationView {

    companion object {
        fun newInstance() = IdentificationFragment()
    }

    /**
     * Request codes that route each dialog result back to the right print call; they must stay
     * distinct because onActivityResult dispatches on them alone.
     */
    private val REQUEST_PRINT_DONOR_ID_BAND = 1
    private val REQUEST_PRINT_MISC_ID = 2
    private val REQUEST_PRINT_MISC_EXT_ID = 3

    lateinit var binding: IdentificationBinding

    /**
     * Looks up the component builder registered for this fragment class on the host, hands this
     * fragment to IdentificationModule as the view and returns the built presenter; the cast fails
     * if the host maps another builder type.
     */
    override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): IdentificationPresenter =
            (hasFragmentSubComponentBuilders.getBuilder(IdentificationFragment::class.java) as IdentificationComponent.Builder)
                    .module(IdentificationModule(this))
                    .build()
                    .presenter()

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit and first set here, so onActivityCreated and every click listener
        // depend on onCreateView having run.
        binding = DataBindingUtil.inflate(inflater!!, R.layout.identification, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val case = presenter.caseModel
        binding.header!!.caseModel = case
        binding.transNetCase = case
        // Applies the header and case bindings now rather than on the next frame, before the text
        // fields below are filled by hand.
        binding.executePendingBindings()

        // The donor fields show what the misc ID label prints; the label reads them from the case.
        binding.editMiscAbo.setText(case.abo.description)
        binding.editMiscDob.setText(case.dob.getAsDateString())
        binding.editMiscDonorInitials.setText(case.donorInitials)
        binding.editMiscLocalId.setText(case.localId)
        binding.editMiscDonorHospital.setText(case.donorHospitalName)
        binding.editMiscDate.setText(case.miscId2Date.getAsDateString())
        binding.editMiscComments.setText(case.miscId1Comment)
        binding.editMiscExtText.setText(case.miscExtLabel)

        binding.btnMiscPrintDonorIdBand.setOnClickListener {
            // The donor ID band saves no typed fields; it validates the case as it stands.
            if (PrintValidator.validateDonorIDBand(activity!!, presenter.caseModel)) {
                showPrintDialog(REQUEST_PRINT_DONOR_ID_BAND)
            }
        }
        binding.btnMiscPrintIdLabel.setOnClickListener {
            // Saving runs before validation so the validator sees the typed comment and date on
            // the case; the save happens even when validation then fails.
            saveMiscFields()
            if (PrintValidator.validateMiscId(activity!!, presenter.caseModel, miscIdPrefs())) {
                showPrintDialog(REQUEST_PRINT_MISC_ID)
            }
        }
        binding.btnMiscPrintExtIdLabel.setOnClickListener {
            saveMiscFields()
            // The external ID label has no validator, so the dialog opens at once.
            showPrintDialog(REQUEST_PRINT_MISC_EXT_ID)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled dialog prints nothing; a missing count extra falls back to one label.
        if (resultCode != Activity.RESULT_OK) return
        val numLabels = data!!.getIntExtra(PrintDialogFragment.EXTRA_NUM_OF_LABELS, 1)
        when (requestCode) {
            REQUEST_PRINT_DONOR_ID_BAND -> presenter.printDonorIdBand(numLabels)
            // The prefs are rebuilt here from the current checkboxes and text, not kept from the
            // moment the button was pressed.
            REQUEST_PRINT_MISC_ID -> presenter.printMiscId(miscIdPrefs(), numLabels)
            // The external text is read from the text box, not from the case.
            REQUEST_PRINT_MISC_EXT_ID -> presenter.printMiscExtId(binding.editMiscExtText.textAsString(), numLabels)
        }
    }

    private fun showPrintDialog(requestCode: Int) {
        val dialog = PrintDialogFragment.newInstance(getString(R.string.print_label))
        // The target fragment and request code make the dialog's result arrive in this fragment's
        // onActivityResult.
        dialog.setTargetFragment(this, requestCode)
        dialog.show(activity!!.supportFragmentManager, null)
    }

    /**
     * The comment, date and external text typed here are kept on the case.
     */
    private fun saveMiscFields() {
        val case = presenter.caseModel
        case.miscId1Comment = binding.editMiscComments.textAsString()
        case.miscId2Date = DTUtils.convertStringToDate(binding.editMiscDate.textAsString())
        case.miscExtLabel = binding.editMiscExtText.textAsString()
        presenter.save()
    }

    /**
     * Donor ID, then one include flag per checkbox for each donor field, then the raw date,
     * comment and external text as typed.
     */
    private fun miscIdPrefs() = MiscIdPrefs(presenter.caseModel.donorId,
            binding.checkMiscDonorId.isChecked,
            binding.checkMiscDonorAbo.isChecked,
            binding.checkMiscDob.isChecked,
            binding.checkMiscDonorInitials.isChecked,
            binding.checkMiscLocalId.isChecked,
            binding.checkMiscDonorHospital.isChecked,
            binding.checkMiscDate.isChecked,
            binding.checkMiscComments.isChecked,
            binding.editMiscDate.textAsString(),
            binding.editMiscComments.textAsString(),
            binding.editMiscExtText.textAsString())
}
