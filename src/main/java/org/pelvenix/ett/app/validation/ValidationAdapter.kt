/*
 * Shows a list of validation fields in a RecyclerView, one row per ValidationModel. Each model's
 * FieldType selects a row layout: edit text, spinner or date. onCreateViewHolder inflates the
 * matching binding and wraps it in its view holder. Each holder is set to a starting state before
 * being returned, and onBindViewHolder hands it the model for its position.
 */
package org.pelvenix.ett.app.validation

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import org.pelvenix.ett.app.R
import org.pelvenix.ett.app.databinding.ValidationDateBinding
import org.pelvenix.ett.app.databinding.ValidationEditTextBinding
import org.pelvenix.ett.app.databinding.ValidationLabeledSpinnerBinding
import org.pelvenix.ett.app.databinding.ValidationSpinnerBinding
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.validation.viewholder.DateViewHolder
import org.pelvenix.ett.app.validation.viewholder.EditTextViewHolder
import org.pelvenix.ett.app.validation.viewholder.LabeledSpinnerViewHolder
import org.pelvenix.ett.app.validation.viewholder.SpinnerViewHolder
import org.pelvenix.ett.app.validation.viewholder.ValidationViewHolder
import org.pelvenix.ett.app.validation.viewmodel.ValidationModel

/**
 * The list is kept as given, and item count and models are read from it on each call.
 */
class ValidationAdapter(
        internal val validationModelList: List<ValidationModel>
) : RecyclerView.Adapter<ValidationViewHolder>() {

    companion object {
        private const val TYPE_EDIT_TEXT = 0

        private const val TYPE_SPINNER = 1

        private const val TYPE_LABELED_SPINNER = 2

        private const val TYPE_DATE = 3
    }

    override fun getItemViewType(position: Int): Int {
        val model = getModel(position)

        // As a when expression over an enum, this must cover every FieldType, so adding a
        // FieldType fails to compile until it gets a branch here.
        return when (model.fieldType){
            FieldType.DONOR_ID -> TYPE_EDIT_TEXT
            FieldType.DOB -> TYPE_DATE
            FieldType.DONOR_INITIALS -> TYPE_EDIT_TEXT
            FieldType.ABO -> TYPE_SPINNER
            FieldType.LOCAL_ID -> TYPE_EDIT_TEXT
            FieldType.HIGH_RISK -> TYPE_SPINNER
            FieldType.ANTI_HBC -> TYPE_SPINNER
            FieldType.ANTI_HIV_I_II -> TYPE_SPINNER
            FieldType.HIV_AG_AB_COMBO -> TYPE_SPINNER
            FieldType.HIV_NAT -> TYPE_SPINNER
            FieldType.HBSAG -> TYPE_SPINNER
            FieldType.HBV_NAT -> TYPE_SPINNER
            FieldType.ANTI_HCV -> TYPE_SPINNER
            FieldType.HCV_NAT -> TYPE_SPINNER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValidationViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than the four constants throws instead of returning a holder.
        val viewHolder = when (viewType) {

            TYPE_EDIT_TEXT -> {
                val binding: ValidationEditTextBinding = DataBindingUtil.inflate(
                        inflater, R.layout.validation_edit_text, parent, false
                )
                EditTextViewHolder(binding)
            }

            TYPE_SPINNER -> {
                val binding: ValidationSpinnerBinding = DataBindingUtil.inflate(
                        inflater, R.layout.validation_spinner, parent, false
                )
                SpinnerViewHolder(binding)
            }

            TYPE_DATE -> {
                val binding: ValidationDateBinding = DataBindingUtil.inflate(
                        inflater, R.layout.validation_date, parent, false
                )
                DateViewHolder(binding)
            }

            TYPE_LABELED_SPINNER -> {
                val binding: ValidationLabeledSpinnerBinding = DataBindingUtil.inflate(
                        inflater, R.layout.validation_labeled_spinner, parent, false
                )
                LabeledSpinnerViewHolder(binding)
            }

            else -> throw IllegalArgumentException("$viewType not supported")
        }
        // Every holder is marked non-recyclable, has sources enabled and validations disabled
        // before binding. The return inside apply exits onCreateViewHolder with that holder.
        viewHolder.apply {
            setIsRecyclable(false)
            toggleSourcesEnabled(true)
            toggleValidationsEnabled(false)
            return this
        }
    }

    override fun onBindViewHolder(holder: ValidationViewHolder, position: Int) {
        holder.bind(getModel(position))
    }

    override fun getItemCount(): Int {
        return validationModelList.size
    }

    /**
     * A position outside 0 until the list size throws IndexOutOfBoundsException.
     */
    private fun getModel(position: Int): ValidationModel {
        return validationModelList[position]
    }
}
