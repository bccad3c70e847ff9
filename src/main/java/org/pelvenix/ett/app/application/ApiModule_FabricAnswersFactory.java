/*
 * Supplies an Answers instance for injection by resolving a Context and passing it to
 * ApiModule.fabricAnswers.
 */
package org.pelvenix.ett.app.application;

import android.content.Context;

import com.crashlytics.android.answers.Answers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_FabricAnswersFactory implements Factory<Answers> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_FabricAnswersFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call resolves the Context and calls the module again, storing nothing. A null result
   * becomes a NullPointerException carrying the message below.
   */
  @Override
  public Answers get() {
    return Preconditions.checkNotNull(
        module.fabricAnswers(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor.
   */
  public static Factory<Answers> create(ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_FabricAnswersFactory(module, contextProvider);
  }
}
