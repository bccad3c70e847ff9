/*
 * Marker view contract for the enter-clamp presenter, adding nothing to BaseView.
 */
package org.pelvenix.ett.app.procurement.enterclamp

import org.pelvenix.ett.app.presentation.BaseView

interface EnterClampView : BaseView
