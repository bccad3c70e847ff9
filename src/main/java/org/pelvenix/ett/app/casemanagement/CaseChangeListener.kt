package org.pelvenix.ett.app.casemanagement

import org.pelvenix.ett.app.data.entity.CaseEntity

/**
 * The case-list listener under the name AuditLogAndCaseRunnable uses.
 */
typealias CaseChangeListener = CaseListChangeListener<CaseEntity>
