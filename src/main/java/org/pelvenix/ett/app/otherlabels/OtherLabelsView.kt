package org.pelvenix.ett.app.otherlabels

import org.pelvenix.ett.app.presentation.BaseView

/**
 * Interface class that controls the communication between the [OtherLabelsFragment] and
 * the [OtherLabelsPresenter].
 */
interface OtherLabelsView: BaseView
