/*
 * Supplies the print-other-labels dialog with a presenter and a DateTimeValidationPresenter. It
 * picks the presenter class from the container type and passes the label type on to it.
 */
package org.pelvenix.ett.app.printing.otherlabels

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.domain.model.enums.ContainerType
import org.pelvenix.ett.app.domain.model.enums.LabelType
import org.pelvenix.ett.app.utils.DateTimeValidationPresenter

@Module
@FragmentScope
class PrintOtherLabelsModule (val labelType: LabelType, val containerType: ContainerType) {

    @Provides
    fun presenter() : PrintOtherLabelsPresenter = when(containerType){
        ContainerType.ORGAN, ContainerType.TISSUE_VESSEL -> PrintOtherOrganLabelsPresenter(labelType)
        ContainerType.VCA -> PrintOtherVCALabelsPresenter(labelType)
    }

    @Provides
    fun datePresenter() = DateTimeValidationPresenter()
}
