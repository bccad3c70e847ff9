/*
 * Shows a dialog for choosing where an organ is sent: a transplant center, an OPO or research. The
 * chosen destination goes back to the target fragment through onActivityResult. onCreateDialog
 * inflates the binding and asks the presenter for destinations. The presenter answers through
 * onDestinationsRetrieved, which wires the filter box, the radio buttons and the list. Each pick
 * fills the name, code and type fields, and after a yes/no confirmation sendResult packs those
 * three fields into an IntendedDestination.
 */
package org.pelvenix.ett.app.procurement.organdetail.selectdestination

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.SelectDestinationBinding
import org.pelvenix.ett.app.domain.model.IntendedDestination
import org.pelvenix.ett.app.domain.model.OPO
import org.pelvenix.ett.app.domain.model.TransplantCenter
import org.pelvenix.ett.app.ui.MvpDialogFragment
import org.pelvenix.ett.app.ui.widget.ParameterizedArrayAdapter
import org.pelvenix.ett.app.utils.android.Dialogs
import org.pelvenix.ett.app.utils.android.SimpleTextWatcher

class SelectDestinationFragment: MvpDialogFragment<SelectDestinationView, SelectDestinationPresenter>(), SelectDestinationView {
    lateinit var binding: SelectDestinationBinding
    /**
     * name, code and type hold the current choice and start empty; sendResult reads all three, so
     * every selection path sets them before it confirms.
     */
    var name: String = ""
    var code: String = ""
    var type: String = ""

    override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): SelectDestinationPresenter {
        return (hasFragmentSubComponentBuilders.getBuilder(SelectDestinationFragment::class.java) as SelectDestinationComponent.Builder)
                .module(SelectDestinationModule(this))
                .build().presenter()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding must be assigned before getDestinations runs, because the presenter's answer
        // arrives in onDestinationsRetrieved, which uses the binding throughout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.select_destination, null, false)

        presenter.getDestinations()

        binding.buttonSendToResearch.visibility = View.GONE
        // Transplant center is the starting mode, which matches the unfiltered transplant center
        // adapter that onDestinationsRetrieved installs first.
        binding.radioTransplantCenter.isChecked = true
        binding.radioOpo.isChecked = false
        binding.radioResearch.isChecked = false

        return AlertDialog.Builder(activity)
                .setView(binding.root)
                .setTitle(R.string.title_select_destination)
                .create().apply {
                    // A tap outside the dialog does not close it, so a destination is not
                    // abandoned by a stray touch.
                    setCanceledOnTouchOutside(false)
                }
    }

    override fun onDestinationsRetrieved(opos: List<OPO>, transplantCenters: List<TransplantCenter>) {
        binding.codeFilter.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                // The lowercased text is passed to the filters here, and the radio listeners pass
                // the raw text; the presenter lowercases the filter, so both paths match the same
                // codes.
                val code = editable.toString().toLowerCase()
                // Any state other than transplant center falls to the OPO branch, including
                // research, where the list is hidden anyway.
                when {
                    binding.radioTransplantCenter.isChecked -> {
                        binding.listView.adapter = TransplantCenterAdapter(activity, presenter.filterTransplantCenters(transplantCenters, code))
                    }
                    else -> binding.listView.adapter = OPOAdapter(activity, presenter.filterOPOs(opos, code))
                }
            }
        })

        // Switching mode re-filters with the text already typed, so the filter carries across
        // modes; typing "ab" and then choosing OPO lists only OPOs matching "ab".
        binding.radioTransplantCenter.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.listView.adapter = TransplantCenterAdapter(activity, presenter.filterTransplantCenters(transplantCenters, binding.codeFilter.text.toString()))
                // The hint changes so the filter box names the kind of code it now matches.
                binding.codeFilter.setHint(R.string.transplant_center_code)
            }
        }

        binding.radioOpo.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.listView.adapter = OPOAdapter(activity, presenter.filterOPOs(opos, binding.codeFilter.text.toString()))
                binding.codeFilter.setHint(R.string.opo_code)
            }
        }

        // Only visibility is toggled here; leaving research for another mode refills the list
        // through that mode's own listener.
        binding.radioResearch.setOnCheckedChangeListener({ _, isChecked ->
            when {
                isChecked -> {
                    binding.codeFilter.visibility = View.GONE
                    binding.listView.visibility = View.GONE
                    binding.buttonSendToResearch.visibility = View.VISIBLE
                }
                else -> {
                    binding.codeFilter.visibility = View.VISIBLE
                    binding.listView.visibility = View.VISIBLE
                    binding.buttonSendToResearch.visibility = View.GONE
                }
            }
        })

        // Research has no list entry, so fixed string resources stand in for the name, code and
        // type of a picked item.
        binding.buttonSendToResearch.setOnClickListener {
            code = getString(R.string.destination_research_code)
            type = getString(R.string.destination_research_type)
            name = getString(R.string.destination_research)

            val message  = getString(R.string.confirm_organ_destination_research)

            // Only a positive answer sends the result and closes this dialog; a negative answer
            // leaves the selection dialog open.
            Dialogs.yesNo(activity, R.string.confirm, message, DialogInterface.OnClickListener { dialog, which ->
                sendResult(Activity.RESULT_OK)
                dismiss()
            }).show()
        }

        // The first list shows every transplant center unfiltered, in line with the default radio
        // button.
        binding.listView.adapter = TransplantCenterAdapter(activity, transplantCenters)
        binding.listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if (binding.radioTransplantCenter.isChecked) {
                val transplantCenter: TransplantCenter = binding.listView.adapter.getItem(position) as TransplantCenter
                name = transplantCenter.name
                code = transplantCenter.code
                type = transplantCenter.type
            } else {
                val opo: OPO = binding.listView.adapter.getItem(position) as OPO
                name = opo.name
                code = opo.code
                type = opo.type
            }

            val message = when {
                // A list entry whose name equals the research label gets the research confirmation
                // instead of the named-destination message.
                name == getString(R.string.destination_research) -> getString(R.string.confirm_organ_destination_research)
                else -> getString(R.string.confirm_organ_destination, name)
            }

            Dialogs.yesNo(activity, R.string.confirm, message, DialogInterface.OnClickListener { _, _ ->
                sendResult(Activity.RESULT_OK)
                dismiss()
            }).show()
        }
    }

    internal fun sendResult(resultCode: Int) {
        // Without a target fragment nothing is delivered, though callers still dismiss the dialog.
        if (targetFragment == null) {
            return
        }
        val intent = Intent().apply {
            // The this@ qualifier is needed because inside apply a bare type would resolve to the
            // Intent's own type property.
            putExtra(EXTRA_DESTINATION, IntendedDestination(name, this@SelectDestinationFragment.type, code))
        }

        targetFragment.onActivityResult(targetRequestCode, resultCode, intent)
    }

    /**
     * Both adapters render each entry as code and name through destination_formatter, identically
     * in the collapsed and drop-down views.
     */
    private inner class TransplantCenterAdapter(context: Context, transplantCenters: List<TransplantCenter>) : ParameterizedArrayAdapter<TransplantCenter>(context, transplantCenters){
        init {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        override fun drawSelectedView(textView: TextView, model: TransplantCenter) {
            textView.text = context.getString(R.string.destination_formatter, model.code, model.name)
        }

        override fun drawDropDownView(textView: TextView, model: TransplantCenter) {
            textView.text = context.getString(R.string.destination_formatter, model.code, model.name)
        }
    }

    private inner class OPOAdapter(context: Context, opos: List<OPO>) : ParameterizedArrayAdapter<OPO>(context, opos){
        init {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        override fun drawSelectedView(textView: TextView, model: OPO) {
            textView.text = context.getString(R.string.destination_formatter, model.code, model.name)
        }

        override fun drawDropDownView(textView: TextView, model: OPO) {
            textView.text = context.getString(R.string.destination_formatter, model.code, model.name)
        }
    }

    companion object {
        /**
         * The receiving fragment must read the IntendedDestination extra under this exact key.
         */
        val EXTRA_DESTINATION = "org.pelvenix.transnet.app.activities.destination"
        fun newInstance(): SelectDestinationFragment = SelectDestinationFragment()
    }
}
