/*
 * Shows a case's organ shipping containers in a grid and lets the user set the clamp time and
 * print organ and shipping labels. onAttach takes the host as the container-selection listener,
 * onCreateView inflates the binding, and onActivityCreated marks the case as on the procurement
 * screen, binds the case model, fills the grid and wires the buttons. Each button opens a dialog
 * with this fragment as target and its own request code, and onActivityResult sends each result to
 * the presenter. Tapping a container row can first ask whether to repackage it, then passes the
 * container to the host.
 */
package org.pelvenix.ett.app.procurement

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.ProcurementBinding
import org.pelvenix.ett.app.databinding.ShippingContainerListItemBinding
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.CaseScreen
import org.pelvenix.ett.app.printing.PrintDialogFragment
import org.pelvenix.ett.app.printing.PrintValidator
import org.pelvenix.ett.app.procurement.enterclamp.EnterClampDialogFragment
import org.pelvenix.ett.app.ui.ContainerItemTypeDrawables
import org.pelvenix.ett.app.ui.MvpFragment
import org.pelvenix.ett.app.utils.android.Dialogs
import org.pelvenix.ett.app.utils.extensions.getAsDateAndTimeString
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class ProcurementFragment : MvpFragment<ProcurementView, ProcurementPresenter>(), ProcurementView {

    companion object {
        fun newInstance(): ProcurementFragment {
            return ProcurementFragment()
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws, since it is lateinit.
     */
    public lateinit var binding: ProcurementBinding

    /**
     * Set in onAttach; the host context must implement ShippingContainerSelectedListener.
     */
    private lateinit var shippingContainerSelectedListener: ShippingContainerSelectedListener

    /**
     * Request codes given to setTargetFragment and matched in onActivityResult; the three must
     * stay distinct.
     */
    private val REQUEST_CLAMP_TIME = 1
    private val REQUEST_PRINT_ORGAN = 2
    private val REQUEST_PRINT_SL1 = 3

    /**
     * Gets the builder registered for this fragment class, gives it a module wrapping this
     * fragment, builds the component and returns its presenter; a builder of another type fails
     * the cast.
     */
    override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): ProcurementPresenter {
        return (hasFragmentSubComponentBuilders.getBuilder(ProcurementFragment::class.java)
                as ProcurementComponent.Builder).module(ProcurementModule(this)).build().presenter()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A null context or one that does not implement the listener makes this cast throw.
        shippingContainerSelectedListener = context as ShippingContainerSelectedListener
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.procurement, container, false)

        return binding.root
    }

    /**
     * Only RESULT_OK results are handled; any other result code, or an unknown request code, is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        if (requestCode == REQUEST_CLAMP_TIME) {
            if (resultCode == Activity.RESULT_OK) {
                val extras = data.extras
                val timeDate = extras.getSerializable(EnterClampDialogFragment.EXTRA_CLAMP_DATE) as Date
                // Stays empty when the case has no time zone, so the audit message then carries no
                // zone name.
                var timeZoneId = ""
                if (presenter.caseModel.timeZone != null) {
                    val cal = Calendar.getInstance()
                    cal.time = timeDate
                    // The daylight name is used only if the case observes DST and the chosen date
                    // has a nonzero DST offset, measured in the device's default zone; a summer
                    // date with a 3600000 ms offset gives true.
                    val dstObserved = presenter.caseModel.isDstObserved && cal.get(Calendar.DST_OFFSET) != 0
                    timeZoneId = presenter.caseModel.timeZone!!.getDisplayName(dstObserved, TimeZone.SHORT)
                }

                val clampTimeDetailMessage = getString(R.string.clamp_time_audit_log_request_detail, timeDate.getAsDateAndTimeString(), timeZoneId)
                        .trim()
                // The clamp date is set before rebinding so the screen shows it, then saved, then
                // logged with the message built above.
                presenter.setClampDate(timeDate)
                binding.caseModel = presenter.caseModel
                presenter.save()
                presenter.writeClampTimeRequestToAuditLog(clampTimeDetailMessage)
            }
        } else if (requestCode == REQUEST_PRINT_ORGAN) {
            if (resultCode == Activity.RESULT_OK) {
                // Defaults to one label when the dialog sent no count.
                val numberOfLabels = data.getIntExtra(PrintDialogFragment.EXTRA_NUM_OF_LABELS, 1)
                presenter.printOrganLabels(numberOfLabels)
            }
        } else if (requestCode == REQUEST_PRINT_SL1) {
            if (resultCode == Activity.RESULT_OK) {
                val numberOfLabels = data.getIntExtra(PrintDialogFragment.EXTRA_NUM_OF_LABELS, 1)
                presenter.printSL1(numberOfLabels)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Opening this screen records PROCUREMENT as the case's current screen and saves it at
        // once.
        presenter.caseModel.screen = CaseScreen.PROCUREMENT
        presenter.save()

        binding.header!!.caseModel = presenter.caseModel
        binding.caseModel = presenter.caseModel
        // The container list is read once here and given to the grid adapter.
        var containers = presenter.getOrganContainers(presenter.caseModel)

        binding.grid.adapter = ProcurementAdapter(containers, LayoutInflater.from(activity))

        binding.clampMask.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The dialog starts from the current clamp date, and its result returns through
                // onActivityResult under REQUEST_CLAMP_TIME.
                val clampTimeDialog = EnterClampDialogFragment.newInstance(presenter.getClampDate())
                clampTimeDialog.setTargetFragment(this@ProcurementFragment, REQUEST_CLAMP_TIME)
                clampTimeDialog.show(activity.supportFragmentManager, null)
            }
        })

        binding.printOrganLabel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The print dialog opens only if PrintValidator.validateOrgan accepts the case.
                if (PrintValidator.validateOrgan(activity, presenter.caseModel)) {
                    val organPrintDialog = PrintDialogFragment.newInstance(
                            getString(R.string.print_organ_label), null, null, "", "", "")
                    organPrintDialog.setTargetFragment(this@ProcurementFragment, REQUEST_PRINT_ORGAN)
                    organPrintDialog.show(activity.supportFragmentManager, null)
                }

            }

        })

        binding.printShippingLabel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Uses the same organ validation as the organ label and differs only in dialog
                // title and request code.
                if (PrintValidator.validateOrgan(activity, presenter.caseModel)) {
                    val sl1PrintDialog = PrintDialogFragment.newInstance(
                            getString(R.string.print_shipping_label_1), null, null, "", "", "")
                    sl1PrintDialog.setTargetFragment(this@ProcurementFragment, REQUEST_PRINT_SL1)
                    sl1PrintDialog.show(activity.supportFragmentManager, null)
                }

            }

        })
    }

    /**
     * Hands the chosen container to the host listener captured in onAttach.
     */
    internal fun goToOrganDetail(shippingContainer: ShippingContainer) {
        shippingContainerSelectedListener.onShippingContainerSelected(shippingContainer)
    }

    /**
     * An inner class, so rows can reach the fragment's presenter, activity and goToOrganDetail.
     */
    inner class ProcurementAdapter(val containers: List<ShippingContainer>, val inflater: LayoutInflater) : BaseAdapter() {
        override fun getItem(position: Int): ShippingContainer {
            return containers.get(position)
        }

        /**
         * Every row reports id 0, so ids do not tell rows apart.
         */
        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getCount(): Int {
            return containers.size
        }

        /**
         * convertView is ignored and every call inflates a new row binding; the annotation
         * silences the lint warning about that.
         */
        @SuppressLint("ViewHolder")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.shipping_container_list_item,
                    parent,
                    false) as ShippingContainerListItemBinding

            val item = getItem(position);
            val drawables = ContainerItemTypeDrawables.fromContainerItemType(item.type)

            // The checkbox is display only: disabled, with its checked state set by
            // presenter.shouldOrganViewBeChecked.
            binding.checkbox.isEnabled = false
            binding.checkbox.isChecked = presenter.shouldOrganViewBeChecked(item)
            binding.checkbox.text = item.type.description
            binding.checkbox.setTextColor(Color.BLACK)

            val selectorDrawableRes = drawables.selectorDrawableRes
            // The image drawable is the selector resource chosen for the container's type.
            val drawable = ContextCompat.getDrawable(parent.context, selectorDrawableRes)
            binding.image.setImageDrawable(drawable)

            binding.image.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // When the presenter asks for the repackage prompt, Yes repackages, saves,
                    // logs and opens the detail, and No just opens the detail; otherwise the
                    // detail opens directly.
                    if (presenter.shouldShowRepackageDialog(item)) {
                        Dialogs.yesNo(activity, R.string.repackage_organ_confirmation_title,
                                R.string.repackage_organ_confirmation_message,
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(di: DialogInterface, i: Int) {
                                        di.dismiss()
                                        item.repackage()
                                        presenter.save()
                                        presenter.writeRepackageOrganToAuditLog(item)
                                        goToOrganDetail(item)
                                    }
                                },
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(di: DialogInterface, i: Int) {
                                        di.dismiss()
                                        goToOrganDetail(item)
                                    }
                                }
                        ).show()
                    } else {
                        goToOrganDetail(item)
                    }
                    // Runs on every image tap in both branches, so a Yes answer saves the case a
                    // second time after repackaging.
                    presenter.save()
                }
            })
            return binding.root
        }
    }
}
