/*
 * Assembles the device-selection dialog's presenter from a SelectDeviceModule and a parent
 * AppComponent. build() creates a default module when none was given, but it requires the
 * AppComponent. initialize() then links three parts in a chain: an adapter that reads the
 * PreferenceFactory from the AppComponent, a presenter factory that consumes it, and a members
 * injector that consumes the presenter. inject() runs that chain for one fragment, so each
 * injection asks the AppComponent and the module again.
 */
package org.pelvenix.ett.app.printing.selectdevice;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.application.AppComponent;
import org.pelvenix.ett.app.data.preference.PreferenceFactory;

public final class DaggerSelectDeviceComponent implements SelectDeviceComponent {
  private Provider<PreferenceFactory> preferenceFactoryProvider;

  private Provider<SelectDevicePresenter> presenterProvider;

  private MembersInjector<SelectDeviceDialogFragment> selectDeviceDialogFragmentMembersInjector;

  private DaggerSelectDeviceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Adapts the AppComponent's preferenceFactory() method to a Provider and throws a
    // NullPointerException if that method returns null.
    this.preferenceFactoryProvider =
        new Factory<PreferenceFactory>() {
          // The AppComponent is captured once at initialization, so setting a different one on the
          // builder after build() does not affect this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PreferenceFactory get() {
            return Preconditions.checkNotNull(
                appComponent.preferenceFactory(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.presenterProvider =
        SelectDeviceModule_PresenterFactory.create(
            builder.selectDeviceModule, preferenceFactoryProvider);

    // Built last because it wraps presenterProvider, which in turn wraps
    // preferenceFactoryProvider.
    this.selectDeviceDialogFragmentMembersInjector =
        SelectDeviceDialogFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SelectDeviceDialogFragment selectDeviceDialogFragment) {
    selectDeviceDialogFragmentMembersInjector.injectMembers(selectDeviceDialogFragment);
  }

  public static final class Builder {
    private SelectDeviceModule selectDeviceModule;

    private AppComponent appComponent;

    private Builder() {}

    public SelectDeviceComponent build() {
      // The module has a no-argument constructor, so supplying it is optional, while the
      // AppComponent has no default and must be set.
      if (selectDeviceModule == null) {
        this.selectDeviceModule = new SelectDeviceModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectDeviceComponent(this);
    }

    public Builder selectDeviceModule(SelectDeviceModule selectDeviceModule) {
      this.selectDeviceModule = Preconditions.checkNotNull(selectDeviceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
