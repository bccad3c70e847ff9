/*
 * Wraps EditVerifierModule.presenter() as a Dagger Factory; the presenter needs no dependencies,
 * and each get() calls the module again rather than reusing a stored instance.
 */
package org.pelvenix.ett.app.labelverification.enterverifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditVerifierModule_PresenterFactory implements Factory<EditVerifierPresenter> {
  private final EditVerifierModule module;

  public EditVerifierModule_PresenterFactory(EditVerifierModule module) {
    this.module = module;
  }

  @Override
  public EditVerifierPresenter get() {
    // A null presenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditVerifierPresenter> create(EditVerifierModule module) {
    return new EditVerifierModule_PresenterFactory(module);
  }
}
