/*
 * Fills the activityComponentBuilders field of an App with a map from Activity class to a provider
 * of that activity's component builder.
 */
package org.pelvenix.ett.app.application;

import android.app.Activity;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import org.pelvenix.ett.app.dagger.activity.ActivityComponentBuilder;

public final class App_MembersInjector implements MembersInjector<App> {
  /**
   * Each map value is itself a Provider, so a builder is obtained by calling get() on the entry
   * for the activity's class.
   */
  private final Provider<Map<Class<? extends Activity>, Provider<ActivityComponentBuilder<?, ?>>>>
      activityComponentBuildersProvider;

  public App_MembersInjector(
      Provider<Map<Class<? extends Activity>, Provider<ActivityComponentBuilder<?, ?>>>>
          activityComponentBuildersProvider) {
    this.activityComponentBuildersProvider = activityComponentBuildersProvider;
  }

  public static MembersInjector<App> create(
      Provider<Map<Class<? extends Activity>, Provider<ActivityComponentBuilder<?, ?>>>>
          activityComponentBuildersProvider) {
    return new App_MembersInjector(activityComponentBuildersProvider);
  }

  /**
   * Fails fast on a null App. Otherwise it resolves the map on each call, so injecting twice
   * replaces the field with whatever the provider returns then.
   */
  @Override
  public void injectMembers(App instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activityComponentBuilders = activityComponentBuildersProvider.get();
  }
}
