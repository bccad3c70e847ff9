/*
 * Provides the dependencies of the case screen for one donor: the presenter, local and remote case
 * interactors, the shared CaseSubject, the user profile and a printer. The donorId passed to the
 * constructor decides which case CaseSubject loads. CaseSubject, Profile and PrintingAPI are also
 * cached in fields, so repeated calls on the same module instance return the same object. The
 * profile is read with !!, so the profile and remote-case providers throw if ProfileManager has no
 * profile yet.
 */
package org.pelvenix.ett.app.transnetcase

import android.content.Context

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import org.pelvenix.ett.app.application.AuditLogManager
import org.pelvenix.ett.app.casemanagement.interactor.LocalCaseInteractor
import org.pelvenix.ett.app.casemanagement.interactor.legacy.LegacyRemoteCaseinteractor
import org.pelvenix.ett.app.casemanagement.interactor.legacy.RemoteCase
import org.pelvenix.ett.app.dagger.activity.ActivityModule
import org.pelvenix.ett.app.dagger.scope.ActivityScope
import org.pelvenix.ett.app.domain.model.Profile
import org.pelvenix.ett.app.domain.network.TransNetAPI
import org.pelvenix.ett.app.domain.repository.CaseRepository
import org.pelvenix.ett.app.login.interactor.ProfileManager
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider
import org.pelvenix.ett.app.printing.LabelAssetRetriever
import org.pelvenix.ett.app.printing.Printable
import org.pelvenix.ett.app.printing.PrintingAPI

@ActivityScope
@Module
class CaseModule(val donorId: String) : ActivityModule<CaseActivity>() {

    /**
     * These cached instances stay null until their provider is first called.
     */
    var printingAPI: PrintingAPI? = null
    var caseSubject: CaseSubject? = null
    var profile: Profile? = null

    @Provides
    @ActivityScope
    fun presenter(
            caseSubject: CaseSubject,
            auditLogManager: AuditLogManager
    ): CasePresenter {
        return CasePresenter(caseSubject, auditLogManager)
    }


    @Provides
    @ActivityScope
    fun localCaseInteractor(
            caseRepository: CaseRepository,
            schedulerProvider: SchedulerProvider
    ): LocalCaseInteractor {
        return LocalCaseInteractor(caseRepository, schedulerProvider)
    }

    @Provides
    @ActivityScope
    fun remoteCaseInteractor(
            transNetAPI: TransNetAPI,
            gson: Gson,
            profileManager: ProfileManager,
            schedulerProvider: SchedulerProvider
    ): RemoteCase {
        // profileManager.profile!! throws a NullPointerException when no profile is loaded at the
        // moment the interactor is built.
        return LegacyRemoteCaseinteractor(
                transNetAPI,
                gson,
                profileManager.profile!!,
                schedulerProvider
        )
    }

    @Provides
    @ActivityScope
    fun caseChangeListener(
            localCaseInteractor: LocalCaseInteractor,
            remoteCase: RemoteCase
    ): CaseSubject {
        // Building CaseSubject loads the case with a blocking fetch, so the first call blocks the
        // calling thread.
        if (caseSubject == null) {
            caseSubject = CaseSubject(donorId, localCaseInteractor, remoteCase)
        }
        return caseSubject!!
    }

    @Provides
    @ActivityScope
    fun profile(
            profileManager: ProfileManager
    ): Profile {
        if (profile == null) {
            profile = profileManager.profile!!
        }
        return profile!!
    }


    @Provides
    @ActivityScope
    fun printable(
            context: Context
    ): Printable {
        if (printingAPI == null) {
            // The PrintingAPI is handed out as the Printable interface.
            printingAPI = PrintingAPI(context, LabelAssetRetriever(context))
        }
        return printingAPI!!
    }
}
