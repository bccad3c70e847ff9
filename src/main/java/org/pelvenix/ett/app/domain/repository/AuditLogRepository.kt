/*
 * Adds no members, so audit log storage offers only the generic Repository operations.
 */
package org.pelvenix.ett.app.domain.repository

import org.pelvenix.ett.app.domain.model.AuditLog

interface AuditLogRepository : Repository<AuditLog> {

}
