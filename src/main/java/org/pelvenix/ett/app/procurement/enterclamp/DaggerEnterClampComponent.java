/*
 * Builds the enter-clamp object graph. The Builder requires an EnterClampModule, and initialize
 * wires a date-validation presenter factory into the EnterClampPresenter factory, both backed by
 * that module. Each presenter call runs the whole chain again, because neither provider caches its
 * result.
 */
package org.pelvenix.ett.app.procurement.enterclamp;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.pelvenix.ett.app.utils.DateTimeValidationPresenter;

public final class DaggerEnterClampComponent implements EnterClampComponent {
  private Provider<DateTimeValidationPresenter> datePresenterProvider;

  private Provider<EnterClampPresenter> presenterProvider;

  private DaggerEnterClampComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // This must be assigned first, because the presenter factory below captures this reference
    // when it is created; swapping the two steps would hand it null.
    this.datePresenterProvider =
        EnterClampModule_DatePresenterFactory.create(builder.enterClampModule);
    this.presenterProvider =
        EnterClampModule_PresenterFactory.create(
            builder.enterClampModule, datePresenterProvider);
  }

  @Override
  public EnterClampPresenter presenter() {
    return presenterProvider.get();
  }

  public static final class Builder {
    private EnterClampModule enterClampModule;

    private Builder() {}

    public EnterClampComponent build() {
      // The setter already rejects null, so this check only catches a module that was never set.
      if (enterClampModule == null) {
        throw new IllegalStateException(EnterClampModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerEnterClampComponent(this);
    }

    public Builder enterClampModule(EnterClampModule enterClampModule) {
      this.enterClampModule = Preconditions.checkNotNull(enterClampModule);
      return this;
    }
  }
}
