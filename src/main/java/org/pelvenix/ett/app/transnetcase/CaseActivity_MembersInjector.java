/*
 * Fills two fields of an existing CaseActivity: a map from Fragment classes to providers of
 * FragmentComponentBuilder, and a ConnectionNotifier. Both providers are stored when the object is
 * built, and create does nothing more than call the constructor. Each injectMembers call asks each
 * provider once and assigns the result straight to the activity's field, so the activity must
 * already exist when injection runs.
 */
package org.pelvenix.ett.app.transnetcase;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder;
import org.pelvenix.ett.app.utils.connectionstate.ConnectionNotifier;

public final class CaseActivity_MembersInjector implements MembersInjector<CaseActivity> {
  /**
   * Read only inside injectMembers, so the map is looked up on every call rather than kept here.
   */
  private final Provider<Map<Class<? extends Fragment>, Provider<FragmentComponentBuilder<?, ?>>>>
      fragmentComponentBuildersProvider;

  private final Provider<ConnectionNotifier> connectionNotifierProvider;

  public CaseActivity_MembersInjector(
      Provider<Map<Class<? extends Fragment>, Provider<FragmentComponentBuilder<?, ?>>>>
          fragmentComponentBuildersProvider,
      Provider<ConnectionNotifier> connectionNotifierProvider) {
    this.fragmentComponentBuildersProvider = fragmentComponentBuildersProvider;
    this.connectionNotifierProvider = connectionNotifierProvider;
  }

  public static MembersInjector<CaseActivity> create(
      Provider<Map<Class<? extends Fragment>, Provider<FragmentComponentBuilder<?, ?>>>>
          fragmentComponentBuildersProvider,
      Provider<ConnectionNotifier> connectionNotifierProvider) {
    return new CaseActivity_MembersInjector(
        fragmentComponentBuildersProvider, connectionNotifierProvider);
  }

  @Override
  public void injectMembers(CaseActivity instance) {
    // A null target fails fast with a NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fragmentComponentBuilders = fragmentComponentBuildersProvider.get();
    instance.connectionNotifier = connectionNotifierProvider.get();
  }
}
