/*
 * Declares the view contract for the verifier screen.
 */
package org.pelvenix.ett.app.labelverification

import org.pelvenix.ett.app.presentation.BaseView

interface LabelVerificationView : BaseView
