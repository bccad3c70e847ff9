/*
 * View contract for the excision dialog, adding nothing beyond BaseView.
 */
package org.pelvenix.ett.app.vca.excision

import org.pelvenix.ett.app.presentation.BaseView

interface EnterExcisionView : BaseView
