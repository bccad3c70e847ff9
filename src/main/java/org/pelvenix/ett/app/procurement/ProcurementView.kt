/*
 * Marker view contract for the procurement presenter, adding nothing to BaseView.
 */
package org.pelvenix.ett.app.procurement

import org.pelvenix.ett.app.presentation.BaseView

interface ProcurementView : BaseView
