/*
 * Wires a ConfirmationInfoActivity to a new ConfirmationInfoPresenter built from a
 * ConfirmationInfoModel and the bound ActionResultContract.View2. A Builder collects the
 * AppComponent and the view, checks both in build(), and hands them to the private constructor,
 * which copies them into fields. Each inject() call constructs a fresh model, passes it with the
 * view into a fresh presenter, fills both with services taken from the AppComponent, and stores
 * the presenter in the activity's mPresenter. Nothing is cached, so two inject() calls yield two
 * unrelated presenters and models.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.contract.ActionResultContract;
import com.taltalio.healthxicheng.mvp.model.ConfirmationInfoModel;
import com.taltalio.healthxicheng.mvp.model.ConfirmationInfoModelFactory;
import com.taltalio.healthxicheng.mvp.model.ConfirmationInfoModelMembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.ConfirmationInfoPresenter;
import com.taltalio.healthxicheng.mvp.presenter.ConfirmationInfoPresenterFactory;
import com.taltalio.healthxicheng.mvp.presenter.ConfirmationInfoPresenterMembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.ConfirmationInfoActivity;

import dagger.internal.Preconditions;

public final class DaggerConfirmationInfoComponent implements ConfirmationInfoComponent {
  /**
   * Source of the repository manager, Gson, Application, error handler, image loader and app
   * manager; it is queried at each inject(), not when the component is built.
   */
  private AppComponent appComponent;

  /**
   * Passed unchanged to every presenter this component creates.
   */
  private ActionResultContract.View2 view;

  private DaggerConfirmationInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static ConfirmationInfoComponent.Builder newBuilder() {
    return new Builder();
  }

  /**
   * Builds the model from the repository manager, then sets its Gson and Application. A null from
   * the AppComponent throws NullPointerException with the quoted message instead of leaving a
   * field null.
   */
  private ConfirmationInfoModel getConfirmationInfoModel() {
    return injectConfirmationInfoModel(
        ConfirmationInfoModelFactory.newInstance(
            Preconditions.checkNotNull(
                appComponent.repositoryManager(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * The model is created first because the presenter's factory takes it as a constructor argument;
   * member injection runs only after construction.
   */
  private ConfirmationInfoPresenter getConfirmationInfoPresenter() {
    return injectConfirmationInfoPresenter(
        ConfirmationInfoPresenterFactory.newInstance(getConfirmationInfoModel(), view));
  }

  /**
   * Copies the two Builder values; build() has already rejected nulls, so both fields are non-null
   * from here on.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  private ConfirmationInfoActivity injectConfirmationInfoActivity(
      ConfirmationInfoActivity instance) {
    // The presenter is fully injected before it is stored, so the activity never receives one with
    // unset services.
    BaseActivity_MembersInjector.injectMPresenter(instance, getConfirmationInfoPresenter());
    return instance;
  }

  @Override
  public void inject(ConfirmationInfoActivity activity) {
    injectConfirmationInfoActivity(activity);
  }

  /**
   * Gson is set before Application; if either lookup returns null the exception stops injection
   * and the partly filled model is dropped.
   */
  private ConfirmationInfoModel injectConfirmationInfoModel(ConfirmationInfoModel instance) {
    ConfirmationInfoModelMembersInjector.setGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    ConfirmationInfoModelMembersInjector.setApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Services go in a fixed order: error handler, application, image loader, app manager. The first
   * null aborts with NullPointerException.
   */
  private ConfirmationInfoPresenter injectConfirmationInfoPresenter(
      ConfirmationInfoPresenter instance) {
    ConfirmationInfoPresenterMembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    ConfirmationInfoPresenterMembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    ConfirmationInfoPresenterMembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.imageLoader(),
            "Cannot return null from a non-@Nullable component method"));
    ConfirmationInfoPresenterMembersInjector.injectAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Builder implements ConfirmationInfoComponent.Builder {
    private AppComponent appComponent;

    private ActionResultContract.View2 view;

    @Override
    public ConfirmationInfoComponent build() {
      // AppComponent is checked before the view, so when neither was supplied the message names
      // AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            ActionResultContract.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfirmationInfoComponent(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at the call instead of waiting for build(); calling again replaces the
      // earlier value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(ActionResultContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }
}
