/*
 * Assembles the edit-verifier graph: the Builder settles which EditVerifierModule to use, the
 * constructor wires a presenter factory from it, and presenter() draws from that factory.
 */
package org.pelvenix.ett.app.labelverification.enterverifier;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEditVerifierComponent implements EditVerifierComponent {
  private Provider<EditVerifierPresenter> presenterProvider;

  private DaggerEditVerifierComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static EditVerifierComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    // The provider is unscoped, so each presenter() call runs EditVerifierModule.presenter()
    // again.
    this.presenterProvider =
        EditVerifierModule_PresenterFactory.create(builder.editVerifierModule);
  }

  @Override
  public EditVerifierPresenter presenter() {
    return presenterProvider.get();
  }

  public static final class Builder {
    private EditVerifierModule editVerifierModule;

    private Builder() {
    }

    public EditVerifierComponent build() {
      // When no module was supplied, a default one is created, so initialize() never receives a
      // null module.
      if (editVerifierModule == null) {
        this.editVerifierModule = new EditVerifierModule();
      }
      return new DaggerEditVerifierComponent(this);
    }

    public Builder editVerifierModule(EditVerifierModule editVerifierModule) {
      // Null is rejected here at once rather than at build time.
      this.editVerifierModule = Preconditions.checkNotNull(editVerifierModule);
      return this;
    }
  }
}
