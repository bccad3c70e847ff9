/*
 * Transplant center storage offers only the generic Repository operations.
 */
package org.pelvenix.ett.app.domain.repository

import org.pelvenix.ett.app.domain.model.TransplantCenter

interface TransplantCenterRepository : Repository<TransplantCenter>
