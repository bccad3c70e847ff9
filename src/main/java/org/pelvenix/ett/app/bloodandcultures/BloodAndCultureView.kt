/*
 * View contract for the blood and cultures screen; it adds nothing to BaseView.
 */
package org.pelvenix.ett.app.bloodandcultures

import org.pelvenix.ett.app.presentation.BaseView

interface BloodAndCultureView : BaseView
