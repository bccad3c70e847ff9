/*
 * Shows a checkbox row for every VCA part type and keeps the presenter's copy of the container in
 * step with the rows. Checking a box adds the part with its description, unchecking removes it,
 * and typing updates a chosen part. After each change the rows and the OK button are enabled again
 * from the presenter's answers. OK hands the edited container straight to the target fragment's
 * onActivityResult.
 */
package org.pelvenix.ett.app.vca.packaging

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.VcaChooserBinding
import org.pelvenix.ett.app.databinding.VcaSelectableItemBinding
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.ui.MvpDialogFragment
import org.pelvenix.ett.app.utils.android.SimpleTextWatcher
import org.pelvenix.ett.app.utils.extensions.textAsString

/**
 * Lets the user pick up to three VCA parts for a package. On OK the container with the chosen
 * parts goes back to the target fragment under CONTAINER_KEY; cancelling sends nothing.
 */
class VCAChooserDialogFragment : MvpDialogFragment<VCAChooserView, VCAChooserPresenter>(), VCAChooserView {

    companion object {
        /**
         * The same key serves for the argument and for the result extra.
         */
        val CONTAINER_KEY = "shippingContainer"

        // These parts are only accepted with a description.
        private val DESCRIBED_PARTS = listOf(ContainerItemType.GU, ContainerItemType.HEAD_AND_NECK, ContainerItemType.OTHER_VCA)

        /**
         * The dialog edits a copy with its own item list, so the caller can still compare the
         * returned parts against its container.
         */
        fun newInstance(shippingContainer: ShippingContainer) = VCAChooserDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(CONTAINER_KEY, shippingContainer.copy(
                        containerItems = shippingContainer.containerItems.mapTo(mutableListOf()) { it.copy() }))
            }
        }
    }

    /**
     * Row bindings in creation order, kept so toggleRows can reach every checkbox.
     */
    private val rows = mutableListOf<VcaSelectableItemBinding>()

    /**
     * The presenter comes from this dialog's own component; the passed builders are not used.
     */
    override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders): VCAChooserPresenter =
            DaggerVCAChooserComponent.create().presenter()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws unless the dialog was made through newInstance, which puts the container in the
        // arguments.
        presenter.shippingContainer = arguments!!.getParcelable<ShippingContainer>(CONTAINER_KEY)!!
        val inflater = LayoutInflater.from(activity!!)
        val binding = VcaChooserBinding.inflate(inflater)

        ContainerItemType.values().filter { it.isVCAPart() }.forEach { type ->
            val row = VcaSelectableItemBinding.inflate(inflater, binding.items, true)
            row.containerItemType = type
            row.executePendingBindings()
            val inBox = presenter.isItemInBox(type)
            // Set before the listener below is attached, so restoring the state does not call
            // chooseItem.
            row.checkbox.isChecked = inBox
            // Also set before the text watcher exists, so the restored description is not sent
            // back through updateItem.
            if (inBox) row.description.setText(presenter.getItemFromBox(type).otherDescription)
            row.description.visibility = if (inBox && type in DESCRIBED_PARTS) View.VISIBLE else View.GONE
            // toggleRows goes to the presenter as the callback of chooseItem and removeItem; the
            // description shows only for a checked part that needs one.
            row.checkbox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) presenter.chooseItem(type, row.description.textAsString()) { toggleRows() }
                else presenter.removeItem(type) { toggleRows() }
                row.description.visibility = if (isChecked && type in DESCRIBED_PARTS) View.VISIBLE else View.GONE
                toggleOkButton()
            }
            row.description.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(editable: Editable) {
                    // Text typed into an unchecked row stays in the field and reaches the
                    // presenter only when the box is checked, through chooseItem.
                    if (presenter.isItemInBox(type)) presenter.updateItem(type, editable.toString())
                    toggleOkButton()
                }
            })
            rows.add(row)
        }
        // Runs once all rows exist, so the first enabled states take every row into account.
        toggleRows()

        val dialog = AlertDialog.Builder(activity!!)
                .setTitle(getString(R.string.vca_package_formatter, presenter.shippingContainer.ordinal))
                .setView(binding.root)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val data = Intent().putExtra(CONTAINER_KEY, presenter.shippingContainer)
                    // Throws unless a target fragment was set before the dialog was shown.
                    targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        // The buttons exist only once the dialog is shown, so the first toggle waits for onShow;
        // earlier calls find no dialog or button and do nothing.
        dialog.setOnShowListener { toggleOkButton() }
        return dialog
    }

    /**
     * With three parts chosen only those stay enabled; below three every part is enabled.
     */
    private fun toggleRows() {
        rows.forEach { it.checkbox.isEnabled = presenter.isViewControlEnabled(it.containerItemType!!) }
    }

    /**
     * The safe calls cover the time before onCreateDialog returns, while dialog is still null.
     */
    private fun toggleOkButton() {
        (dialog as AlertDialog?)?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = presenter.isOkButtonEnabled()
    }
}
