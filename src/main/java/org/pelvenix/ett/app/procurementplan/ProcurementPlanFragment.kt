/*
 * Shows a case's shipping containers as a grid of tiles the user can plan or unplan, and prints
 * the case's documentation. Dagger builds the presenter through inject. onActivityCreated then
 * marks the case as being on this screen, saves it, binds the header and hands the presenter's
 * containers to ProcurementPlanAdapter. A tile click does one of three things: it explains which
 * containers block the tile, it first asks for validator details for a living donor's lateral
 * organ, or it toggles the container. Each toggle writes an audit entry, saves through
 * updateContainer and redraws every tile, so blocking is worked out again from the new states.
 */
package org.pelvenix.ett.app.procurementplan

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.ProcurementPlanBinding
import org.pelvenix.ett.app.databinding.ShippingContainerListItemBinding
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.CaseScreen
import org.pelvenix.ett.app.domain.model.enums.ContainerState
import org.pelvenix.ett.app.printing.PrintDialogFragment
import org.pelvenix.ett.app.printing.PrintValidator
import org.pelvenix.ett.app.ui.ContainerItemTypeDrawables
import org.pelvenix.ett.app.ui.MvpFragment
import org.pelvenix.ett.app.utils.extensions.toTitleCase
import org.pelvenix.ett.app.validation.EnterValidatorDialog

class ProcurementPlanFragment : MvpFragment<ProcurementPlanView, ProcurementPlanPresenter>(),
        ProcurementPlanView {


    companion object {
        fun newInstance(): ProcurementPlanFragment {
            return ProcurementPlanFragment()
        }
    }

    /**
     * Assigned in onCreateView; being lateinit, any use before that throws.
     */
    lateinit var binding: ProcurementPlanBinding

    /**
     * Request code given to the print dialog as its target; onActivityResult acts only on results
     * carrying it.
     */
    private val REQUEST_PRINT_DOCUMENTATION: Int = 1

    override
    /**
     * Looks up the subcomponent builder registered for this fragment class, builds it with a
     * module wrapping this fragment, injects the fragment's fields and returns the component's
     * presenter.
     */
    fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): ProcurementPlanPresenter {
        val builder = hasFragmentSubComponentBuilders.getBuilder(ProcurementPlanFragment::class.java) as ProcurementPlanComponent.Builder
        val component = builder.module(ProcurementPlanModule(this)).build()
        component.inject(this)

        return component.presenter()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.procurement_plan, container, false)

        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {

        //If the print dialog was confirmed, print the documentation
        if (requestCode == REQUEST_PRINT_DOCUMENTATION && resultCode == Activity.RESULT_OK) {

            //Get user's input, i.e. number of labels
            val numOfLabels = data.getIntExtra(PrintDialogFragment.EXTRA_NUM_OF_LABELS, 1)

            // The label count falls back to 1 when the dialog's result has no EXTRA_NUM_OF_LABELS.
            presenter.printDocumentation(numOfLabels)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The screen is set before save so the stored case records that it reached the procurement
        // plan.
        presenter.caseModel.screen = CaseScreen.PROCUREMENT_PLAN

        presenter.save()

        binding.header!!.caseModel = presenter.caseModel

        // The containers are created once per activity creation; the adapter and every click
        // handler change these same objects, and updateContainer passes them back to the
        // presenter.
        val shippingContainers = presenter.createContainers()

        binding.grid.adapter = ProcurementPlanAdapter(shippingContainers)

        binding.printDocumentation.setOnClickListener {
            // The dialog opens only when PrintValidator accepts the case; its confirmation comes
            // back through onActivityResult under REQUEST_PRINT_DOCUMENTATION.
            if (PrintValidator.validateDocumentation(activity, presenter.caseModel)) {
                val printDocumentationDialog = PrintDialogFragment.newInstance(
                        getString(R.string.print_documentation), null, null, "", "", "", null, false
                )
                printDocumentationDialog.setTargetFragment(this@ProcurementPlanFragment, REQUEST_PRINT_DOCUMENTATION)
                printDocumentationDialog.show(activity.supportFragmentManager, null)
            }
        }
    }

    /**
     * Shared exit for every container change: the presenter takes the changed container, the case
     * is saved, and the print button's enabled state is taken from the presenter after that
     * update.
     */
    fun updateContainer(shippingContainer: ShippingContainer) {
        presenter.updateContainers(shippingContainer)
        presenter.save()
        binding.printDocumentation.isEnabled = presenter.shouldPrintButtonBeEnabled
    }

    /**
     * Builds one tile per container in the list it was given; the row count is fixed by that list.
     */
    inner class ProcurementPlanAdapter(private val shippingContainers: List<ShippingContainer>) : BaseAdapter() {

        override fun getCount(): Int {
            return shippingContainers.size
        }

        override fun getItem(position: Int): ShippingContainer {
            return shippingContainers[position]
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val binding = DataBindingUtil.inflate<ShippingContainerListItemBinding>(LayoutInflater.from(parent.context), R.layout.shipping_container_list_item, parent, false)

            val shippingContainer = getItem(position)

            // Returns false as soon as any container the presenter lists for this type has a state
            // after NOT_PLANNED. For example, if the list is [A: NOT_PLANNED, B: PLANNED], the
            // tile is disabled.
            val enableOrganSelection = fun(): Boolean {
                val containersToDisable = presenter.getShippingContainersToDisable(shippingContainer.type)
                var shouldDisable = false
                for (containerToDisable in containersToDisable) {
                    // Enum comparison uses declaration order, so this is true for every state
                    // declared after NOT_PLANNED.
                    val isPlannedOrPerformed: Boolean = containerToDisable.state > ContainerState.NOT_PLANNED
                    if (shouldDisable || isPlannedOrPerformed) {
                        shouldDisable = true
                    }
                }
                return !shouldDisable
            }

            val drawableId = ContainerItemTypeDrawables.fromContainerItemType(shippingContainer.type).selectorDrawableRes
            binding.image.setImageDrawable(ContextCompat.getDrawable(parent.context, drawableId))
            // The image and the checkbox both show checked for any state other than NOT_PLANNED.
            binding.image.isChecked = shippingContainer.state != ContainerState.NOT_PLANNED
            // A disabled tile still gets clicks through layoutContainerItem; the click handler
            // reads this flag to choose between the explanation dialog and toggling.
            binding.image.isEnabled = enableOrganSelection.invoke()


            val isCheckboxChecked = shippingContainer.state != ContainerState.NOT_PLANNED

            binding.checkbox.isChecked = isCheckboxChecked

            binding.checkbox.setText(shippingContainer.type.description)

            binding.layoutContainerItem.setOnClickListener {


                //If the shipping container is disabled, that means another container that must be deselected first before
                //user can select on this one. Show an alert to user prompting for which organ(s) to deselect first.
                if (!binding.image.isEnabled) {
                    // Builds an alert title such as "Please deselect X and Y in order to select
                    // Z." from the blocking containers' descriptions.
                    var organsToDeselect = StringBuilder()
                    organsToDeselect.append("Please deselect ")


                    val shippingContainersToDeselect = presenter.getShippingContainersToDisable(shippingContainer.type)

                    var hasBeenOneAppended = false

                    // Only the first and last entries are examined. A one-element list is examined
                    // once, because the last-entry branch needs size > 1.
                    if (shippingContainersToDeselect.first().state > ContainerState.NOT_PLANNED) {
                        organsToDeselect.append(shippingContainersToDeselect.first().description)
                        hasBeenOneAppended = true
                    }
                    if (shippingContainersToDeselect.size > 1 && shippingContainersToDeselect.last().state > ContainerState.NOT_PLANNED) {
                        if (hasBeenOneAppended) organsToDeselect.append(" and ")
                        organsToDeselect.append(shippingContainersToDeselect.last().description)
                    }

                    organsToDeselect.append(" in order to select ").append(shippingContainer.description).append(".")

                    // The dialog only informs the user; its OK button does nothing and no state
                    // changes.
                    AlertDialog.Builder(context).setTitle(organsToDeselect.toString())
                            .setNegativeButton("OK") { _: DialogInterface, _: Int -> }
                            .show()
                }
                //If the shipping container is enabled (not disabled), then we allow for selection/deselection
                else {

                    // Read before any change, so the validator prompt applies only when a lateral
                    // organ is being selected, not deselected.
                    val isContainerPlanned = shippingContainer.state != ContainerState.NOT_PLANNED

                    /**
                     * When shippingContainer.type is a lateral organ (ContainerItemType.isLateralOrgan & donortype is living)
                     * and we are selecting it (not unselecting),
                     * we need to capture validator Info via EnterValidatorDialog.newInstance()
                     * And store it via shippingContainer.lateralityValidatorsInitals = validatorInitials &&
                     * shippingContainer.lateralityValidatorsName = validatorName
                     */
                    if (shippingContainer.type.isLateralOrgan && !isContainerPlanned
                            && presenter.caseModel.isLivingDonor()) {

                        // Prompt user for validators name and intials
                        val enterValidatorDialog = EnterValidatorDialog.newInstance()
                        // The dialog receives the organ's description, title-cased, under the
                        // "ORGAN" key.
                        val args = Bundle()
                        args.putString("ORGAN", shippingContainer.type.description.toTitleCase(shippingContainer.type.description))
                        enterValidatorDialog.arguments = args
                        enterValidatorDialog.onValidationListener = (object : EnterValidatorDialog.OnValidationListener {
                            // The validator details are stored on the container before the toggle,
                            // so the update and save that follow include them.
                            override fun onValidatorInfoRetrieved(validatorName: String, validatorInitials: String) {
                                // Capture input here and update shippingContainer
                                shippingContainer.lateralityValidatorsInitals = validatorInitials
                                shippingContainer.lateralityValidatorsName = validatorName

                                // Now we can call updateContainer and write to Audit Log
                                updateOrganContainerUIAndWriteAuditLog(binding, shippingContainer)
                            }

                            // Cancelling leaves the container NOT_PLANNED and the tile unchanged.
                            override fun onValidationCancelled() {

                            }
                        })
                        // With cancelling turned off, the dialog can be closed only through its
                        // own callbacks.
                        enterValidatorDialog.isCancelable = false
                        // The cast requires the adapter's host context to be an AppCompatActivity.
                        enterValidatorDialog.show((context as AppCompatActivity).supportFragmentManager, null)

                    } else {

                        // If it isn't a laterality living donor organ, than continue normal processing updateContainer and write to Audit Log
                        updateOrganContainerUIAndWriteAuditLog(binding, shippingContainer)
                    }
                }
            }
            return binding.root
        }

        /**
         * Toggles the container between NOT_PLANNED and PLANNED, updates the row's checkbox and
         * image to match, logs the change, saves it and redraws all rows.
         */
        fun updateOrganContainerUIAndWriteAuditLog(binding: ShippingContainerListItemBinding, shippingContainer: ShippingContainer) {
            // Deselection also clears the image's color filter and both laterality validator
            // fields.
            if (shippingContainer.state != ContainerState.NOT_PLANNED) {
                binding.checkbox.isChecked = false
                binding.image.isChecked = false
                binding.image.colorFilter = null
                shippingContainer.state = ContainerState.NOT_PLANNED
                shippingContainer.lateralityValidatorsName = ""
                shippingContainer.lateralityValidatorsInitals = ""
                updateContainer(shippingContainer)
            } else {
                binding.checkbox.isChecked = true
                binding.image.isChecked = true
                shippingContainer.state = ContainerState.PLANNED
            }

            var logComment : String
            // The audit text is chosen from the checkbox state after the toggle, so selecting logs
            // organ_selected and deselecting logs organ_deselected.
            if (binding.checkbox.isChecked) {
                logComment = getString(R.string.organ_selected, shippingContainer.type.description)
            } else {
                logComment = getString(R.string.organ_deselected, shippingContainer.type.description)
            }
            presenter.writeProcurementPlanSelectionToAuditLog(logComment)
            updateContainer(shippingContainer)
            // Redraws every row, so any tile blocked by this container gets its enabled state
            // worked out again, and those rows are disabled or re-enabled.
            notifyDataSetChanged()
        }
    }
}
