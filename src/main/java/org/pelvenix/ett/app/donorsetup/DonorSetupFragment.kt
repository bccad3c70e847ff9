/*
 * Shows and edits a case's donor hospital, time zone and DST fields, and imports donor data from
 * UNet when asked. inject builds a Dagger subcomponent that supplies the presenter.
 * onActivityCreated then binds presenter.caseModel to the layout and wires listeners that write
 * each edit back to the model and call presenter.save(). An import starts with
 * presenter.getDonorData, and the presenter answers through the view methods below: loading,
 * result messages or a yes/no choice. component and binding are lateinit, so inject and
 * onCreateView must have run before onActivityCreated reads them.
 */
package org.pelvenix.ett.app.donorsetup

import android.app.ProgressDialog
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.databinding.DonorSetupBinding
import org.pelvenix.ett.app.domain.model.enums.CaseScreen
import org.pelvenix.ett.app.domain.model.enums.FieldSource
import org.pelvenix.ett.app.domain.model.enums.FieldSource.DONORNET
import org.pelvenix.ett.app.domain.model.enums.FieldSource.MANUAL
import org.pelvenix.ett.app.domain.servicemodel.DonorData
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.ui.MvpFragment
import org.pelvenix.ett.app.utils.TimeZoneUtils
import org.pelvenix.ett.app.utils.toName
import org.pelvenix.ett.app.utils.android.Dialogs
import org.pelvenix.ett.app.utils.android.SimpleItemSelectedListener
import org.pelvenix.ett.app.utils.android.SimpleTextWatcher
import org.pelvenix.ett.app.utils.extensions.hasInternetConnection
import org.pelvenix.ett.app.utils.extensions.toast

class DonorSetupFragment :
        MvpFragment<DonorSetupView, DonorSetupPresenter>(), DonorSetupView {

    lateinit var component: DonorSetupComponent
    lateinit var binding: DonorSetupBinding

    override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): DonorSetupPresenter {
        // The registered builder is cast to DonorSetupComponent.Builder, so a builder of any other
        // type throws ClassCastException. The module receives this fragment as its view.
        component = (hasFragmentSubComponentBuilders.getBuilder(DonorSetupFragment::class.java) as DonorSetupComponent.Builder)
                .module(DonorSetupModule(this))
                .build()
        // Fills this fragment's injected members. The presenter is then returned for MvpFragment
        // to keep.
        component.injectMembers(this)
        return component.presenter()
    }

    companion object {
        fun newInstance(): DonorSetupFragment {
            return DonorSetupFragment()
        }
    }

    /**
     * Stays null until showUnetLoading runs, so hideUnetLoading does nothing if no load was shown.
     */
    var progressDialog: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached to container here, because the caller adds the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.donor_setup, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each time the activity is created, the case records this screen as its current one and
        // the change is saved at once.
        presenter.caseModel.screen = CaseScreen.DONOR_SETUP
        presenter.save()
        //bind the case data model to our view
        binding.caseModel = presenter.caseModel
        // The validation view inside the layout gets its dependencies from the same subcomponent
        // as the fragment.
        component.inject(binding.validation)

        binding.validation.setLastValidatorInfo(
                presenter.caseModel.lastValidatorName,
                presenter.caseModel.lastValidatorInitials
        )

        // An import needs a connection and no validation in progress. Each failed check shows its
        // own warning, and getDonorData is not called.
        binding.updateFromUnet.setOnClickListener {
            if (hasInternetConnection(activity)) {
                if (binding.validation.isValidating) {
                    Dialogs.error(activity,
                            R.string.warning,
                            R.string.no_import_during_validation
                    ).show()
                } else {
                    presenter.getDonorData()
                }
            } else {
                Dialogs.error(activity, R.string.warning, R.string.error_import_unsuccessful_no_internet).show()
            }
        }

        // afterTextChanged fires for typing and for values set by data binding alike. Focus tells
        // the two apart: a focused field is tagged MANUAL and an unfocused one DONORNET. Every
        // change is saved, keystroke by keystroke.
        binding.hospitalName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                presenter.caseModel.donorHospitalNameSource = getViewDependentViewSource(binding.hospitalName.hasFocus())
                presenter.save()
            }
        })

        binding.hospitalCity.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                presenter.caseModel.donorHospitalCitySource = getViewDependentViewSource(binding.hospitalCity.hasFocus())
                presenter.save()
            }
        })

        binding.hospitalState.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                presenter.caseModel.donorHospitalStateSource = getViewDependentViewSource(binding.hospitalState.hasFocus())
                presenter.save()
            }
        })

        binding.hospitalZip.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                presenter.caseModel.donorHospitalZipSource = getViewDependentViewSource(binding.hospitalZip.hasFocus())
                presenter.save()
            }
        })

        //if the Case has a time zone, select it in the spinner
        //  this is done by looking up its name in the built-in list of names
        val timeZone = presenter.caseModel.timeZone
        // Nothing is selected if the case has no zone or its name is empty. The loop does not stop
        // at the first hit, so if the name contains the items at indexes 2 and 5, the spinner ends
        // on 5.
        timeZone?.let {
            val name = it.toName()
            if(name.isNotEmpty()) {
                val timeZoneSpinnerAdapter = binding.timezoneSpinner.adapter as ArrayAdapter<String>
                for (i in 0 until timeZoneSpinnerAdapter.count) {
                    val item = timeZoneSpinnerAdapter.getItem(i) as String
                    //if the list item contains the Case's TimeZone's name
                    if (name.contains(item, true)) {
                        //set the selected item to the item at this item index
                        binding.timezoneSpinner.setSelection(i)
                    }
                }
            }
        }

        // Both branches tag the source MANUAL. The hint at position 0 clears the zone, and any
        // other position resolves the zone from the item's text.
        binding.timezoneSpinner.addOnItemSelectedListener(object : SimpleItemSelectedListener() {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The item at position zero is the hint.
                if (position >= 1) {
                    presenter.caseModel.timeZone = TimeZoneUtils.fromName(parent.getItemAtPosition(position) as String)
                    presenter.caseModel.timeZoneSource = MANUAL
                } else {
                    presenter.caseModel.timeZone = null
                    presenter.caseModel.timeZoneSource = MANUAL
                }
                presenter.save()
            }
        })

        // The checkbox is set before its listener is attached, so this first value does not mark
        // the DST source MANUAL.
        binding.dstCheckbox.isChecked = presenter.caseModel.isDstObserved

        binding.dstCheckbox.setOnCheckedChangeListener { button, isChecked ->
            presenter.caseModel.isDstObserved = isChecked
            presenter.caseModel.dstObservedSource = MANUAL
            // After the DST flag changes, the zone is resolved again from the spinner's current
            // name.
            val timezoneName = binding.timezoneSpinner.selectedItem as String
            if (timezoneName.isNotEmpty()) { //will be empty if hint is selected
                presenter.caseModel.timeZone = TimeZoneUtils.fromName(timezoneName)
            }
            presenter.save()
        }

        binding.executePendingBindings()
    }

    /**
     * Clearing focus means that text changes the watchers see after a pause are tagged DONORNET.
     * view!! throws if the view is already gone.
     */
    override fun onPause() {
        super.onPause()
        view!!.clearFocus()
        // Ends any validation still running when the screen is left.
        binding.validation.endValidationIfNeeded()
    }

    override fun showCaseUpdatedMessage() {
        toast(activity, getString(R.string.case_updated_from_unet), Toast.LENGTH_SHORT).show()
    }

    override fun showCaseNotUpdatedMessage() {
        toast(activity, getString(R.string.case_not_updated_from_unet), Toast.LENGTH_SHORT).show()
        // An import that changed nothing is still written to the audit log.
        presenter.writeCaseNotUpdatedToAuditLog(getString(R.string.import_no_changes))
    }

    /**
     * Accepting applies the donor data and then refreshes every view from the updated model.
     * Declining only dismisses the dialog and logs the rejection, so the case is left as it was.
     */
    override fun showUpdateChoice(update: String, donorData: DonorData) {
        Dialogs.yesNo(
                activity,
                R.string.confirm_accept_unet_changes,
                update,
                DialogInterface.OnClickListener { _, _ ->
                    presenter.updateCaseWithDonorData(donorData)
                    //rebind the case to the case data model
                    binding.caseModel = presenter.caseModel
                    // Runs the pending bindings at once, while no field has focus, so the text
                    // watchers tag the imported values DONORNET.
                    binding.executePendingBindings()

                    //propogate the rebinding
                    binding.validation.updateModels(presenter.caseModel)
                    //update the timezone selection
                    //if the Case has a time zone, select it in the spinner
                    //  this is done by looking up its name in the built-in list of names
                    val timeZone = presenter.caseModel.timeZone
                    // The same lookup as in onActivityCreated, so the spinner shows the imported
                    // zone. As there, the last matching item wins.
                    timeZone?.let {
                        val name = it.toName()
                        if(name.isNotEmpty()) {
                            val timeZoneSpinnerAdapter = binding.timezoneSpinner.adapter as ArrayAdapter<String>
                            for (i in 0 until timeZoneSpinnerAdapter.count) {
                                val item = timeZoneSpinnerAdapter.getItem(i) as String
                                //if the list item contains the Case's TimeZone's name
                                if (name.contains(item, true)) {
                                    //set the selected item to the item at this item index
                                    binding.timezoneSpinner.setSelection(i)
                                }
                            }
                        }
                    }
                    // Set once the spinner shows the imported zone, which the listener reads.
                    // The checkbox is not updated by data binding here, so it is set by hand. Its
                    // listener may then fire, so the imported DST source is restored afterwards.
                    val importedDstSource = presenter.caseModel.dstObservedSource
                    binding.dstCheckbox.isChecked = presenter.caseModel.isDstObserved
                    presenter.caseModel.dstObservedSource = importedDstSource
                    // Saved only after the imported DST source is restored, so a change the
                    // listener made is not the one kept.
                    presenter.save()

                    val changesAccepted = getString(R.string.import_changes_accepted)
                    // The accepted import is recorded in the audit log after the case has been
                    // saved.
                    presenter.writeImportChangesAcceptedToAuditLog(changesAccepted)
                },
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    // Writes the rejection to the audit log after the dialog closes. The case
                    // model is not touched.
                    val changesRejected = getString(R.string.import_changes_rejected)
                    presenter.writeImportChangesRejectedToAuditLog(changesRejected)
                }
        ).show()
    }

    override fun showUnetLoading() {
        // The new dialog replaces the stored reference, which hideUnetLoading later uses.
        progressDialog = ProgressDialog.show(activity, getString(R.string.loading), getString(R.string.loading_get_from_unet))
    }

    override fun hideUnetLoading() {
        progressDialog?.hide()
    }

    override fun showImportUnsuccessful() {
        Dialogs.error(activity, R.string.error, R.string.error_import_unsuccessful_unet).show()
    }

    /**
     * Gives the presenter the dialog title for UNet changes, read from this fragment's resources.
     */
    override fun uNetChangesTitle(): String = getString(R.string.confirm_accept_unet_changes)

    /**
     * Focus marks an edit as the user's own. Any change to an unfocused field is taken as imported
     * data.
     */
    fun getViewDependentViewSource(viewHasFocus: Boolean): FieldSource = if (viewHasFocus) MANUAL else DONORNET
}
