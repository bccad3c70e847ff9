/*
 * View contract for the organ detail screen; it adds nothing to BaseView.
 */
package org.pelvenix.ett.app.procurement.organdetail

import org.pelvenix.ett.app.presentation.BaseView

interface OrganDetailView : BaseView
