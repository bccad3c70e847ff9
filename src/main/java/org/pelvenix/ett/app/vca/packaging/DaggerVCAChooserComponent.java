/*
 * Dagger component that supplies VCAChooserPresenter instances. build() substitutes a default
 * VCAChooserModule when none was given, and initialize connects the module's presenter factory.
 * Unlike the excision component, this component does not wrap the factory in DoubleCheck, so every
 * presenter() call runs the module method again.
 */
package org.pelvenix.ett.app.vca.packaging;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVCAChooserComponent implements VCAChooserComponent {
  private Provider<VCAChooserPresenter> presenterProvider;

  private DaggerVCAChooserComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static VCAChooserComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.presenterProvider = VCAChooserModule_PresenterFactory.create(builder.vCAChooserModule);
  }

  @Override
  public VCAChooserPresenter presenter() {
    return presenterProvider.get();
  }

  public static final class Builder {
    private VCAChooserModule vCAChooserModule;

    private Builder() {}

    public VCAChooserComponent build() {
      if (vCAChooserModule == null) {
        this.vCAChooserModule = new VCAChooserModule();
      }
      return new DaggerVCAChooserComponent(this);
    }

    public Builder vCAChooserModule(VCAChooserModule vCAChooserModule) {
      // A null module is rejected here. To use the default module, do not call this setter before
      // build().
      this.vCAChooserModule = Preconditions.checkNotNull(vCAChooserModule);
      return this;
    }
  }
}
