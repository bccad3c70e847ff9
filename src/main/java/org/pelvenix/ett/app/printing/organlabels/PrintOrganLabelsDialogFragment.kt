/*
 * Hosts a dialog that offers one print button per organ-related label type for a shipping
 * container, showing each button only when the presenter says that label can be printed. A button
 * click runs a PrintValidator check. If the check passes, it opens a child print dialog that
 * targets this fragment with a request code. When that child returns OK, onActivityResult turns
 * the returned extras into an OtherDraw through the presenter, prints the labels and then writes
 * the matching audit log. The presenter must receive the container from the fragment arguments
 * before any title, visibility or validation query runs.
 */
package org.pelvenix.ett.app.printing.organlabels

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import java.util.Date
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.DialogPrintOrganBinding
import org.pelvenix.ett.app.domain.model.OtherDraw
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.ContainerType
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.printing.PrintDialogFragment
import org.pelvenix.ett.app.printing.PrintValidator
import org.pelvenix.ett.app.printing.otherlabels.PrintOtherLabelsDialogFragment
import org.pelvenix.ett.app.ui.MvpDialogFragment
import org.pelvenix.ett.app.utils.extensions.inflater

/**
 * Acts as both the dialog and the view of its presenter, so results from child dialogs come back
 * here and are handed to the presenter for printing and audit logging.
 */
class PrintOrganLabelsDialogFragment : MvpDialogFragment<PrintOrganLabelsView, PrintOrganLabelsPresenter>(),
    PrintOrganLabelsView {

    /**
     * Request codes given to child dialogs through setTargetFragment; onActivityResult uses them
     * to tell which label type the returned extras belong to, so every value must stay distinct.
     */
    private val REQUEST_PRINT_NODE = 1
    private val REQUEST_PRINT_SPLEEN = 2
    private val REQUEST_PRINT_NODE_AND_SPLEEN = 3
    private val REQUEST_PRINT_VESSEL = 4
    private val REQUEST_PRINT_LEFT_KIDNEY_BIOPSY = 5
    private val REQUEST_PRINT_RIGHT_KIDNEY_BIOPSY = 6
    private val REQUEST_PRINT_LIVER_BIOPSY = 7
    private val REQUEST_PRINT_OTHER_BIOPSY = 8
    private val REQUEST_PRINT_OTHER = 9
    private val REQUEST_DOCUMENTATION = 10

    companion object {
        /**
         * Argument key for the container; onCreateDialog reads it back with the same key, so
         * changing it here must not break that pairing.
         */
        private const val EXTRA_CONTAINER = "shippingContainer"

        /**
         * Stores the result of shippingContainer.copy() in the arguments rather than the caller's
         * instance, so the fragment works on what copy() returns.
         */
        fun newInstance(shippingContainer: ShippingContainer): PrintOrganLabelsDialogFragment =
            PrintOrganLabelsDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_CONTAINER, shippingContainer.copy())
                }
            }
    }

    /**
     * Builds the fragment subcomponent and returns its presenter. The builder is looked up by this
     * class and cast; a builder of any other type fails here with a ClassCastException.
     */
    override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): PrintOrganLabelsPresenter {
        val subcomponentBuilder = hasFragmentSubComponentBuilders.getBuilder(
            PrintOrganLabelsDialogFragment::class.java
        ) as PrintOrganLabelsComponent.Builder

        // The module receives this fragment, which is how the presenter gets its
        // PrintOrganLabelsView.
        return subcomponentBuilder.module(PrintOrganLabelsModule(this))
            .build()
            .presenter()
    }

    /**
     * Assigned in onCreateDialog; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogPrintOrganBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Runs before the title, visibility and validator calls below, so all of those presenter
        // queries see the container taken from the arguments.
        presenter.container = arguments.getParcelable(EXTRA_CONTAINER)

        val layoutInflater = activity.inflater()
        // Inflated with no parent and attachToRoot false, because the AlertDialog takes the root
        // view through setView.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_print_organ, null, false)

        // A VCA package gets a fixed title. Any other container gets a title formatted with the
        // description of the presenter's containerItemType.
        val title = if (presenter.isVCAPackage()) {
            getString(R.string.print_other_for_vca_package)
        } else {
            getString(R.string.print_other_for_organ, presenter.containerItemType.description)
        }

        // The negative button has a null listener, so pressing Close only dismisses the dialog.
        val dialog = AlertDialog.Builder(activity)
            .setView(binding.root)
            .setTitle(title)
            .setNegativeButton(R.string.close, null)
            .create()

        // Stops a tap outside the dialog from dismissing it. The back key can still cancel it.
        dialog.setCanceledOnTouchOutside(false)

        // Shows a print button only when the matching label can be printed
        val setViewVisibility = { view: View, visible: Boolean ->
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        // Hidden buttons use GONE rather than INVISIBLE, so they take no space and the remaining
        // buttons close up.
        setViewVisibility(binding.printVessel, presenter.getCanPrintVessels())
        setViewVisibility(binding.printLiverBiopsy, presenter.getCanPrintLiverBiopsy())
        setViewVisibility(binding.printLeftKidneyBiopsy, presenter.getCanPrintLeftKidneyBiopsy())
        setViewVisibility(binding.printRightKidneyBiopsy, presenter.getCanPrintRightKidneyBiopsy())
        setViewVisibility(binding.printDocumentation, presenter.getCanPrintDocumentation())
        setViewVisibility(binding.printNode, presenter.getCanPrintNode())
        setViewVisibility(binding.printSpleen, presenter.getCanPrintSpleen())
        setViewVisibility(binding.printNodeSpleen, presenter.getCanPrintNodeSpleen())

        // A VCA package is checked by the VCA validator, which also receives the container. Other
        // containers are checked by the plain validator with only the case model. When validation
        // fails, no child dialog is opened. The two branches differ only in the validator used and
        // the ContainerType passed on.
        binding.printNode.setOnClickListener {
            if (presenter.isVCAPackage()) {
                if (PrintValidator.validateNodeForVCA(activity, presenter.caseModel, presenter.container)) {
                    val intent = PrintOtherLabelsDialogFragment.newInstance(
                        title = getString(R.string.print_node),
                        labelType = LabelType.NODE,
                        disableNumberOfLabels = false,
                        containerType = ContainerType.VCA
                    )
                    // Sets this fragment as the target with REQUEST_PRINT_NODE, so the child's
                    // result comes back to onActivityResult under the node case.
                    intent.setTargetFragment(this, REQUEST_PRINT_NODE)
                    // Shown on the activity's fragment manager with no tag, so repeated clicks can
                    // stack several print dialogs.
                    intent.show(activity.supportFragmentManager, null)
                }
            } else {
                if (PrintValidator.validateNode(activity, presenter.caseModel)) {
                    val intent = PrintOtherLabelsDialogFragment.newInstance(
                        title = getString(R.string.print_node),
                        labelType = LabelType.NODE,
                        disableNumberOfLabels = false,
                        containerType = ContainerType.ORGAN
                    )
                    intent.setTargetFragment(this, REQUEST_PRINT_NODE)
                    intent.show(activity.supportFragmentManager, null)
                }
            }
        }

        // Uses the same VCA/organ split as the node button, but with spleen validators,
        // LabelType.SPLEEN and REQUEST_PRINT_SPLEEN.
        binding.printSpleen.setOnClickListener {
            if (presenter.isVCAPackage()) {
                if (PrintValidator.validateSpleenForVCA(activity, presenter.caseModel, presenter.container)) {
                    val intent = PrintOtherLabelsDialogFragment.newInstance(
                        title = getString(R.string.print_spleen),
                        labelType = LabelType.SPLEEN,
                        disableNumberOfLabels = false,
                        containerType = ContainerType.VCA
                    )
                    intent.setTargetFragment(this, REQUEST_PRINT_SPLEEN)
                    intent.show(activity.supportFragmentManager, null)
                }
            } else {
                if (PrintValidator.validateSpleen(activity, presenter.caseModel)) {
                    val intent = PrintOtherLabelsDialogFragment.newInstance(
                        title = getString(R.string.print_spleen),
                        labelType = LabelType.SPLEEN,
                        disableNumberOfLabels = false,
                        containerType = ContainerType.ORGAN
                    )
                    intent.setTargetFragment(this, REQUEST_PRINT_SPLEEN)
                    intent.show(activity.supportFragmentManager, null)
                }
            }
        }

        // Prints the combined node and spleen label. The split works as for the single labels, and
        // results return under REQUEST_PRINT_NODE_AND_SPLEEN.
        binding.printNodeSpleen.setOnClickListener {
            if (presenter.isVCAPackage()) {
                if (PrintValidator.validateNodeAndSpleenForVCA(activity, presenter.caseModel, presenter.container)) {
                    val intent = PrintOtherLabelsDialogFragment.newInstance(
                        title = getString(R.string.print_node_spleen),
                        labelType = LabelType.NODE_AND_SPLEEN,
                        disableNumberOfLabels = false,
                        containerType = ContainerType.VCA
                    )
                    intent.setTargetFragment(this, REQUEST_PRINT_NODE_AND_SPLEEN)
                    intent.show(activity.supportFragmentManager, null)
                }
            } else {
                if (PrintValidator.validateNodeAndSpleen(activity, presenter.caseModel)) {
                    val intent = PrintOtherLabelsDialogFragment.newInstance(
                        title = getString(R.string.print_node_spleen),
                        labelType = LabelType.NODE_AND_SPLEEN,
                        disableNumberOfLabels = false,
                        containerType = ContainerType.ORGAN
                    )
                    intent.setTargetFragment(this, REQUEST_PRINT_NODE_AND_SPLEEN)
                    intent.show(activity.supportFragmentManager, null)
                }
            }
        }

        // Requests LabelType.VESSEL1. Its result takes a separate path in onActivityResult:
        // printVesselLabels instead of printOtherLabels.
        binding.printVessel.setOnClickListener {
            if (presenter.isVCAPackage()) {
                if (PrintValidator.validateVesselForVCA(activity, presenter.caseModel, presenter.container)) {
                    val intent = PrintOtherLabelsDialogFragment.newInstance(
                        title = getString(R.string.print_vessel),
                        labelType = LabelType.VESSEL1,
                        disableNumberOfLabels = false,
                        containerType = ContainerType.VCA
                    )
                    intent.setTargetFragment(this, REQUEST_PRINT_VESSEL)
                    intent.show(activity.supportFragmentManager, null)
                }
            } else {
                if (PrintValidator.validateVessel(activity, presenter.caseModel)) {
                    val intent = PrintOtherLabelsDialogFragment.newInstance(
                        title = getString(R.string.print_vessel),
                        labelType = LabelType.VESSEL1,
                        disableNumberOfLabels = false,
                        containerType = ContainerType.ORGAN
                    )
                    intent.setTargetFragment(this, REQUEST_PRINT_VESSEL)
                    intent.show(activity.supportFragmentManager, null)
                }
            }
        }

        // The kidney and liver biopsy buttons have no VCA branch. They always validate against the
        // case model alone and pass ContainerType.ORGAN.
        binding.printLeftKidneyBiopsy.setOnClickListener {
            if (PrintValidator.validateLeftKidneyBiopsy(activity, presenter.caseModel)) {
                val intent = PrintOtherLabelsDialogFragment.newInstance(
                    title = getString(R.string.print_left_kidney_biopsy),
                    labelType = LabelType.LEFT_KIDNEY_BIOPSY,
                    disableNumberOfLabels = false,
                    containerType = ContainerType.ORGAN
                )
                intent.setTargetFragment(this, REQUEST_PRINT_LEFT_KIDNEY_BIOPSY)
                intent.show(activity.supportFragmentManager, null)
            }
        }

        binding.printRightKidneyBiopsy.setOnClickListener {
            if (PrintValidator.validateRightKidneyBiopsy(activity, presenter.caseModel)) {
                val intent = PrintOtherLabelsDialogFragment.newInstance(
                    title = getString(R.string.print_right_kidney_biopsy),
                    labelType = LabelType.RIGHT_KIDNEY_BIOPSY,
                    disableNumberOfLabels = false,
                    containerType = ContainerType.ORGAN
                )
                intent.setTargetFragment(this, REQUEST_PRINT_RIGHT_KIDNEY_BIOPSY)
                intent.show(activity.supportFragmentManager, null)
            }
        }

        binding.printLiverBiopsy.setOnClickListener {
            if (PrintValidator.validateLiverBiopsy(activity, presenter.caseModel)) {
                val intent = PrintOtherLabelsDialogFragment.newInstance(
                    title = getString(R.string.print_liver_biopsy),
                    labelType = LabelType.LIVER_BIOPSY,
                    disableNumberOfLabels = false,
                    containerType = ContainerType.ORGAN
                )
                intent.setTargetFragment(this, REQUEST_PRINT_LIVER_BIOPSY)
                intent.show(activity.supportFragmentManager, null)
            }
        }

        // Documentation opens PrintDialogFragment rather than the label dialog, passing null and
        // empty-string arguments and false. Its result carries nothing that onActivityResult
        // reads, and both branches end in the same REQUEST_DOCUMENTATION handling.
        binding.printDocumentation.setOnClickListener {
            if (presenter.isVCAPackage()) {
                if (PrintValidator.validateDocumentationForVCA(activity, presenter.caseModel, presenter.container)) {
                    val intent = PrintDialogFragment.newInstance(
                        getString(R.string.print_vca_documentation),
                        null,
                        null,
                        "",
                        "",
                        "",
                        "",
                        false
                    )
                    intent.setTargetFragment(this, REQUEST_DOCUMENTATION)
                    intent.show(activity.supportFragmentManager, null)
                }
            } else {
                if (PrintValidator.validateDocumentation(activity, presenter.caseModel)) {
                    val intent = PrintDialogFragment.newInstance(
                        getString(R.string.print_documentation),
                        null,
                        null,
                        "",
                        "",
                        "",
                        "",
                        false
                    )
                    intent.setTargetFragment(this, REQUEST_DOCUMENTATION)
                    intent.show(activity.supportFragmentManager, null)
                }
            }
        }

        // All click listeners are attached before the dialog is returned. They capture this
        // fragment and the presenter, so clicks use whatever container the presenter holds at
        // click time.
        return dialog
    }

    /**
     * Any result other than RESULT_OK returns early, so a cancelled child dialog neither prints
     * nor writes an audit log. For the label cases, an OK result with null data throws at data!!.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_PRINT_NODE -> {
                // Printing is requested before the audit log is written. If
                // createOtherDrawAndPrint throws, for example on a missing date extra, no log
                // entry is written for that attempt.
                createOtherDrawAndPrint(data!!, LabelType.NODE)

                presenter.writePrintNodeAuditLog()
            }

            REQUEST_PRINT_SPLEEN -> {
                createOtherDrawAndPrint(data!!, LabelType.SPLEEN)

                presenter.writePrintSpleenAuditLog()
            }

            REQUEST_PRINT_NODE_AND_SPLEEN -> {
                createOtherDrawAndPrint(data!!, LabelType.NODE_AND_SPLEEN)

                presenter.writePrintNodeAndSpleenAuditLog()
            }

            // The vessel case builds the OtherDraw the same way but sends it to printVesselLabels.
            // It also falls back to 1 label when EXTRA_NUM_OF_LABELS is absent.
            REQUEST_PRINT_VESSEL -> {
                val otherDraw = createOtherDrawFromIntent(data!!, LabelType.VESSEL1)
                presenter.printVesselLabels(
                    otherDraw,
                    numLabels = data.getIntExtra(PrintOtherLabelsDialogFragment.EXTRA_NUM_OF_LABELS, 1)
                )

                presenter.writePrintVesselAuditLog()
            }

            REQUEST_PRINT_LEFT_KIDNEY_BIOPSY -> {
                createOtherDrawAndPrint(data!!, LabelType.LEFT_KIDNEY_BIOPSY)

                presenter.writePrintLeftKidneyBiopsyAuditLog()
            }

            REQUEST_PRINT_RIGHT_KIDNEY_BIOPSY -> {
                createOtherDrawAndPrint(data!!, LabelType.RIGHT_KIDNEY_BIOPSY)

                presenter.writePrintRightKidneyBiopsyAuditLog()
            }

            REQUEST_PRINT_LIVER_BIOPSY -> {
                createOtherDrawAndPrint(data!!, LabelType.LIVER_BIOPSY)

                presenter.writePrintLiverBiopsyAuditLog()
            }

            REQUEST_PRINT_OTHER_BIOPSY -> {
                createOtherDrawAndPrint(data!!, LabelType.OTHER_BIOPSY)

                presenter.writePrintOtherBiopsyAuditLog()
            }

            REQUEST_PRINT_OTHER -> {
                createOtherDrawAndPrint(data!!, LabelType.OTHER)

                presenter.writePrintOtherAuditLog()
            }

            // The documentation case ignores data entirely and calls printVCADocumentation whether
            // the request came from the VCA branch or the organ branch.
            REQUEST_DOCUMENTATION -> {
                presenter.printVCADocumentation()

                presenter.writePrintVCADocumentationAuditLog()
            }
        }
    }

    /**
     * Reads the fields entered in the child dialog and lets the presenter build the OtherDraw,
     * tagging it with the label type chosen by the request code. Both dates are cast to non-null
     * Date, so a missing date or recovery date extra throws instead of passing null. The string
     * extras may come back null and are passed through as they are.
     */
    private fun createOtherDrawFromIntent(data: Intent, labelType: LabelType): OtherDraw {
        val date = data.getSerializableExtra(PrintOtherLabelsDialogFragment.EXTRA_DATE) as Date
        val initials = data.getStringExtra(PrintOtherLabelsDialogFragment.EXTRA_INITIALS)
        val comment = data.getStringExtra(PrintOtherLabelsDialogFragment.EXTRA_COMMENT)
        val recoveryDate =
            data.getSerializableExtra(PrintOtherLabelsDialogFragment.EXTRA_RECOVERY_DATE) as Date
        val description = data.getStringExtra(PrintOtherLabelsDialogFragment.EXTRA_DESCRIPTION)

        return presenter.createOtherDraw(
            date,
            initials,
            comment,
            recoveryDate,
            description,
            labelType
        )
    }

    /**
     * Shared by every label case except vessel. The label count defaults to 1 when the extra is
     * missing. For example, a child result with EXTRA_NUM_OF_LABELS set to 3 asks printOtherLabels
     * for 3 copies of the same OtherDraw.
     */
    private fun createOtherDrawAndPrint(data: Intent, labelType: LabelType) {
        val otherDraw = createOtherDrawFromIntent(data, labelType)
        presenter.printOtherLabels(
            otherDraw,
            numLabels = data.getIntExtra(PrintOtherLabelsDialogFragment.EXTRA_NUM_OF_LABELS, 1)
        )
    }

}
