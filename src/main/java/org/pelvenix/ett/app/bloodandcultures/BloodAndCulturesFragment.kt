/*
 * Drives a screen with three blood-draw panels (blood with ABO, blood without ABO, cultures), each
 * bound to a BloodDraw that the presenter supplies for its label type. The fragment is built in
 * inject, which also attaches the date validation presenter that onDetach releases.
 * onActivityCreated binds each panel and wires it through setupViewWithLabelType, whose listeners
 * call presenter.save() after edits, draw selection, date changes and new draws. Printing runs
 * PrintValidator, then opens a PrintDialogFragment targeted at this fragment with a request code.
 * onActivityResult maps that code back to its panel and asks the presenter to print the chosen
 * number of labels.
 */
package org.pelvenix.ett.app.bloodandcultures

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import java.util.Date
import javax.inject.Inject
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.BloodAndCultureBinding
import org.pelvenix.ett.app.databinding.BloodDrawBinding
import org.pelvenix.ett.app.domain.model.BloodDraw
import org.pelvenix.ett.app.domain.model.enums.CaseScreen
import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.presentation.BaseView
import org.pelvenix.ett.app.printing.PrintDialogFragment
import org.pelvenix.ett.app.printing.PrintValidator
import org.pelvenix.ett.app.ui.MvpFragment
import org.pelvenix.ett.app.ui.widget.ParameterizedArrayAdapter
import org.pelvenix.ett.app.utils.DTUtils
import org.pelvenix.ett.app.utils.DateTimeParser
import org.pelvenix.ett.app.utils.DateTimeValidationPresenter
import org.pelvenix.ett.app.utils.DateTimeValidatorView
import org.pelvenix.ett.app.utils.android.CapitalAlphaInputFilter
import org.pelvenix.ett.app.utils.android.Dialogs
import org.pelvenix.ett.app.utils.android.SimpleItemSelectedListener
import org.pelvenix.ett.app.utils.android.SimpleTextWatcher
import org.pelvenix.ett.app.utils.extensions.getAsTimeString
import org.pelvenix.ett.app.utils.extensions.isTimeInFuture
import org.pelvenix.ett.app.utils.extensions.isToday
import org.pelvenix.ett.app.utils.extensions.textAsString
import org.pelvenix.ett.app.validation.ValidationBindings

class BloodAndCulturesFragment : MvpFragment<BloodAndCultureView, BloodAndCulturePresenter>(),
        BloodAndCultureView,
        DateTimeValidatorView {

    /**
     * Request codes for the three print dialogs. The print click handler uses 0 to mean validation
     * failed, so these must stay nonzero and distinct.
     */
    private val REQUEST_PRINT_WITH_ABO = 1
    private val REQUEST_PRINT_WITHOUT_ABO = 2
    private val REQUEST_CULTURES = 3

    /**
     * Attached in inject and detached in onDetach. Each panel's DateTimeParser uses it to validate
     * dates and times.
     */
    @Inject
    lateinit var dateValidationPresenter: DateTimeValidationPresenter

    /**
     * Field injection must run before attach, because dateValidationPresenter is lateinit and is
     * only set by injectMembers. The module wraps this fragment, so the presenter can reach the
     * view.
     */
    override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): BloodAndCulturePresenter {
        val component = (hasFragmentSubComponentBuilders.getBuilder(BloodAndCulturesFragment::class.java)
                as BloodAndCulturesComponent.Builder)
                .module(BloodAndCulturesModule(this))
                .build()
        component.injectMembers(this)
        dateValidationPresenter.attach(this)
        return component.presenter()
    }

    /**
     * Balances the attach done in inject, so the validation presenter does not keep a reference to
     * a detached fragment.
     */
    override fun onDetach() {
        super.onDetach()
        dateValidationPresenter.detach()
    }

    /**
     * Assigned in onCreateView. Reading it earlier throws, because it is lateinit.
     */
    lateinit var binding: BloodAndCultureBinding

    override fun onCreateView(inflater: LayoutInflater?,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.blood_and_culture, container, false)
        return binding.root
    }

    /**
     * Each branch prints whichever draw is bound to its panel when the result arrives, which is
     * the draw last chosen in the spinner or created with add. If the count extra is missing, one
     * label is printed. Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        if (requestCode == REQUEST_CULTURES) {
            if (resultCode == Activity.RESULT_OK) {
                val numOfLabels = data.getIntExtra(PrintDialogFragment.EXTRA_NUM_OF_LABELS, 1)
                presenter.printCultures(binding.cultures!!.bloodDraw!!, numOfLabels)
            }
        } else if (requestCode == REQUEST_PRINT_WITH_ABO) {
            if (resultCode == Activity.RESULT_OK) {
                val numOfLabels = data.getIntExtra(PrintDialogFragment.EXTRA_NUM_OF_LABELS, 1)
                presenter.printBloodWithABO(binding.withAbo!!.bloodDraw!!, numOfLabels)
            }
        } else if (requestCode == REQUEST_PRINT_WITHOUT_ABO) {
            if (resultCode == Activity.RESULT_OK) {
                val numOfLabels = data.getIntExtra(PrintDialogFragment.EXTRA_NUM_OF_LABELS, 1)
                presenter.printBloodWithoutABO(binding.withoutAbo!!.bloodDraw!!, numOfLabels)
            }
        }
    }

    /**
     * executePendingBindings applies the header's case model right away, before the panels are set
     * up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        presenter.caseModel.screen = CaseScreen.BLOOD_AND_CULTURES
        binding.header!!.caseModel = presenter.caseModel
        binding.executePendingBindings()

        // The presenter gets the draws already stored for this label type along with the type. Its
        // result becomes the draw that this panel's fields and spinner start from.
        binding.withAbo!!.bloodDraw = presenter.createOrGetBloodDraw(
                presenter.getBloodDrawsByLabelType(LabelType.BLOOD_WITH_ABO),
                LabelType.BLOOD_WITH_ABO
        )

        // Hide culture information on blood tests
        binding.withAbo!!.cultureRow.visibility = View.GONE

        // setup view with blood draw information
        setupViewWithLabelType(binding.withAbo!!, LabelType.BLOOD_WITH_ABO)

        binding.withoutAbo!!.bloodDraw = presenter.createOrGetBloodDraw(
                presenter.getBloodDrawsByLabelType(LabelType.BLOOD_WITHOUT_ABO),
                LabelType.BLOOD_WITHOUT_ABO
        )

        // Hide culture information on blood tests
        binding.withoutAbo!!.cultureRow.visibility = View.GONE

        // setup view with blood draw information
        setupViewWithLabelType(binding.withoutAbo!!, LabelType.BLOOD_WITHOUT_ABO)

        binding.cultures!!.bloodDraw = presenter.createOrGetBloodDraw(
                presenter.getBloodDrawsByLabelType(LabelType.CULTURE),
                LabelType.CULTURE
        )

        // Hide comments on cultures
        binding.cultures!!.drawComments.visibility = View.GONE

        // setup view with blood draw information
        setupViewWithLabelType(binding.cultures!!, LabelType.CULTURE)

        // Persists the case once all three panels have a bound draw.
        presenter.save()
    }

    /**
     * Maps a field state to a color for the date and time validation display.
     */
    override fun getValidatorColor(fieldState: FieldState): Int {
        return ValidationBindings.getColorForState(activity, fieldState)
    }

    /**
     * Messages the validation presenter shows for each kind of bad date or time.
     */
    override fun getInvalidDateMessage(): String = getString(R.string.invalid_date)
    override fun getInvalidTimeMessage(): String = getString(R.string.invalid_time)

    override fun getFutureTimeMessage(): String = getString(R.string.error_future_time)
    override fun getFutureDateMessage(): String = getString(R.string.error_future_date)
    override fun getOldDateMessage(): String = getString(R.string.error_old_date)
    override fun getOldTimeMessage(): String = getString(R.string.error_old_time)


    /**
     * Called once per panel. labelType decides which draws fill the spinner, what a new draw is
     * created as, and which validator and request code printing uses.
     */
    fun setupViewWithLabelType(bloodDrawBinding: BloodDrawBinding, labelType: LabelType) {

        // Add auto current date to date field
        bloodDrawBinding.drawDate.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            val str = bloodDrawBinding.drawDate.text.toString()
            // Fills in today only when the field is empty, so a date already entered is never
            // overwritten.
            if (hasFocus && str.isEmpty()) {
                bloodDrawBinding.drawDate.setText(DTUtils.getCurrentDateAsString())
            }
        }

        // Gaining focus prefills the current time if the field is empty. Losing focus checks the
        // time, and a failed check only shows an error dialog; the text is left as it is.
        bloodDrawBinding.drawTime.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->

            val str = bloodDrawBinding.drawTime.text.toString()

            if (hasFocus) {
                if (str.isEmpty()) bloodDrawBinding.drawTime.setText(DTUtils.getCurrentDateAsTimeString())
            } else {

                if (str.isEmpty()) return@OnFocusChangeListener

                // Check time validity
                if (!DTUtils.isTimeValid(str)) {
                    Dialogs.error(activity, getString(R.string.error), getString(R.string.invalid_time)).show()
                    return@OnFocusChangeListener
                }

                // Applies only when the stored draw date is today. For example, if it is now
                // 10:00, entering 11:30 is rejected, while any time is accepted for an earlier
                // date.
                if (bloodDrawBinding.bloodDraw!!.drawUtcDateTime != null &&
                        bloodDrawBinding.bloodDraw!!.drawUtcDateTime.isToday() &&
                        DTUtils.convertStringToTimeDate(str).isTimeInFuture()) {
                    Dialogs.error(activity, getString(R.string.error), getString(R.string.error_future_draw_time)).show()
                    return@OnFocusChangeListener
                }

                // With no stored date yet, the time is compared only with the current clock time.
                if (bloodDrawBinding.bloodDraw!!.drawUtcDateTime == null &&
                        DTUtils.convertStringToTimeDate(str).isTimeInFuture()) {
                    Dialogs.error(activity, getString(R.string.error), getString(R.string.error_future_draw_time)).show()
                    return@OnFocusChangeListener
                }
            }
        }

        // Reads bloodDrawBinding.bloodDraw when it runs, not when it is created. After a spinner
        // change or a new draw, the parsed date goes to the newly bound draw. A null date clears
        // the stored value and is saved too.
        val nullableDate: (date: Date?) -> Unit = { date ->
            bloodDrawBinding.bloodDraw!!.drawUtcDateTime = date
            presenter.save()
            Unit
        }

        // Date and Time Parser
        DateTimeParser(dateValidationPresenter, bloodDrawBinding.drawDate, bloodDrawBinding.drawTime, false, false, nullableDate)

        // Appends the filter, so any filters already on the field are kept.
        bloodDrawBinding.drawInitials.filters = bloodDrawBinding.drawInitials.filters.plus(CapitalAlphaInputFilter())

        // Save the case on every key input
        bloodDrawBinding.drawInitials.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                presenter.save()
            }
        })

        // Save the case on every key input
        bloodDrawBinding.drawComments.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                presenter.save()
            }
        })

        // Save the case on every key input
        bloodDrawBinding.culturesType.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                presenter.save()
            }
        })

        // Save the case on every key input
        bloodDrawBinding.culturesSite.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                presenter.save()
            }
        })

        // Spinner positions are drawNumber minus one, which assumes the list from the presenter is
        // ordered by draw number starting at 1. For example, draw 3 sits at position 2.
        val drawSpinner = bloodDrawBinding.drawSpinner
        val bloodDraws = presenter.getBloodDrawsByLabelType(labelType)
        val drawAdapter = BloodDrawAdapter(activity, bloodDraws)
        drawSpinner.adapter = drawAdapter
        drawSpinner.setSelection(bloodDrawBinding.bloodDraw!!.drawNumber - 1)
        // Android can also call this for selections made from code, such as setSelection. position
        // indexes a freshly fetched list, so it must match the adapter's order. Exactly one draw
        // of this type is left with isCurrent true.
        drawSpinner.onItemSelectedListener = object : SimpleItemSelectedListener() {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, l: Long) {
                val draws = presenter.getBloodDrawsByLabelType(labelType)
                for (draw in draws) {
                    draw.isCurrent = false
                }
                val selectedDraw = draws[position]
                selectedDraw.isCurrent = true
                bloodDrawBinding.bloodDraw = selectedDraw
                presenter.save()
            }
        }

        // clearFocus comes before rebinding, so the focused field's focus-loss checks run against
        // the old draw. The adapter is rebuilt because the list has grown, and the spinner then
        // moves to the new draw's position.
        bloodDrawBinding.addNewDraw.setOnClickListener {
            Dialogs.yesNo(activity,
                    R.string.confirm,
                    R.string.confirm_create_new_draw,
                    DialogInterface.OnClickListener { di, _ ->
                        clearFocus()
                        bloodDrawBinding.bloodDraw = presenter.createNewBloodDraw(labelType)
                        // Update adapter
                        val bloodDraws = presenter.getBloodDrawsByLabelType(labelType)
                        val drawAdapter = BloodDrawAdapter(activity, bloodDraws)
                        drawSpinner.adapter = drawAdapter
                        drawSpinner.setSelection(bloodDrawBinding.bloodDraw!!.drawNumber - 1)
                        di.dismiss()
                        presenter.save()
                    }).show()
        }

        // Clearing focus first makes the time field's focus-loss checks run before printing. Any
        // label type other than the two blood types goes through the culture validator. A failed
        // validation leaves requestCode at 0 and the title empty, so no dialog opens.
        bloodDrawBinding.printDraw.setOnClickListener {
            clearFocus()

            val bloodDraw = bloodDrawBinding.bloodDraw!!
            val collDate = bloodDrawBinding.drawDate.textAsString
            val collTime = bloodDrawBinding.drawTime.textAsString

            val printTitle: String
            val requestCode: Int

            if (labelType == LabelType.BLOOD_WITH_ABO) {
                if (!PrintValidator.validateBloodWithABO(activity, presenter.caseModel, bloodDraw, collDate, collTime)) {
                    printTitle = ""
                    requestCode = 0
                } else {
                    printTitle = getString(R.string.print_blood_with_abo)
                    requestCode = REQUEST_PRINT_WITH_ABO

                }
            } else if (labelType == LabelType.BLOOD_WITHOUT_ABO) {
                if (!PrintValidator.validateBloodWithoutABO(activity, presenter.caseModel, bloodDraw, collDate, collTime)) {
                    printTitle = ""
                    requestCode = 0
                } else {
                    printTitle = getString(R.string.print_blood_without_abo)
                    requestCode = REQUEST_PRINT_WITHOUT_ABO
                }
            } else {
                if (!PrintValidator.validateCulture(activity, presenter.caseModel, bloodDraw, collDate, collTime)) {
                    printTitle = ""
                    requestCode = 0
                } else {
                    printTitle = getString(R.string.print_culture_labels)
                    requestCode = REQUEST_CULTURES
                }
            }

            if (requestCode != 0 && printTitle.isNotEmpty()) {

                // The date comes from the text field, but the time comes from the stored
                // drawUtcDateTime. The dialog therefore shows the saved time, not what is typed in
                // the time field.
                val yyyyMMddDate = DTUtils.convertStringToDate(bloodDrawBinding.drawDate.textAsString)
                val time = bloodDraw.drawUtcDateTime.getAsTimeString()
                val fragment = PrintDialogFragment.newInstance(printTitle, yyyyMMddDate, time, bloodDraw.initials, bloodDraw.comment, "")
                // Targeting this fragment with requestCode is what routes the dialog's result back
                // to onActivityResult.
                fragment.setTargetFragment(this@BloodAndCulturesFragment, requestCode)
                fragment.show(activity.supportFragmentManager, null)
            }
        }
    }

    /**
     * Moves focus to the root view, so a focused date or time field loses focus and runs its
     * checks.
     */
    internal fun clearFocus() {
        binding.root.requestFocus()
    }

    /**
     * Both the closed spinner and its drop-down show the same formatted draw number.
     */
    private class BloodDrawAdapter(context: Context, objects: List<BloodDraw>) : ParameterizedArrayAdapter<BloodDraw>(context, objects) {
        override fun drawSelectedView(textView: TextView, model: BloodDraw) {
            textView.text = textView.context.getString(R.string.blood_draw_adapter_format, model.drawNumber)
        }

        override fun drawDropDownView(textView: TextView, model: BloodDraw) {
            textView.text = textView.context.getString(R.string.blood_draw_adapter_format, model.drawNumber)
        }
    }

    companion object {

        fun newInstance(): BloodAndCulturesFragment = BloodAndCulturesFragment()
    }
}
