/*
 * Lists and edits who packed and who checked each shipped, non-VCA container of the current case:
 * the packager is the container verifier's primary, the checkers its secondaries. The read methods
 * group these names into VerifierViewModel lists, one entry per name, each holding the container
 * types that name covers. The edit methods walk the same containers and write names back into each
 * container's verifier. Every property re-reads caseSubject.latest(), so nothing is cached between
 * calls, and save() hands the current model back through notifyChange after edits.
 */
package org.pelvenix.ett.app.labelverification

import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.SecondaryVerifier
import org.pelvenix.ett.app.domain.model.ShippingContainer
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.domain.model.enums.ContainerType
import org.pelvenix.ett.app.presentation.BasePresenter
import org.pelvenix.ett.app.transnetcase.CaseSubject

class LabelVerificationPresenter(private val caseSubject: CaseSubject) : BasePresenter<LabelVerificationView>() {
    val caseModel: CaseModel
        get() = caseSubject.latest()

    val shouldShowUneditableRepackageDialog: Boolean
        get() = caseModel.isRepackaged

    val shouldShowUneditableImportDialog: Boolean
        get() = caseModel.isImported

    /**
     * False only when the case is both imported and repackaged; either flag alone still allows
     * adding.
     */
    val canAddExtraVerifier: Boolean
        get() = !caseModel.isImported || !caseModel.isRepackaged

    fun save() {
        caseSubject.notifyChange(caseModel)
    }

    /**
     * Recomputed on every access from the latest case, so edits made through one call are seen by
     * the next only if they land in that same case model.
     */
    private val supportedContainers: List<ShippingContainer>
        get() = caseModel.shippingContainers
                .filter { it.hasBeenShipped && it.containerType != ContainerType.VCA }

    fun doesOrganHaveAtLeastTwoVerifiers(containerItemType: ContainerItemType): Boolean {
        // Throws if the case has no supported container of this type; "two verifiers" means a
        // primary plus at least one secondary.
        val verifier = supportedContainers.first { it.type == containerItemType }.verifier
        return verifier.secondaries.size > 0
    }

    /**
     * Merges containers that share a primary name into one packager entry. For example, two
     * containers packed by "A" and one by "B" give two entries, with A's item types holding both
     * containers' types. Empty primaries are skipped, and the result order follows the HashMap,
     * not the container order.
     */
    fun getPackagers(): List<VerifierViewModel> {
        val pvmMap = HashMap<String, VerifierViewModel>()
        for (container in supportedContainers) {
            val primary = container.verifier.primary

            if (primary.isNotEmpty()) {
                val pvm: VerifierViewModel
                if (pvmMap.containsKey(primary)) {
                    pvm = pvmMap[primary]!!
                } else {
                    pvm = VerifierViewModel(primary, isPackager = true)
                    pvmMap[primary] = pvm
                }

                pvm.itemTypes.add(container.type)
            }
        }

        return pvmMap.values.toList()
    }

    fun getSecondaryVerifiers(): List<VerifierViewModel> {
        val svmMap = HashMap<String, VerifierViewModel>()
        for (container in supportedContainers) {

            // Destructures each secondary's first component as the grouping key; unlike
            // getPackagers, empty names are not filtered out.
            for ((name) in container.verifier.secondaries) {

                val svm: VerifierViewModel
                if (svmMap.containsKey(name)) {
                    svm = svmMap[name]!!
                } else {
                    svm = VerifierViewModel(name, isPackager = false)
                    svmMap[name] = svm
                }

                svm.itemTypes.add(container.type)

            }
        }

        return svmMap.values.toList()
    }

    /**
     * The JVM name keeps this getter from clashing with the getProcuredOrganTypes() function,
     * which would otherwise share its JVM signature.
     */
    @get:JvmName("procuredOrganTypesOf")
    val procuredOrganTypes get() = getProcuredOrganTypes()

    // Vessels are listed only once, every other type once per container
    fun getProcuredOrganTypes(): List<ContainerItemType> {
        // Example: containers typed VESSELS, VESSELS, X, X give [VESSELS, X, X].
        val types = ArrayList<ContainerItemType>()
        for (itemType in supportedContainers.map(ShippingContainer::type)) {
            if (itemType == ContainerItemType.VESSELS) {
                if (!types.contains(ContainerItemType.VESSELS)) {
                    types.add(itemType)
                }
            } else {
                types.add(itemType)
            }
        }

        return types
    }

    /**
     * Goes through supported containers only, and adds a new entry without checking whether the
     * name is already there.
     */
    fun addVerifier(verifierViewModel: VerifierViewModel) {
        val containers = supportedContainers
                .filter { verifierViewModel.itemTypes.contains(it.type) }

        for (container in containers) {
            container.verifier.secondaries.add(SecondaryVerifier(verifierViewModel.name))
        }
    }

    /**
     * Only the first secondary with the old name is renamed, so duplicate entries left by
     * addVerifier keep the old name. Unselected containers lose every entry with the old name.
     */
    fun updateSecondaryVerifiers(oldModel: VerifierViewModel, newModel: VerifierViewModel) {
        for (container in supportedContainers) {

            val currentVerifiers = container.verifier.secondaries
            if (newModel.itemTypes.contains(container.type)) {
                var verifier = currentVerifiers.firstOrNull { it.name == oldModel.name }

                if (verifier == null) {
                    currentVerifiers.add(SecondaryVerifier(newModel.name))
                } else {
                    verifier.name = newModel.name
                }
            } else {
                currentVerifiers.removeAll { it.name == oldModel.name }
            }

        }
    }

    /**
     * A selected container takes the new name only if it held the old packager or had none, so
     * another packager is never overwritten. Unselected containers that held the old packager are
     * cleared to an empty primary.
     */
    fun updatePackager(oldModel: VerifierViewModel, newModel: VerifierViewModel) {
        for (container in supportedContainers) {
            val verifier = container.verifier

            if (newModel.itemTypes.contains(container.type)) {
                val name = newModel.name
                if (oldModel.name == verifier.primary) {
                    verifier.primary = name
                } else if (verifier.primary.isEmpty()) {
                    verifier.primary = name
                }
            } else if (oldModel.name == verifier.primary) {
                verifier.primary = ""
            }
        }
    }

    /**
     * Containers whose type is not in the model's itemTypes are left untouched, even if they list
     * the same name.
     */
    fun removeVerifier(verifierViewModel: VerifierViewModel) {
        supportedContainers
                .filter { verifierViewModel.itemTypes.contains(it.type) }
                .map { it.verifier.secondaries }
                .forEach { it.removeAll { it.name == verifierViewModel.name } }
    }
}
