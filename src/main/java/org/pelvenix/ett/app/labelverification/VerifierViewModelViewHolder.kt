/*
 * Binds a VerifierViewModel into a verifier row: the name goes into a text view, and the item
 * types are copied into a list that feeds a nested adapter on the procured RecyclerView. That
 * adapter inflates one image holder per ContainerItemType, hides each holder's name view, and
 * shows the icon looked up through ContainerItemTypeDrawables.
 */
package org.pelvenix.ett.app.labelverification

import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.databinding.LabelVerificationContainerItemTypeHolderBinding
import org.pelvenix.ett.app.databinding.VerificationVerifierBinding
import org.pelvenix.ett.app.domain.model.enums.ContainerItemType
import org.pelvenix.ett.app.ui.ContainerItemTypeDrawables
import org.pelvenix.ett.app.utils.extensions.context
import org.pelvenix.ett.app.utils.extensions.gone

class VerifierViewModelViewHolder(private val binding: VerificationVerifierBinding) : RecyclerView.ViewHolder((binding.root)) {

    fun bind(verifierViewModel: VerifierViewModel) {
        binding.verifierName.setText(verifierViewModel.name)
        // A new adapter is built on every bind, so a recycled row never keeps the previous
        // verifier's types; toList() takes a snapshot of itemTypes, so later changes appear only
        // after the next bind.
        binding.procured.adapter = VerifierContainerItemTypeAdapter(verifierViewModel.itemTypes.toList())
    }

    class VerifierContainerItemTypeAdapter(private val containerItemTypes: List<ContainerItemType>) : RecyclerView.Adapter<VerifierContainerItemTypeAdapter.ContainerItemTypeViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerItemTypeViewHolder {
            val binding = DataBindingUtil.inflate<LabelVerificationContainerItemTypeHolderBinding>(LayoutInflater.from(parent.context), R.layout.label_verification_container_item_type_holder, parent, false)
            // Hidden once at creation because bind only sets the image and never touches the name
            // view.
            binding.name.gone()
            return ContainerItemTypeViewHolder((binding))
        }

        override fun onBindViewHolder(holder: ContainerItemTypeViewHolder, position: Int) {
            holder.bind(containerItemTypes[position])
        }

        override fun getItemCount(): Int {
            return containerItemTypes.size
        }

        class ContainerItemTypeViewHolder(private val binding: LabelVerificationContainerItemTypeHolderBinding) : RecyclerView.ViewHolder((binding.root)) {
            internal fun bind(containerItemType: ContainerItemType) {
                val drawables = ContainerItemTypeDrawables.fromContainerItemType(containerItemType)

                binding.image.setImageDrawable(ContextCompat.getDrawable(binding.context(), drawables.drawableRes))
            }

        }
    }

}
