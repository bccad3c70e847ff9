/*
 * Marker view contract for the procurement plan screen, adding nothing.
 */
package org.pelvenix.ett.app.procurementplan

import org.pelvenix.ett.app.presentation.BaseView

interface ProcurementPlanView : BaseView
