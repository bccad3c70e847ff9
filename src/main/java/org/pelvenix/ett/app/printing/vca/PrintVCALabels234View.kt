/*
 * Marker view for the VCA labels 2–4 dialog, adding no methods.
 */
package org.pelvenix.ett.app.printing.vca

import org.pelvenix.ett.app.presentation.BaseView

interface PrintVCALabels234View: BaseView
