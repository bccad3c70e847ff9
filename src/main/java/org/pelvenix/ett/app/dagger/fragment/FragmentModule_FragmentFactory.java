/*
 * Adapts a FragmentModule into a Dagger Factory, so each get() call asks the module for its
 * fragment and hands it on.
 */
package org.pelvenix.ett.app.dagger.fragment;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_FragmentFactory<T extends Fragment> implements Factory<T> {
  private final FragmentModule<T> module;

  public FragmentModule_FragmentFactory(FragmentModule<T> module) {
    this.module = module;
  }

  @Override
  public T get() {
    // A null result from fragment() makes checkNotNull throw NullPointerException with this
    // message, so get() never returns null.
    return Preconditions.checkNotNull(
        module.fragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static <T extends Fragment> Factory<T> create(FragmentModule<T> module) {
    return new FragmentModule_FragmentFactory<T>(module);
  }
}
