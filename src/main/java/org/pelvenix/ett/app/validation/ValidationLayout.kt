/*
 * Hosts a validation screen: a recycler of per-field validation rows plus buttons that run either
 * a local or a remote validation session. The constructor creates the data binding,
 * onFinishInflate wires the buttons, and inject() supplies the presenter, adapter, view-model
 * factory and profile manager; the click handlers and onDetachedFromWindow use the presenter, so
 * inject() must have run before any of them fire. A local session asks for a validator in a dialog
 * and starts the presenter's change listener. A remote session requests a code for unvalidated
 * fields, shows it, and later applies the retrieved values to the models. One isValidating flag
 * covers both kinds of session, and the other session's button is disabled while one runs.
 */
package org.pelvenix.ett.app.validation

import android.content.Context
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.graphics.Rect
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import javax.inject.Inject

import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.databinding.ValidationBinding
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.Validator
import org.pelvenix.ett.app.domain.model.enums.FieldState
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.servicemodel.CreateRemoteValidationResponse
import org.pelvenix.ett.app.login.interactor.ProfileManager
import org.pelvenix.ett.app.utils.android.Dialogs
import org.pelvenix.ett.app.validation.viewholder.ValidationViewHolder
import org.pelvenix.ett.app.validation.viewmodel.ValidationViewModelFactory

class ValidationLayout : LinearLayout, ValidationView {

    // Hides source values behind a fixed five-dot mask, whatever their length.
    private val transformationMethod = object : PasswordTransformationMethod() {
        private val DOT = '\u2022'

        // CharArray(5) holds five NUL characters, and replace swaps each one for the dot, so the
        // source text itself is never read.
        override fun getTransformation(source: CharSequence, view: View): CharSequence =
                String(CharArray(5)).replace("\u0000", DOT.toString())
    }

    /**
     * Only assigned outside edit mode, so in the layout editor any read of it would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ValidationBinding

    private lateinit var profMan: ProfileManager

    lateinit var presenter: ValidationPresenter

    lateinit var factory : ValidationViewModelFactory

    lateinit var adapter: ValidationAdapter

    /**
     * Each session button flips this after its branch has run, so it is true while either a local
     * or a remote session is active.
     */
    var isValidating = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Runs from every constructor, so the binding exists before onFinishInflate and inject() touch
     * it. Edit mode inflates the same layout but leaves the binding unset.
     */
    fun init() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater

        if (isInEditMode) {
            inflater.inflate(R.layout.validation, this, true)
            return
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.validation, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) {
            return
        }

        binding.recycler.layoutManager = LinearLayoutManager(context)
        val dimensionPixelSize = this.resources.getDimensionPixelSize(R.dimen.tiny_spacing)
        // Adds tiny_spacing above every row, the first one included; the other edges get no
        // offset.
        binding.recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
                outRect.top = dimensionPixelSize
            }
        })
        binding.remoteValidation.setOnClickListener {
            // The branch reads the state from before the click; the flip at the end of the handler
            // records the new state.
            if(isValidating) {
                binding.localValidation.isEnabled = true
                binding.localValidation.alpha = 1.0f
                binding.remoteValidation.setText(R.string.remote_validation)
                onRemoteValidationEnded()
                binding.codeLayout.visibility = View.GONE
                binding.validatorNameLayout.visibility = View.VISIBLE
                binding.retrieveValidation.isEnabled = false
                // Ending the session clears the shown code by formatting it with an empty value,
                // and it disables retrieval again.
                binding.validationCode.text = context.getString(R.string.validation_code_formatter,
                        "")
            } else {
                binding.localValidation.isEnabled = false
                binding.localValidation.alpha = 0.7f
                // Retrieval stays disabled and dimmed until onRemoteValidationCreated delivers a
                // code.
                binding.retrieveValidation.isEnabled = false
                binding.retrieveValidation.alpha = 0.7f
                binding.remoteValidation.setText(R.string.end_validation)
                onRemoteValidationStarted()
                // Rebuilds the code line from whatever codeFromText currently parses out of the
                // text view.
                binding.validationCode.text = context.getString(R.string.validation_code_formatter,
                        codeFromText)
                binding.codeLayout.visibility = View.VISIBLE
                binding.validatorNameLayout.visibility = View.GONE
            }

            isValidating = !isValidating
        }

        binding.localValidation.setOnClickListener {
            if(isValidating) {
                binding.remoteValidation.isEnabled = true
                binding.remoteValidation.alpha = 1.0f
                binding.localValidation.setText(R.string.local_validation)
                onLocalValidationEnded()
            } else {
                binding.remoteValidation.isEnabled = false
                binding.remoteValidation.alpha = 0.7f
                binding.localValidation.setText(R.string.end_validation)
                onLocalValidationStarted()
                // The dialog returns at once and its callbacks fire later, so the flip below has
                // already made isValidating true by the time a cancel runs.
                showEnterValidatorDialog()
            }

            isValidating = !isValidating
        }

        binding.requestValidation.setOnClickListener {
            // With no code shown, a new remote validation is requested straight away. Otherwise
            // the user must confirm, since asking again replaces the code on screen.
            if (codeFromText.isNullOrEmpty()) {
                presenter.createRemoteValidation(createRemoteValidation())
            } else {
                Dialogs.yesNo(context,
                        context.getString(R.string.validation),
                        context.getString(R.string.re_request_validation),
                        DialogInterface.OnClickListener { di,_ ->
                            di.dismiss()
                            presenter.createRemoteValidation(createRemoteValidation())
                        },
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        }).show()
            }
        }

        binding.retrieveValidation.setOnClickListener {
            // Uses the code parsed from the text view, so this reflects whatever was last written
            // there.
            presenter.getRemoteValidation(codeFromText)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    /**
     * Takes the text after the last colon and trims it. For example, "Code: AB12" gives "AB12",
     * "X: a:b" gives "b", text without a colon is returned whole after trimming, and null or empty
     * text gives "".
     */
    val codeFromText: String
        get() = if (binding.validationCode.text.isNullOrEmpty()) ""
        else binding.validationCode.text.split(":").last().trim()

    /**
     * Restores the retrieve button's alpha and enables it, undoing the dimming applied when the
     * remote session started.
     */
    override fun onRemoteValidationCreated(createRemoteValidationResponse: CreateRemoteValidationResponse) {
        this.binding.retrieveValidation.alpha = 1.0f
        this.binding.validationCode.text = context.getString(R.string.validation_code_formatter,
                createRemoteValidationResponse.code)
        binding.retrieveValidation.isEnabled = true
    }

    /**
     * Records the validator as the last one shown and used, writes an audit entry naming the
     * current user, and then copies the matching field values into the models.
     */
    override fun onRemoteValidationRetrieved(validator: Validator) {
        setLastValidatorInfo(validator.name, validator.initials)

        val profile = profMan.profile
        val user = profile?.user
        presenter.updateLastValidatorInformation(validator)
        presenter.writeValidateInfoAuditLog(
                context.getString(R.string.validator_name_details_remote,
                        "${user?.firstName} ${user?.lastName}"))

        // For each model, every validator field with the same fieldType and a non-blank value is
        // assigned and pushed to the listener. If two fields match one model, both are pushed and
        // the later value stays on the model.
        for (validationModel in adapter.validationModelList) {
            for (f in validator.fields
                    .filter { f -> f.fieldType == validationModel.fieldType && !f.value.isNullOrBlank() }) {

                validationModel.validator = validator
                validationModel.validation = f.value
                presenter.validationChangedListener.updateCaseWithModel(validationModel)
            }
        }
    }

    override fun showIncompleteValidationResults() {
        Dialogs.error(context, R.string.warning, R.string.error_incomplete_validation).show()
    }

    override fun showValidationCreationError() {
        Dialogs.error(context, R.string.error, R.string.error_validation_creation).show()
    }

    override fun showValidationRetrievalError() {
        Dialogs.error(context, R.string.error, R.string.error_validation_retrieval).show()
    }

    override fun showNothingToValidateError() {
        Dialogs.okDialog(context, R.string.warning, R.string.error_empty_validation).show()
    }

    /**
     * Example: models [A NOT_VALIDATED, B in another state] give [A.fieldType]. An empty adapter
     * list gives an empty list.
     */
    fun createRemoteValidation(): List<FieldType> =
            adapter.validationModelList
                    .filter { m -> m.fieldState == FieldState.NOT_VALIDATED }
                    .map { m -> m.fieldType }

    /**
     * A remote session disables both source and validation inputs, unlike a local one. Its end
     * also leaves the presenter's change listener untouched.
     */
    private fun onRemoteValidationEnded() {
        toggleSourcesEnabled(true)
        toggleValidationsEnabled(false)
        setSourceFieldTransformation(null)
    }

    private fun onRemoteValidationStarted() {
        toggleSourcesEnabled(false)
        toggleValidationsEnabled(false)
        setSourceFieldTransformation(transformationMethod)
    }

    /**
     * Unlike the remote end, this also closes the listener session that was opened when the
     * validator was entered.
     */
    private fun onLocalValidationEnded() {
        toggleSourcesEnabled(true)
        toggleValidationsEnabled(false)
        setSourceFieldTransformation(null)

        presenter.validationChangedListener.end()
    }

    /**
     * Sources are locked and masked while the validation inputs open for typing.
     */
    private fun onLocalValidationStarted() {
        toggleSourcesEnabled(false)
        toggleValidationsEnabled(true)
        setSourceFieldTransformation(transformationMethod)
    }

    private fun toggleSourcesEnabled(isEnabled: Boolean) = getVisibleRecyclerViewViewHolders()
            .forEach { it.toggleSourcesEnabled(isEnabled) }

    private fun toggleValidationsEnabled(isEnabled: Boolean) = getVisibleRecyclerViewViewHolders()
            .forEach { it.toggleValidationsEnabled(isEnabled) }

    private fun setSourceFieldTransformation(transformationMethod: TransformationMethod?) =
            getVisibleRecyclerViewViewHolders()
                    .forEach { it.setSourceFieldTransformation(transformationMethod) }

    /**
     * Takes the inclusive range of visible adapter positions. Rows that scroll into view later are
     * not changed by the toggles that use this list.
     */
    private fun getVisibleRecyclerViewViewHolders(): List<ValidationViewHolder> {
        val layoutManager = this.binding.recycler.layoutManager as LinearLayoutManager
        val f = layoutManager.findFirstVisibleItemPosition()
        val l = layoutManager.findLastVisibleItemPosition()

        // Positions without a bound holder (e.g. an empty list) are skipped.
        return (f..l)
                .mapNotNull { this.binding.recycler.findViewHolderForAdapterPosition(it) as? ValidationViewHolder }
    }

    private fun onLocalValidationValidatorEntered(validator: Validator) {
        // Starts the listener session only once a validator is known, not when the local button is
        // pressed.
        presenter.validationChangedListener.start(validator)
    }

    private fun showEnterValidatorDialog() {
        val dialog = EnterValidatorDialog.newInstance()
        dialog.onValidationListener = (object : EnterValidatorDialog.OnValidationListener {
            override fun onValidatorInfoRetrieved(validatorName: String, validatorInitials: String) {
                val validator = Validator(validatorName, validatorInitials)
                onLocalValidationValidatorEntered(validator)

                presenter.updateLastValidatorInformation(validator)
                setLastValidatorInfo(validator.name, validator.initials)
            }

            override fun onValidationCancelled() {
                // The guard stops a cancel from toggling again if the session has already been
                // ended another way. performClick runs the ending branch of the local handler.
                if (isValidating) {
                    binding.localValidation.performClick()
                }
            }
        })

        // The dialog cannot be dismissed by the user, so its two callbacks are the only ways out.
        // The cast throws if the hosting context is not an AppCompatActivity.
        dialog.isCancelable = false
        dialog.show((context as AppCompatActivity).supportFragmentManager, null)
    }

    /**
     * Passes the current models, together with the field types in the same order, to the factory
     * for refreshing from the case.
     */
    fun updateModels(caseModel: CaseModel) {
        val list = adapter.validationModelList
        val fields = list.map { it.fieldType }

        factory.update(list, caseModel, fields)
    }

    @Inject
    fun inject(validationPresenter: ValidationPresenter,
               validationAdapter: ValidationAdapter,
               validationViewModelFactory: ValidationViewModelFactory,
               profileManager: ProfileManager) {
        // The view attaches itself to the presenter here, and onDetachedFromWindow detaches it
        // again.
        presenter = validationPresenter
        presenter.attach(this)
        profMan = profileManager
        factory = validationViewModelFactory
        adapter = validationAdapter
        // The recycler shows no rows until this runs, even though onFinishInflate already set its
        // layout manager.
        binding.recycler.adapter = adapter
    }

    fun endValidationIfNeeded() {
        if(isValidating) {
            // This ends through the button of the running session. Remote mode disables the local
            // button, so a disabled local button means a remote session is running.
            if (binding.localValidation.isEnabled) {
                binding.localValidation.performClick()
            } else {
                binding.remoteValidation.performClick()
            }
        }
    }

    /**
     * Fills the name and initials fields after both a remote retrieval and a local dialog entry.
     */
    fun setLastValidatorInfo(validatorName: String, validatorInitials: String) {
        binding.validatorName.setText(validatorName)
        binding.validatorInitials.setText(validatorInitials)
    }
}
