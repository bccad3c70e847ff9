/*
 * Gives an existing ValidationLayout four collaborators: a ValidationPresenter, a
 * ValidationAdapter, a ValidationViewModelFactory and a ProfileManager. It does this through the
 * layout's inject method rather than by setting fields. The four providers are stored at
 * construction, and create only forwards to the constructor. Each injectMembers call fetches one
 * value from every provider and hands all four to inject in a single call.
 */
package org.pelvenix.ett.app.validation;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.pelvenix.ett.app.login.interactor.ProfileManager;
import org.pelvenix.ett.app.validation.viewmodel.ValidationViewModelFactory;

public final class ValidationLayout_MembersInjector implements MembersInjector<ValidationLayout> {
  private final Provider<ValidationPresenter> validationPresenterProvider;

  private final Provider<ValidationAdapter> validationAdapterProvider;

  private final Provider<ValidationViewModelFactory> validationViewModelFactoryProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public ValidationLayout_MembersInjector(
      Provider<ValidationPresenter> validationPresenterProvider,
      Provider<ValidationAdapter> validationAdapterProvider,
      Provider<ValidationViewModelFactory> validationViewModelFactoryProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.validationPresenterProvider = validationPresenterProvider;
    this.validationAdapterProvider = validationAdapterProvider;
    this.validationViewModelFactoryProvider = validationViewModelFactoryProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<ValidationLayout> create(
      Provider<ValidationPresenter> validationPresenterProvider,
      Provider<ValidationAdapter> validationAdapterProvider,
      Provider<ValidationViewModelFactory> validationViewModelFactoryProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new ValidationLayout_MembersInjector(
        validationPresenterProvider,
        validationAdapterProvider,
        validationViewModelFactoryProvider,
        profileManagerProvider);
  }

  @Override
  public void injectMembers(ValidationLayout instance) {
    // Because null is rejected first, no provider is asked for a value when there is no target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched left to right in the listed order, and inject is called only after all
    // four fetches succeed. A provider that throws therefore leaves the layout untouched.
    instance.inject(
        validationPresenterProvider.get(),
        validationAdapterProvider.get(),
        validationViewModelFactoryProvider.get(),
        profileManagerProvider.get());
  }
}
