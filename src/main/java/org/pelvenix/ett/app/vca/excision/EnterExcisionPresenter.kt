/*
 * Presenter for the excision dialog, adding nothing to its base.
 */
package org.pelvenix.ett.app.vca.excision

import org.pelvenix.ett.app.presentation.BasePresenter

class EnterExcisionPresenter : BasePresenter<EnterExcisionView>()
