/*
 * Dagger module that ties the fragment to its scoped component and supplies its presenter, built
 * from the CaseSubject the graph injects.
 */
package org.pelvenix.ett.app.labelverification

import dagger.Module
import dagger.Provides

import org.pelvenix.ett.app.dagger.fragment.FragmentModule
import org.pelvenix.ett.app.dagger.scope.FragmentScope
import org.pelvenix.ett.app.transnetcase.CaseSubject

@Module
@FragmentScope
class LabelVerificationModule(fragment: LabelVerificationFragment) : FragmentModule<LabelVerificationFragment>(fragment) {
    /**
     * A new presenter is created for each module instance, around the injected case subject.
     */
    @Provides
    fun presenter(caseSubject: CaseSubject): LabelVerificationPresenter = LabelVerificationPresenter(caseSubject)
}
