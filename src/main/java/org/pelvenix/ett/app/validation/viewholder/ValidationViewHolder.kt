/*
 * Base RecyclerView holder for one validation row. bind attaches a ValidationModel, and the other
 * calls then enable or disable the source and validation fields and set or clear the source
 * field's masking. Subclasses read the bound model in those calls, so bind must come first.
 */
package org.pelvenix.ett.app.validation.viewholder

import android.support.v7.widget.RecyclerView
import android.text.method.TransformationMethod
import android.view.View
import org.pelvenix.ett.app.validation.viewmodel.ValidationModel

abstract class ValidationViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    abstract fun bind(validationModel: ValidationModel)

    abstract fun toggleSourcesEnabled(enabled: Boolean)

    abstract fun toggleValidationsEnabled(enabled: Boolean)

    abstract fun setSourceFieldTransformation(transformationMethod: TransformationMethod?)


}
