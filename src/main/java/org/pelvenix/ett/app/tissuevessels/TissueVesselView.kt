/*
 * View contract for the tissue vessel presenter, adding nothing to BaseView.
 */
package org.pelvenix.ett.app.tissuevessels

import org.pelvenix.ett.app.presentation.BaseView

interface TissueVesselView : BaseView
