/*
 * Marker view contract for the chooser presenter, adding nothing to BaseView.
 */
package org.pelvenix.ett.app.vca.packaging

import org.pelvenix.ett.app.presentation.BaseView

interface VCAChooserView : BaseView {
}
