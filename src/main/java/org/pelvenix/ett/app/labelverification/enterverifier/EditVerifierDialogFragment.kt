/*
 * Shows a dialog for entering or editing a label verifier: a name field, a three-column grid of
 * container item types that can be checked, and delete, save and cancel actions. The verifier, the
 * list of types and a create flag travel through fragment arguments built by newInstance.
 * onCreateDialog loads them into the presenter, which holds the working verifier while grid taps
 * toggle item types on it. Results leave only through AddLabelVerifierDelegate, which must be set
 * with setDelegate before delete or save is pressed. Save calls add or update depending on the
 * create flag, and invalid input shows an error dialog while the editor stays open.
 */
package org.pelvenix.ett.app.labelverification.enterverifier

import android.app.Dialog
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.DialogEnterVerifierBinding
import org.pelvenix.ett.app.databinding.LabelVerificationContainerItemTypeHolderBinding
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.labelverification.VerifierViewModel
import org.pelvenix.ett.app.ui.ContainerItemTypeDrawables
import org.pelvenix.ett.app.ui.MvpDialogFragment
import org.pelvenix.ett.app.utils.android.Dialogs
import org.pelvenix.ett.app.utils.extensions.context
import org.pelvenix.ett.app.utils.extensions.hideKeyboard
import org.pelvenix.ett.app.utils.extensions.inflater
import org.pelvenix.ett.app.utils.extensions.textAsString

class EditVerifierDialogFragment : MvpDialogFragment<EditVerifierView, EditVerifierPresenter>(), EditVerifierView {
    override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): EditVerifierPresenter = DaggerEditVerifierComponent.create()
            .presenter()


    /**
     * Read from SHOULD_CREATE in onCreateDialog; it chooses between addLabelVerifier and
     * updateLabelVerifier when saving.
     */
    private var shouldCreateNewVerifier = false
    /**
     * Host callbacks: add after saving in create mode, update with the prior and edited verifier
     * otherwise, and remove when delete is tapped.
     */
    interface AddLabelVerifierDelegate {
        fun addLabelVerifier(verifierViewModel: VerifierViewModel)
        fun updateLabelVerifier(oldVerifier: VerifierViewModel, updatedVerifier: VerifierViewModel)
        fun removeLabelVerifier(verifierViewModel: VerifierViewModel)
    }

    private lateinit var binding: DialogEnterVerifierBinding
    /**
     * lateinit, so tapping delete or save before setDelegate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var delegate: AddLabelVerifierDelegate


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = activity
        this.binding = DataBindingUtil.inflate(ctx.inflater(), R.layout.dialog_enter_verifier, null, false)
        shouldCreateNewVerifier = arguments!!.getBoolean(SHOULD_CREATE)
        // The model must be set on the presenter before the name, copy and flag reads below use
        // it.
        presenter.verifierViewModel = arguments!!.getParcelable(EditVerifierDialogFragment.EXTRA_VERIFIER)
        // Snapshot taken before any grid tap or edit, so an update can hand the delegate both the
        // prior and the edited verifier.
        val oldViewModel = presenter.getVerifierViewModel().copy()
        binding.input.setText(presenter.getVerifierName())

        binding
                .delete
                .setOnClickListener {
                    delegate.removeLabelVerifier(presenter.getVerifierViewModel())
                    dismiss()
                }
        binding
                .procured
                .apply {
                    layoutManager = GridLayoutManager(ctx, 3)
                    // EXTRA_TYPES holds the ArrayList stored by newInstance, hence the cast back
                    // to a list.
                    adapter = ContainerItemTypeAdapter(arguments!!.getSerializable(EXTRA_TYPES) as List<ContainerItemType>)
                }

        // The delete button's visibility and whether the name can be typed both come from
        // presenter flags, read after the model is loaded.
        binding.delete.visibility = if (presenter.shouldSeeDeleteButton) View.VISIBLE else View.GONE
        binding.input.isEnabled = presenter.shouldEnableTextInput
        val dialog = AlertDialog.Builder(ctx)
                .setView(binding.root)
                .setTitle(R.string.enter_verifier_dialog_title)
                .setPositiveButton(R.string.save, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        // The positive button is wired after showing so invalid input keeps the dialog open
        dialog.setOnShowListener {
            // Replacing the button's own click listener bypasses AlertDialog's automatic dismiss,
            // so only the valid branch closes the dialog.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener {
                        if (presenter.hasValidInput(binding.input.textAsString())) {
                            if (shouldCreateNewVerifier) {
                                delegate.addLabelVerifier(presenter.getVerifierViewModel())
                            } else {
                                delegate.updateLabelVerifier(oldViewModel, presenter.getVerifierViewModel())
                            }
                            dialog.dismiss()

                        } else {
                            // The error appears as a separate dialog on top; the typed text and
                            // checked types stay as they were.
                            Dialogs.error(activity,
                                    R.string.enter_verifier_validation_error_title,
                                    R.string.enter_verifier_validation_error_body)
                                    .show()
                        }
                    }
        }
        // Touches outside don't close the dialog; the buttons and the back key still do.
        dialog.setCanceledOnTouchOutside(false)
        return dialog

    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Hides the soft keyboard opened for the name input whenever the dialog closes, whether by
        // save, delete or cancel.
        binding.input.hideKeyboard()
    }

    fun setDelegate(delegate: AddLabelVerifierDelegate) {
        this.delegate = delegate
    }


    /**
     * Inner class so taps and binding can reach the fragment's presenter, which owns the selection
     * state.
     */
    inner class ContainerItemTypeAdapter(private val containerItemTypes: List<ContainerItemType>)
        : RecyclerView.Adapter<ContainerItemTypeAdapter.ContainerItemTypeViewHolder>() {

        inner class ContainerItemTypeViewHolder(val binding: LabelVerificationContainerItemTypeHolderBinding)
            : RecyclerView.ViewHolder(binding.root) {
            internal fun bind(containerItemType: ContainerItemType) {
                val ctx = binding.context()
                binding.name.setText(containerItemType.description)
                val drawable = ContextCompat.getDrawable(ctx, ContainerItemTypeDrawables.fromContainerItemType(containerItemType).drawableRes)
                binding.image.setImageDrawable(drawable)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerItemTypeViewHolder {

            val binding = DataBindingUtil
                    .inflate<LabelVerificationContainerItemTypeHolderBinding>(LayoutInflater.from(parent.context), R.layout.label_verification_container_item_type_holder, parent, false)
            // The check mark image is set once per holder; afterwards only its visibility changes.
            binding.badge.setImageResource(R.drawable.ic_check_mark)
            val holder = ContainerItemTypeViewHolder(binding)
            // Tapping an item toggles it in the verifier and flips its check mark
            binding.root.setOnClickListener {
                val position = holder.adapterPosition
                // adapterPosition is NO_POSITION while the item is being removed or laid out, so
                // such taps are ignored.
                if (position != RecyclerView.NO_POSITION) {
                    val containerItemType = containerItemTypes[holder.adapterPosition]
                    val wasSelected = presenter.updateViewModel(containerItemType)
                    // updateViewModel reports whether the type was selected before the tap: true
                    // hides the badge, false shows it.
                    binding.badge.visibility = if (wasSelected) View.INVISIBLE else View.VISIBLE
                }
            }
            return holder
        }

        override fun onBindViewHolder(holder: ContainerItemTypeViewHolder, position: Int) {
            val containerItemType = containerItemTypes[position]
            holder.bind(containerItemType)
            // Recycled holders take their badge state from the presenter's model, not from their
            // previous item.
            holder.binding.badge.visibility = if (presenter.doesViewModelHaveItemType(containerItemType)) View.VISIBLE else View.INVISIBLE
        }


        override fun getItemCount(): Int {
            return containerItemTypes.size
        }

    }

    companion object {
        val EXTRA_VERIFIER = "labelVerifier"
        val EXTRA_TYPES = "organTypes"
        val SHOULD_CREATE = "shouldCreate"

        /**
         * Wraps the list in an ArrayList because putSerializable needs a Serializable value.
         */
        fun newInstance(organTypes: List<ContainerItemType>): EditVerifierDialogFragment {
            return newInstance(VerifierViewModel(isPackager = false), ArrayList(organTypes))
        }

        fun newInstance(verifierViewModel: VerifierViewModel, organTypes: ArrayList<ContainerItemType>): EditVerifierDialogFragment {

            val fragment = EditVerifierDialogFragment()

            val args = Bundle()
            // Stores a copy rather than the caller's instance.
            args.putParcelable(EXTRA_VERIFIER, verifierViewModel.copy())
            args.putSerializable(EXTRA_TYPES, organTypes)
            // A verifier whose name is empty opens in create mode; any other name means editing an
            // existing one.
            args.putBoolean(SHOULD_CREATE, verifierViewModel.name.isEmpty())

            fragment.arguments = args
            return fragment
        }

    }
}
