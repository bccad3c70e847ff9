/*
 * Supplies TnEvent by resolving a Context, a SchedulerProvider, FirebaseAnalytics and Answers, and
 * passing all four to ApiModule.tnEventInteractor. The factory keeps only providers, so
 * constructing it resolves nothing, and each get() builds the arguments afresh.
 */
package org.pelvenix.ett.app.application;

import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;
import org.pelvenix.ett.app.utils.firebase.TnEvent;

public final class ApiModule_TnEventInteractorFactory implements Factory<TnEvent> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<FirebaseAnalytics> firebaseEventsProvider;

  private final Provider<Answers> fabricAnswersProvider;

  public ApiModule_TnEventInteractorFactory(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FirebaseAnalytics> firebaseEventsProvider,
      Provider<Answers> fabricAnswersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
    this.firebaseEventsProvider = firebaseEventsProvider;
    this.fabricAnswersProvider = fabricAnswersProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are called in the order Context,
   * scheduler, FirebaseAnalytics, Answers. If one throws, the later ones are not called and the
   * module method is not reached. A null result throws NullPointerException.
   */
  @Override
  public TnEvent get() {
    return Preconditions.checkNotNull(
        module.tnEventInteractor(
            contextProvider.get(),
            schedulerProvider.get(),
            firebaseEventsProvider.get(),
            fabricAnswersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The parameter order must match the constructor, which stores each provider in the field of the
   * same type.
   */
  public static Factory<TnEvent> create(
      ApiModule module,
      Provider<Context> contextProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<FirebaseAnalytics> firebaseEventsProvider,
      Provider<Answers> fabricAnswersProvider) {
    return new ApiModule_TnEventInteractorFactory(
        module,
        contextProvider,
        schedulerProvider,
        firebaseEventsProvider,
        fabricAnswersProvider);
  }
}
