/*
 * Presents a verifier's editable state to the view, deriving button and input flags from the
 * shared verifierViewModel and writing item-type toggles and accepted names back into it;
 * verifierViewModel must be assigned before any member is used.
 */
package org.pelvenix.ett.app.labelverification.enterverifier

import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.labelverification.VerifierViewModel
import org.pelvenix.ett.app.presentation.BasePresenter

class EditVerifierPresenter : BasePresenter<EditVerifierView>() {
    lateinit var verifierViewModel: VerifierViewModel

    @JvmName("verifierViewModelOf")
    fun getVerifierViewModel() = verifierViewModel

    fun getVerifierName(): String {
        return verifierViewModel.name
    }

    /**
     * Hidden for packagers and for a verifier that has no name yet.
     */
    val shouldSeeDeleteButton: Boolean
        get() = !verifierViewModel.isPackager && verifierViewModel.name.isNotEmpty()

    val shouldEnableTextInput: Boolean
        get() = !verifierViewModel.isPackager


    fun hasValidInput(name: String): Boolean {
        if (name.isEmpty()) return false
        if (verifierViewModel.itemTypes.isEmpty()) return false
        // Reached only when both checks pass, so invalid input leaves the stored name unchanged.
        verifierViewModel.name = name
        return true
    }

    fun doesViewModelHaveItemType(containerItemType: ContainerItemType): Boolean {
        return verifierViewModel.itemTypes.contains(containerItemType)
    }

    fun updateViewModel(containerItemType: ContainerItemType): Boolean {
        val doesViewModelHaveItemType = doesViewModelHaveItemType(containerItemType)
        if (doesViewModelHaveItemType) {
            verifierViewModel.itemTypes.remove(containerItemType)
        } else {
            verifierViewModel.itemTypes.add(containerItemType)
        }
        // Returns membership before the toggle, so true means the type was just removed.
        return doesViewModelHaveItemType
    }
}
