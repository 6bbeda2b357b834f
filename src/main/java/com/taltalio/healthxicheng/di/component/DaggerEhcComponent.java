/*
 * Supplies an EhcActivity with an EhcPresenter whose model is an EhcModel and whose view is a
 * HealthCardContract.View2. The Builder from newBuilder() must be given the AppComponent and the
 * view; build() refuses to continue without either. On each inject() the component builds the
 * model from the repository manager, sets its Gson and Application, wraps it with the view in a
 * new presenter, sets the presenter's four services and finally stores it in the activity. No
 * instance is kept between calls.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.contract.HealthCardContract;
import com.taltalio.healthxicheng.mvp.model.EhcModel;
import com.taltalio.healthxicheng.mvp.model.EhcModelFactory;
import com.taltalio.healthxicheng.mvp.model.EhcModelMembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.EhcPresenter;
import com.taltalio.healthxicheng.mvp.presenter.EhcPresenterFactory;
import com.taltalio.healthxicheng.mvp.presenter.EhcPresenterMembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.EhcActivity;

import dagger.internal.Preconditions;

public final class DaggerEhcComponent implements EhcComponent {
  /**
   * Read lazily: each model and presenter creation calls into it again.
   */
  private AppComponent appComponent;

  private HealthCardContract.View2 view;

  private DaggerEhcComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Exposed as the EhcComponentBuilder interface so callers cannot reach the private Builder type.
   */
  public static EhcComponent.EhcComponentBuilder newBuilder() {
    return new Builder();
  }

  /**
   * The model is created through provideNewInstance with the repository manager, then completed by
   * injectEhcModel.
   */
  private EhcModel getEhcModel() {
    return injectEhcModel(
        EhcModelFactory.provideNewInstance(
            Preconditions.checkNotNull(
                appComponent.repositoryManager(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * The model must exist before the presenter because the factory needs it; the view comes from
   * the field set in initialize().
   */
  private EhcPresenter getEhcPresenter() {
    return injectEhcPresenter(EhcPresenterFactory.newInstance(getEhcModel(), view));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  /**
   * Stores the finished presenter into the activity's mPresenter only after all its services are
   * set.
   */
  private EhcActivity injectEhcActivity(EhcActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getEhcPresenter());
    return instance;
  }

  @Override
  public void inject(EhcActivity activity) {
    injectEhcActivity(activity);
  }

  /**
   * injectGson runs before injectApplication; a null from either lookup throws
   * NullPointerException with the quoted message.
   */
  private EhcModel injectEhcModel(EhcModel instance) {
    EhcModelMembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    EhcModelMembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets error handler, application, image loader and app manager in that order; the first null
   * stops the chain.
   */
  private EhcPresenter injectEhcPresenter(EhcPresenter instance) {
    EhcPresenterMembersInjector.setErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    EhcPresenterMembersInjector.setApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    EhcPresenterMembersInjector.setImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.imageLoader(),
            "Cannot return null from a non-@Nullable component method"));
    EhcPresenterMembersInjector.setAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Builder implements EhcComponent.EhcComponentBuilder {
    private AppComponent appComponent;

    private HealthCardContract.View2 view;

    @Override
    public EhcComponent build() {
      // Missing values produce IllegalStateException naming the absent type, AppComponent first.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            HealthCardContract.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerEhcComponent(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null arguments fail here at once, so build() only ever sees unset fields, never explicit
      // nulls.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(HealthCardContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }
}
