/*
 * Shows a screen of label-printing buttons for one case and sends each confirmed request to the
 * presenter for printing. Each button first checks the presenter's caseModel with a PrintValidator
 * method. If that passes, it opens a PrintOtherLabelsDialogFragment that targets this fragment
 * with a request code. When the dialog returns RESULT_OK, onActivityResult maps that code to a
 * LabelType, builds an OtherDraw from the result extras through the presenter, prints it, and then
 * writes the matching audit-log entry. The binding is set in onCreateView and must exist before
 * onActivityCreated wires the header and the buttons.
 */
package org.pelvenix.ett.app.otherlabels

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Date
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.OtherLabelsBinding
import org.pelvenix.ett.app.domain.model.OtherDraw
import org.pelvenix.ett.app.domain.model.enums.ContainerType
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.printing.PrintValidator
import org.pelvenix.ett.app.printing.otherlabels.PrintOtherLabelsDialogFragment
import org.pelvenix.ett.app.ui.MvpFragment

/**
 * Acts as both the MVP view and the host of the print dialogs; every print path runs through its
 * presenter.
 */
class OtherLabelsFragment : MvpFragment<OtherLabelsView, OtherLabelsPresenter>(), OtherLabelsView
{
    // Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException,
    // so onActivityCreated relies on the lifecycle calling onCreateView first.
    private lateinit var binding: OtherLabelsBinding

    // Looks up the builder registered for this fragment class and casts it to
    // OtherLabelsComponent.Builder, which throws ClassCastException if a different builder is
    // registered. It then passes this fragment into OtherLabelsModule and returns the presenter
    // from the built component.
    override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): OtherLabelsPresenter = (hasFragmentSubComponentBuilders.getBuilder(OtherLabelsFragment::class.java) as OtherLabelsComponent.Builder)
            .module(OtherLabelsModule(this))
            .build()
            .presenter()

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The !! throws if the inflater is null. attachToRoot is false because the framework
        // attaches the returned root view itself.
        binding = DataBindingUtil.inflate(inflater!!, R.layout.other_labels, container, false)
        return binding.root
    }

    // Only RESULT_OK results act; a cancelled dialog prints nothing and logs nothing. The request
    // code picks the LabelType, and any unknown code falls into the empty else branch. In each
    // branch the print call runs before the audit-log call, so a print that throws leaves no audit
    // entry.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_PRINT_NODE -> {
                    if (resultCode == RESULT_OK) {
                        createOtherDrawAndPrint(data, LabelType.NODE)
                        presenter.writeRequestPrintNodeToAuditLog()

                    }
                }
                REQUEST_PRINT_SPLEEN -> {
                    if (resultCode == RESULT_OK) {
                        createOtherDrawAndPrint(data, LabelType.SPLEEN)
                        presenter.writeRequestPrintSpleenToAuditLog()

                    }
                }
                REQUEST_PRINT_NODE_AND_SPLEEN -> {
                    if (resultCode == RESULT_OK) {
                        createOtherDrawAndPrint(data, LabelType.NODE_AND_SPLEEN)
                        presenter.writeRequestPrintNodeAndSpleenToAuditLog()

                    }
                }
                REQUEST_PRINT_VESSEL -> {
                    if (resultCode == RESULT_OK) {
                        // Vessel labels are printed through their own presenter call
                        val numOfLabels = data.getIntExtra(PrintOtherLabelsDialogFragment.EXTRA_NUM_OF_LABELS, 1)
                        // The draw is built with VESSEL1, the same type the vessel dialog was
                        // opened with.
                        val draw = createOtherDrawFromIntent(data, LabelType.VESSEL1)
                        // Unlike the other branches, this passes caseModel along with the draw and
                        // count.
                        presenter.printVesselLabels(presenter.caseModel, draw, numOfLabels)
                        presenter.writeRequestPrintVesselToAuditLog()

                    }
                }
                REQUEST_PRINT_LEFT_KIDNEY_BIOPSY -> {
                    if (resultCode == RESULT_OK) {
                        createOtherDrawAndPrint(data, LabelType.LEFT_KIDNEY_BIOPSY)
                        presenter.writeRequestPrintLeftKidneyBiopsyToAuditLog()

                    }
                }
                REQUEST_PRINT_RIGHT_KIDNEY_BIOPSY -> {
                    if (resultCode == RESULT_OK) {
                        createOtherDrawAndPrint(data, LabelType.RIGHT_KIDNEY_BIOPSY)
                        presenter.writeRequestPrintRightKidneyBiopsyToAuditLog()

                    }
                }
                REQUEST_PRINT_LIVER_BIOPSY -> {
                    if (resultCode == RESULT_OK) {
                        createOtherDrawAndPrint(data, LabelType.LIVER_BIOPSY)
                        presenter.writeRequestPrintLiverBiopsyToAuditLog()

                    }
                }
                REQUEST_PRINT_OTHER_BIOPSY -> {
                    if (resultCode == RESULT_OK) {
                        createOtherDrawAndPrint(data, LabelType.OTHER_BIOPSY)
                        presenter.writeRequestPrintOtherBiopsyToAuditLog()

                    }
                }
                REQUEST_PRINT_OTHER -> {
                    if (resultCode == RESULT_OK) {
                        createOtherDrawAndPrint(data, LabelType.OTHER)
                        presenter.writeRequestPrintOtherToAuditLog()
                    }
                }
                else -> {
                }
            }
        }
    }

    // Runs after onCreateView, so binding is ready here. The header's !! throws if the layout's
    // header binding is null.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.header!!.setCaseModel(presenter.caseModel)
        binding.printNode.setOnClickListener {
            // A failed validation opens no dialog, so no result and no print follow from that
            // click.
            if (PrintValidator.validateNode(activity!!, presenter.caseModel)) {
                // All labels on this screen use the ORGAN container type and pass
                // disableNumberOfLabels = false.
                val dialogFragment = PrintOtherLabelsDialogFragment.newInstance(getString(R.string.print_node), LabelType.NODE, disableNumberOfLabels = false, containerType = ContainerType.ORGAN)
                // The request code is how the dialog's result gets back to this fragment's
                // onActivityResult. For example, code 1 leads to LabelType.NODE and then
                // writeRequestPrintNodeToAuditLog.
                dialogFragment.setTargetFragment(this, REQUEST_PRINT_NODE)
                // Shown on the activity's fragment manager with no tag; the target fragment, not
                // the manager, routes the result.
                dialogFragment.show(activity!!.supportFragmentManager, null)
            }
        }
        binding.printSpleen.setOnClickListener {
            if (PrintValidator.validateSpleen(activity!!, presenter.caseModel)) {
                // Spleen: request code 2, which maps to LabelType.SPLEEN in onActivityResult.
                val dialogFragment = PrintOtherLabelsDialogFragment.newInstance(getString(R.string.print_spleen), LabelType.SPLEEN, disableNumberOfLabels = false, containerType = ContainerType.ORGAN)
                dialogFragment.setTargetFragment(this, REQUEST_PRINT_SPLEEN)
                dialogFragment.show(activity!!.supportFragmentManager, null)
            }
        }
        binding.printNodeSpleen.setOnClickListener {
            if (PrintValidator.validateNodeAndSpleen(activity!!, presenter.caseModel)) {
                val dialogFragment = PrintOtherLabelsDialogFragment.newInstance(getString(R.string.print_node_spleen), LabelType.NODE_AND_SPLEEN, disableNumberOfLabels = false, containerType = ContainerType.ORGAN)
                dialogFragment.setTargetFragment(this, REQUEST_PRINT_NODE_AND_SPLEEN)
                dialogFragment.show(activity!!.supportFragmentManager, null)
            }
        }
        binding.printVessel.setOnClickListener {
            if (PrintValidator.validateVessel(activity!!, presenter.caseModel)) {
                // Vessel opens with VESSEL1, and its result goes to printVesselLabels instead of
                // createOtherDrawAndPrint.
                val dialogFragment = PrintOtherLabelsDialogFragment.newInstance(getString(R.string.print_vessel), LabelType.VESSEL1, disableNumberOfLabels = false, containerType = ContainerType.ORGAN)
                dialogFragment.setTargetFragment(this, REQUEST_PRINT_VESSEL)
                dialogFragment.show(activity!!.supportFragmentManager, null)
            }
        }
        binding.printLeftKidneyBiopsy.setOnClickListener {
            if (PrintValidator.validateLeftKidneyBiopsy(activity!!, presenter.caseModel)) {
                val dialogFragment = PrintOtherLabelsDialogFragment.newInstance(getString(R.string.print_left_kidney_biopsy), LabelType.LEFT_KIDNEY_BIOPSY, disableNumberOfLabels = false, containerType = ContainerType.ORGAN)
                dialogFragment.setTargetFragment(this, REQUEST_PRINT_LEFT_KIDNEY_BIOPSY)
                dialogFragment.show(activity!!.supportFragmentManager, null)
            }
        }
        binding.printRightKidneyBiopsy.setOnClickListener {
            if (PrintValidator.validateRightKidneyBiopsy(activity!!, presenter.caseModel)) {
                val dialogFragment = PrintOtherLabelsDialogFragment.newInstance(getString(R.string.print_right_kidney_biopsy), LabelType.RIGHT_KIDNEY_BIOPSY, disableNumberOfLabels = false, containerType = ContainerType.ORGAN)
                dialogFragment.setTargetFragment(this, REQUEST_PRINT_RIGHT_KIDNEY_BIOPSY)
                dialogFragment.show(activity!!.supportFragmentManager, null)
            }
        }
        binding.printLiverBiopsy.setOnClickListener {
            if (PrintValidator.validateLiverBiopsy(activity!!, presenter.caseModel)) {
                val dialogFragment = PrintOtherLabelsDialogFragment.newInstance(getString(R.string.print_liver_biopsy), LabelType.LIVER_BIOPSY, disableNumberOfLabels = false, containerType = ContainerType.ORGAN)
                dialogFragment.setTargetFragment(this, REQUEST_PRINT_LIVER_BIOPSY)
                dialogFragment.show(activity!!.supportFragmentManager, null)
            }
        }

        // Other biopsy: request code 8, mapped back to LabelType.OTHER_BIOPSY.
        binding.printOtherBiopsy.setOnClickListener {
            if (PrintValidator.validateOtherBiopsy(activity!!, presenter.caseModel)) {
                val dialogFragment = PrintOtherLabelsDialogFragment.newInstance(getString(R.string.print_other_biopsy), LabelType.OTHER_BIOPSY, disableNumberOfLabels = false, containerType = ContainerType.ORGAN)
                dialogFragment.setTargetFragment(this, REQUEST_PRINT_OTHER_BIOPSY)
                dialogFragment.show(activity!!.supportFragmentManager, null)
            }
        }
        // The generic other-labels button uses request code 9, which maps to LabelType.OTHER.
        binding.printOther.setOnClickListener {
            if (PrintValidator.validateOther(activity!!, presenter.caseModel)) {
                val dialogFragment = PrintOtherLabelsDialogFragment.newInstance(getString(R.string.print_other_labels), LabelType.OTHER, disableNumberOfLabels = false, containerType = ContainerType.ORGAN)
                dialogFragment.setTargetFragment(this, REQUEST_PRINT_OTHER)
                dialogFragment.show(activity!!.supportFragmentManager, null)
            }
        }
    }

    // Reads the dialog's result extras and hands them, together with the chosen label type, to
    // presenter.createOtherDraw.
    private fun createOtherDrawFromIntent(data: Intent, labelType: LabelType): OtherDraw
    {
        // The cast to non-null Date throws if the date extra is absent, so the dialog must always
        // supply a date.
        val date = data.getSerializableExtra(PrintOtherLabelsDialogFragment.EXTRA_DATE) as Date
        // getStringExtra returns null when the key is absent, and the null is passed on unchanged
        // to the presenter.
        val initials = data.getStringExtra(PrintOtherLabelsDialogFragment.EXTRA_INITIALS)
        val comments = data.getStringExtra(PrintOtherLabelsDialogFragment.EXTRA_COMMENT)
        // The nullable cast lets the recovery date be absent without throwing.
        val recoveryDate = data.getSerializableExtra(PrintOtherLabelsDialogFragment.EXTRA_RECOVERY_DATE) as Date?
        val description = data.getStringExtra(PrintOtherLabelsDialogFragment.EXTRA_DESCRIPTION)
        return presenter.createOtherDraw(date, initials, comments, recoveryDate, description, labelType)
    }

    // Shared by every label type except vessel: it builds the draw, then reads the count (default
    // 1), then prints without passing caseModel.
    private fun createOtherDrawAndPrint(data: Intent, labelType: LabelType) {
        val draw = createOtherDrawFromIntent(data, labelType)
        val numOfLabels = data.getIntExtra(PrintOtherLabelsDialogFragment.EXTRA_NUM_OF_LABELS, 1)
        presenter.printOtherLabels(draw, numOfLabels)
    }

    // Request codes 1 to 9 must stay distinct, because onActivityResult tells the nine buttons
    // apart only by this value; two equal codes would send both buttons' results to the first
    // matching branch.
    companion object {
        private val REQUEST_PRINT_NODE = 1
        private val REQUEST_PRINT_SPLEEN = 2
        private val REQUEST_PRINT_NODE_AND_SPLEEN = 3
        private val REQUEST_PRINT_VESSEL = 4
        private val REQUEST_PRINT_LEFT_KIDNEY_BIOPSY = 5
        private val REQUEST_PRINT_RIGHT_KIDNEY_BIOPSY = 6
        private val REQUEST_PRINT_LIVER_BIOPSY = 7
        private val REQUEST_PRINT_OTHER_BIOPSY = 8
        private val REQUEST_PRINT_OTHER = 9

        /**
         * Takes no arguments, because the case data comes from the injected presenter's caseModel
         * and not from fragment arguments.
         */
        fun newInstance(): OtherLabelsFragment = OtherLabelsFragment()
    }
}
