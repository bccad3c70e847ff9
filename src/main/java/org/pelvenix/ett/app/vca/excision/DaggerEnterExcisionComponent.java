/*
 * Dagger component for the excision dialog. build() fills in a default EnterExcisionModule when
 * none was supplied, and initialize then wires the module's factories into providers. The date
 * validation presenter and the excision presenter are each wrapped in DoubleCheck, so within one
 * component instance each is created at most once and then shared. injectMembers hands the cached
 * date presenter to the dialog fragment, and presenter() returns the cached excision presenter.
 */
package org.pelvenix.ett.app.vca.excision;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.utils.DateTimeValidationPresenter;

public final class DaggerEnterExcisionComponent implements EnterExcisionComponent {
  private Provider<EnterExcisionPresenter> presenterProvider;
  private Provider<DateTimeValidationPresenter> datePresenterProvider;
  private MembersInjector<EnterExcisionDialogFragment> enterExcisionDialogFragmentMembersInjector;

  private DaggerEnterExcisionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static EnterExcisionComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The date provider must exist before the members injector is created, because the injector
    // captures this provider.
    this.datePresenterProvider = DoubleCheck.provider(EnterExcisionModule_DatePresenterFactory.create(builder.enterExcisionModule));

    this.enterExcisionDialogFragmentMembersInjector =
        EnterExcisionDialogFragment_MembersInjector.create(datePresenterProvider);

    this.presenterProvider = DoubleCheck.provider(EnterExcisionModule_PresenterFactory.create(builder.enterExcisionModule));
  }

  @Override
  public void injectMembers(EnterExcisionDialogFragment enterExcisionDialogFragment) {
    enterExcisionDialogFragmentMembersInjector.injectMembers(enterExcisionDialogFragment);
  }

  @Override
  public EnterExcisionPresenter presenter() {
    return presenterProvider.get();
  }

  public static final class Builder {
    private EnterExcisionModule enterExcisionModule;

    private Builder() {}

    public EnterExcisionComponent build() {
      if (enterExcisionModule == null) {
        this.enterExcisionModule = new EnterExcisionModule();
      }
      return new DaggerEnterExcisionComponent(this);
    }

    public Builder enterExcisionModule(EnterExcisionModule enterExcisionModule) {
      // Passing null throws at once instead of falling back to the default module in build().
      this.enterExcisionModule = Preconditions.checkNotNull(enterExcisionModule);
      return this;
    }
  }
}
