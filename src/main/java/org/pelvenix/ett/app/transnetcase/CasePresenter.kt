/*
 * Presents the case screen, reading the current case from the shared CaseSubject. On logout it
 * writes an audit entry naming the case's OPO code and then tells the view. Detaching disposes the
 * subject's save subscription, so later notifyChange calls are no longer saved locally.
 */
package org.pelvenix.ett.app.transnetcase

import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.AuditLog
import org.pelvenix.ett.app.domain.model.CaseModel
import org.pelvenix.ett.app.domain.model.enums.AuditLogType
import org.pelvenix.ett.app.presentation.BasePresenter

class CasePresenter(
        private val caseSubject: CaseSubject,
        private val auditLogManager: AuditLogManager
) : BasePresenter<CaseView>() {

    val caseModel: CaseModel get() = caseSubject.latest()

    override fun detach() {
        super.detach()
        caseSubject.dispose()
    }

    fun logOut(wasLoggedOut: Boolean) {
        auditLogManager.write(
                AuditLog(
                        auditLogTypeCode = AuditLogType.LOGOUT,
                        details = "For ${caseModel.opoCode}"
                )
        )
        // view()!! throws if no view is attached when logOut is called.
        view()!!.onLoggedOut(wasLoggedOut)
    }

}
