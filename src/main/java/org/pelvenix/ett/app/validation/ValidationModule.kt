package org.pelvenix.ett.app.validation

import dagger.Module
import dagger.Provides
import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.domain.model.enums.FieldType
import org.pelvenix.ett.app.domain.network.TransNetAPI
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.transnetcase.CaseSubject
import org.pelvenix.ett.app.validation.interactor.LegacyRemoteValidationInteractor
import org.pelvenix.ett.app.validation.interactor.LocalValidationInteractor
import org.pelvenix.ett.app.validation.interactor.RemoteValidation
import org.pelvenix.ett.app.validation.viewmodel.ValidationViewModelFactory

/**
 * Dagger Module providing the validation interactors, presenter and adapter.
 */
@Module
class ValidationModule {
    /**
     * Cached per module instance by presenter(); adapter() reads it with !!, so presenter() must
     * be provided first or adapter() throws NullPointerException.
     */
    var presenter: ValidationPresenter? = null

    /**
     * Provide [RemoteValidation].
     * @param schedulerProvider
     * @param transNetAPI
     * @return [RemoteValidation]
     */
    @Provides
    fun remoteValidationInteractor(schedulerProvider: SchedulerProvider, transNetAPI: TransNetAPI): RemoteValidation {
        return LegacyRemoteValidationInteractor(transNetAPI, schedulerProvider)
    }

    /**
     * Provide [ValidationChangedListener] interface with local listener functionality for use when updating values
     *
     * @param schedulerProvider the [SchedulerProvider] used to initialize the listener on the appropriate Scheduler
     * @return [ValidationChangedListener]
     */
    @Provides
    fun localValidationInteractor(auditLogManager: AuditLogManager, schedulerProvider: SchedulerProvider, caseSubject: CaseSubject): ValidationChangedListener {
        return LocalValidationInteractor(auditLogManager, caseSubject, schedulerProvider)
    }


    /**
     * Provide [ValidationPresenter], created once and reused afterwards.
     * @param caseSubject
     * @param validationChangedListener
     * @param remoteValidation
     * @param auditLogManager
     * @return [ValidationPresenter]
     */
    @Provides
    fun presenter(caseSubject: CaseSubject, validationChangedListener: ValidationChangedListener, remoteValidation: RemoteValidation, auditLogManager: AuditLogManager): ValidationPresenter {
        // Arguments are only used on the first call; later calls return the cached presenter and
        // ignore them.
        if (presenter == null) {
            presenter = ValidationPresenter(caseSubject, validationChangedListener, remoteValidation, auditLogManager)
        }
        return presenter!!
    }


    /**
     * Provide [ValidationViewModelFactory]
     * @return [ValidationViewModelFactory]
     */
    @Provides
    fun factory(): ValidationViewModelFactory {
        return ValidationViewModelFactory()
    }

    @Provides
    fun adapter(factory: ValidationViewModelFactory, caseSubject: CaseSubject, fieldTypes: Array<FieldType>): ValidationAdapter {
        // One view model per field type, in the same order. All of them share the listener and
        // case snapshot taken when this runs.
        return ValidationAdapter(fieldTypes.map {
            return@map factory.create(presenter!!.validationChangedListener, caseSubject.latest(), it)
        })
    }
}
