/*
 * Produces a Printable by passing an Android Context, taken from its provider, to
 * CaseModule.printable on every get call. A null result raises a NullPointerException through
 * Preconditions.checkNotNull, and create only forwards to the constructor.
 */
package org.pelvenix.ett.app.transnetcase;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.printing.Printable;

public final class CaseModule_PrintableFactory implements Factory<Printable> {
  private final CaseModule module;

  private final Provider<Context> contextProvider;

  public CaseModule_PrintableFactory(CaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Printable get() {
    // No Context is kept here; it is read from the provider each time.
    return Preconditions.checkNotNull(
        module.printable(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Printable> create(
      CaseModule module, Provider<Context> contextProvider) {
    return new CaseModule_PrintableFactory(module, contextProvider);
  }
}
