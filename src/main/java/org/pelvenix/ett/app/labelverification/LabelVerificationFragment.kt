/*
 * Runs the label-verification step of a case. On start it marks the case as being on this screen
 * and saves it. It then fills two recycler lists, one for packagers and one for secondary
 * verifiers, and a grid of procured organ types that badges any organ the presenter says has too
 * few verifiers. Adding or editing a verifier opens EditVerifierDialogFragment with this fragment
 * as delegate. Each delegate callback changes the matching adapter and the presenter, saves, and
 * then rebuilds the organ grid so the badges match the new verifier counts. When the presenter
 * reports the case can't be edited, the screen is dimmed and item clicks are ignored.
 */
package org.pelvenix.ett.app.labelverification

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.dagger.fragment.HasFragmentSubComponentBuilders
import org.pelvenix.ett.app.databinding.LabelVerificationBinding
import org.pelvenix.ett.app.databinding.LabelVerificationContainerItemTypeHolderBinding
import org.pelvenix.ett.app.domain.model.enums.CaseScreen
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.labelverification.enterverifier.EditVerifierDialogFragment
import org.pelvenix.ett.app.ui.ContainerItemTypeDrawables
import org.pelvenix.ett.app.ui.MvpFragment
import org.pelvenix.ett.app.ui.RecyclerClickListener
import org.pelvenix.ett.app.ui.RecyclerSpacingDecoration
import org.pelvenix.ett.app.utils.android.Dialogs

class LabelVerificationFragment : MvpFragment<LabelVerificationView, LabelVerificationPresenter>(), LabelVerificationView, EditVerifierDialogFragment.AddLabelVerifierDelegate {
    companion object {
        fun newInstance() = LabelVerificationFragment()
    }


    /**
     * Builds the fragment-scoped component with a module that holds this fragment and returns the
     * presenter it provides.
     */
    override fun inject(hasFragmentSubComponentBuilders: HasFragmentSubComponentBuilders) =
            (hasFragmentSubComponentBuilders.getBuilder(LabelVerificationFragment::class.java) as LabelVerificationComponent.Builder)
                    .module(LabelVerificationModule(this))
                    .build()
                    .presenter()

    /**
     * Assigned in onCreateView, so reading it before the view is inflated throws.
     */
    lateinit var binding: LabelVerificationBinding

    /**
     * Set only by disableScreen and checked by both list click handlers, so once the screen is
     * locked no verifier can be opened for editing.
     */
    private var screenDisabled = false

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = DataBindingUtil.inflate<LabelVerificationBinding>(inflater, R.layout.label_verification, container, false).apply {
        // Keeping the binding before returning root lets the later lifecycle methods and callbacks
        // reach the views.
        this@LabelVerificationFragment.binding = this
    }.root

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Records this screen as the case's current one and persists that before any list is
        // built.
        presenter.caseModel.screen = CaseScreen.LABEL_VERIFICATION
        presenter.save()

        setupAdapters()

        binding.header!!.caseModel = presenter.caseModel

        // The repackage case is checked first, so if both flags are true only the repackage
        // warning is shown.
        if (presenter.shouldShowUneditableRepackageDialog) {
            disableScreen()
            Dialogs.okDialog(activity!!, R.string.warning, R.string.repackage_label_verifier_warning).show()
        } else if (presenter.shouldShowUneditableImportDialog) {
            disableScreen()
            Dialogs.okDialog(
                    activity!!,
                    R.string.import_label_verifier_warning_title,
                    R.string.import_label_verifier_warning_body
            ).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the listeners added in setupAdapters so they do not outlive the destroyed view.
        RecyclerClickListener.removeFrom(binding.packagers)
        RecyclerClickListener.removeFrom(binding.verifiers)
    }

    private fun disableScreen() {
        screenDisabled = true
        binding.root.alpha = 0.3f
        // Consume every touch so nothing on the screen can be edited
        binding.root.setOnTouchListener { _, _ -> true }
        // Hidden as well, so no new verifier can be started while the screen is locked.
        binding.addVerifier.visibility = View.GONE
    }

    private fun setupAdapters() {
        val padding = resources.getDimensionPixelSize(R.dimen.small_spacing)
        val decoration = RecyclerSpacingDecoration(padding)

        binding.procured.run {
            // Lays the organ types out five per row, so seven types take two rows.
            layoutManager = GridLayoutManager(activity, 5)
            updateProcuredOrganTypesLayout()
        }

        // When extra verifiers aren't allowed, no listener is set and the add button does nothing.
        if (presenter.canAddExtraVerifier) {
            binding.addVerifier.setOnClickListener {
                // Passes only the organ types and no existing model, unlike the item-click path
                // below, which also passes the clicked verifier.
                EditVerifierDialogFragment.newInstance(presenter.procuredOrganTypes).apply {
                    setDelegate(this@LabelVerificationFragment)
                }.show(activity!!.supportFragmentManager, null)
            }
        }

        binding.packagers.run {
            // toMutableList gives the adapter its own list, so adding, updating or removing rows
            // does not change the list returned by the presenter.
            adapter = VerifierViewModelAdapter(presenter.getPackagers().toMutableList())
            addItemDecoration(decoration)
            RecyclerClickListener.addTo(this).setOnItemClickListener(object : RecyclerClickListener.OnItemClickListener {
                override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                    // Clicks still arrive after locking, so the flag is checked here rather than
                    // removing the listener.
                    if (screenDisabled) return
                    val model = (recyclerView.adapter as VerifierViewModelAdapter)[position]
                    EditVerifierDialogFragment.newInstance(model, ArrayList<ContainerItemType>(presenter.procuredOrganTypes)).apply {
                        setDelegate(this@LabelVerificationFragment)
                    }.show(activity!!.supportFragmentManager, null)
                }

            })
        }

        binding.verifiers.run {
            // addLabelVerifier and removeLabelVerifier only change this list, while
            // updateLabelVerifier picks between the two lists.
            val verifiers = presenter.getSecondaryVerifiers().toMutableList()
            adapter = VerifierViewModelAdapter(verifiers)
            binding.verifiers.addItemDecoration(decoration)
            RecyclerClickListener.addTo(this).setOnItemClickListener(object : RecyclerClickListener.OnItemClickListener {
                override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
                    if (screenDisabled) return
                    val model = (recyclerView.adapter as VerifierViewModelAdapter)[position]
                    EditVerifierDialogFragment.newInstance(model, ArrayList<ContainerItemType>(presenter.procuredOrganTypes)).apply {
                        setDelegate(this@LabelVerificationFragment)
                    }.show(activity!!.supportFragmentManager, null)
                }
            })
        }
    }

    private fun updateProcuredOrganTypesLayout() {
        // Setting a new adapter instead of notifying the old one makes every holder rebind, which
        // asks the presenter again for each organ's badge.
        binding.procured.adapter = ProcuredOrganTypesAdapter(presenter.procuredOrganTypes)
    }

    private inner class ProcuredOrganTypesAdapter(private val types: List<ContainerItemType>) : RecyclerView.Adapter<ProcuredOrganTypesAdapter.ProcuredOrganTypeViewHolder>() {

        override fun getItemCount(): Int = types.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProcuredOrganTypeViewHolder {
            val binding = DataBindingUtil.inflate<LabelVerificationContainerItemTypeHolderBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.label_verification_container_item_type_holder,
                    parent,
                    false
            )

            return ProcuredOrganTypeViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ProcuredOrganTypeViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        fun getItem(position: Int): ContainerItemType = types[position]

        inner class ProcuredOrganTypeViewHolder(val binding: LabelVerificationContainerItemTypeHolderBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(containerItemType: ContainerItemType) {
                binding.name.text = containerItemType.description
                binding.badge.setImageResource(R.drawable.ic_organ_warning)
                binding.image.setImageResource(ContainerItemTypeDrawables.fromContainerItemType(containerItemType).drawableRes)

                // Visibility is set on every bind because holders are recycled, so a badge hidden
                // for one organ must not carry over to another.
                binding.badge.visibility = if (presenter.doesOrganHaveAtLeastTwoVerifiers(containerItemType)) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Order is adapter, presenter, save, then grid rebuild, so the badges are computed after the
     * presenter knows about the new verifier.
     */
    override fun addLabelVerifier(verifierViewModel: VerifierViewModel) {
        (binding.verifiers.adapter as VerifierViewModelAdapter).add(verifierViewModel)
        presenter.addVerifier(verifierViewModel)
        presenter.save()

        updateProcuredOrganTypesLayout()
    }

    override fun updateLabelVerifier(oldVerifier: VerifierViewModel, updatedVerifier: VerifierViewModel) {
        // The old verifier's isPackager flag picks which presenter list and adapter change:
        // editing a packager touches only the packagers list, and anything else touches the
        // secondary verifiers.
        val adapter = if (oldVerifier.isPackager) {
            presenter.updatePackager(oldVerifier, updatedVerifier)
            binding.packagers.adapter as VerifierViewModelAdapter
        } else {
            presenter.updateSecondaryVerifiers(oldVerifier, updatedVerifier)
            binding.verifiers.adapter as VerifierViewModelAdapter
        }
        presenter.save()

        // The adapter is updated after the save, using the same old and new pair the presenter
        // got.
        adapter.update(oldVerifier, updatedVerifier)

        updateProcuredOrganTypesLayout()
    }

    override fun removeLabelVerifier(verifierViewModel: VerifierViewModel) {
        (binding.verifiers.adapter as VerifierViewModelAdapter).remove(verifierViewModel)
        // Like addLabelVerifier, this changes only the secondary verifiers list before the
        // presenter change, the save and the grid rebuild.
        presenter.removeVerifier(verifierViewModel)
        presenter.save()

        updateProcuredOrganTypesLayout()
    }
}
