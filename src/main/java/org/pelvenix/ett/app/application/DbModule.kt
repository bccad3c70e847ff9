/*
 * Dagger module that binds each repository interface to its database-backed implementation. Every
 * @Provides method is @Singleton, so one instance of each is created per component holding this
 * module. That instance is shared by every injection site, including the AuditLogRepository used
 * by AuditLogInteractor.
 */
package org.pelvenix.ett.app.application

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.pelvenix.ett.app.data.repository.AuditLogDatabase
import org.pelvenix.ett.app.data.repository.CaseDatabase
import org.pelvenix.ett.app.data.repository.OPODatabase
import org.pelvenix.ett.app.data.repository.TransplantCenterDatabase
import org.pelvenix.ett.app.data.repository.UserDatabase
import org.pelvenix.ett.app.domain.repository.AuditLogRepository
import org.pelvenix.ett.app.domain.repository.CaseRepository
import org.pelvenix.ett.app.domain.repository.OPORepository
import org.pelvenix.ett.app.domain.repository.TransplantCenterRepository
import org.pelvenix.ett.app.domain.repository.UserRepository

@Module
class DbModule {

    @Provides
    @Singleton
    fun caseRepository(): CaseRepository {
        return CaseDatabase()
    }

    @Provides
    @Singleton
    fun opoRepository(): OPORepository {
        return OPODatabase()
    }

    @Provides
    @Singleton
    fun transplantCenterRepository(): TransplantCenterRepository {
        return TransplantCenterDatabase()
    }

    @Provides
    @Singleton
    fun auditLogRepository(): AuditLogRepository {
        // Changing the class returned here changes audit log storage for every consumer of
        // AuditLogRepository at once.
        return AuditLogDatabase()
    }

    @Provides
    @Singleton
    fun userRepository(): UserRepository {
        return UserDatabase()
    }
}
