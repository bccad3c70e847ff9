/*
 * Shows verifier entries in a RecyclerView, one row per VerifierViewModel, using a data-bound row
 * layout. It mutates the list it was given directly, so the caller's list and the adapter's
 * contents stay the same object. Each change is followed by the matching notifyItem call so the
 * RecyclerView only redraws the affected row.
 */
package org.pelvenix.ett.app.labelverification

import android.databinding.DataBindingUtil
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.databinding.VerificationVerifierBinding

class VerifierViewModelAdapter(private val verifierViewModels: MutableList<VerifierViewModel>) : RecyclerView.Adapter<VerifierViewModelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerifierViewModelViewHolder {
        val binding = DataBindingUtil.inflate<VerificationVerifierBinding>(LayoutInflater.from(parent.context), R.layout.verification_verifier, parent, false)
        // Each row's procured list lays out its items in a grid of four columns.
        binding.procured.layoutManager = GridLayoutManager(binding.root.context, 4)
        return VerifierViewModelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VerifierViewModelViewHolder, position: Int) {
        holder.bind(verifierViewModels[position])
    }

    override fun getItemCount(): Int {
        return verifierViewModels.size
    }

    operator fun get(position: Int): VerifierViewModel {
        return verifierViewModels[position]
    }

    fun add(verifierViewModel: VerifierViewModel) {
        verifierViewModels.add(verifierViewModel)
        notifyItemInserted(verifierViewModels.size - 1)
    }

    fun remove(verifierViewModel: VerifierViewModel) {
        // Uses data-class equality, so name, item types and packager flag must all match a row;
        // the model must be present, since indexOf returns -1 otherwise.
        val i = verifierViewModels.indexOf(verifierViewModel)
        verifierViewModels.removeAt(i)
        notifyItemRemoved(i)
    }

    fun update(old: VerifierViewModel, updated: VerifierViewModel) {
        // Matches by name only, so a row can be replaced after its types or name change, as long
        // as old still carries the name shown in the list.
        val i = verifierViewModels.indexOfFirst { it.name == old.name }
        verifierViewModels[i] = updated
        notifyItemChanged(i)
    }
}
