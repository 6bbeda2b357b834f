/*
 * Builds the presenter for HealthInfoActivity and stores it in the activity. A Builder collects
 * the AppComponent and HealthInfoView, and build() rejects either one if it is missing; the
 * private constructor copies both into fields. Each inject call creates a new model from the
 * repository manager and sets its Gson and application. It then wraps the model with the view in a
 * new presenter, sets the presenter's error handler, application, image loader and app manager,
 * and hands it to the activity. Nothing is cached, so two inject calls give two separate
 * presenters and models.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.contract.HealthInfoContract;
import com.taltalio.healthxicheng.mvp.model.HealthInfoModel;
import com.taltalio.healthxicheng.mvp.model.HealthInfoModelFactory;
import com.taltalio.healthxicheng.mvp.model.HealthInfoModelMembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.HealthInfoPresenter;
import com.taltalio.healthxicheng.mvp.presenter.HealthInfoPresenterFactory;
import com.taltalio.healthxicheng.mvp.presenter.HealthInfoPresenterMembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.HealthInfoActivity;
import dagger.internal.Preconditions;

public final class HealthInfoComponentImpl implements HealthInfoComponent {
  /**
   * Source of every shared object the model and presenter receive. Set once by initialize and
   * non-null once build() has succeeded.
   */
  private AppComponent appComponent;

  /**
   * The same view instance is passed to every presenter this component creates.
   */
  private HealthInfoContract.HealthInfoView view;

  private HealthInfoComponentImpl(Builder builder) {

    initialize(builder);
  }

  /**
   * Only entry point for a builder, since the constructor is private.
   */
  public static HealthInfoComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A null from appComponent.repositoryManager() throws NullPointerException before the model exists. setGson and
   * setApplication run after construction.
   */
  private HealthInfoModel getHealthInfoModel() {
    return injectHealthInfoModel(
        HealthInfoModelFactory.newInstance(
            Preconditions.checkNotNull(
                appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * The model is built first, so a null from repositoryManager, gson or application fails before
   * any presenter exists.
   */
  private HealthInfoPresenter getHealthInfoPresenter() {
    return injectHealthInfoPresenter(
        HealthInfoPresenterFactory.newInstance(
            getHealthInfoModel(), view));
  }

  /**
   * build() has already rejected nulls, so both fields are non-null from here on.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  /**
   * The activity is modified in place, so the instance returned by injectHealthInfoActivity is not
   * needed.
   */
  @Override
  public void inject(HealthInfoActivity healthInfoActivity) {
    injectHealthInfoActivity(healthInfoActivity);
  }


  private HealthInfoActivity injectHealthInfoActivity(HealthInfoActivity instance) {
    // Goes through the base activity injector, which sets the activity's presenter field. Every
    // call builds a new presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, getHealthInfoPresenter());
    return instance;
  }

  /**
   * Gson is set before application. If gson() returns null, the NullPointerException leaves the
   * new model with neither field set.
   */
  private HealthInfoModel injectHealthInfoModel(HealthInfoModel instance) {
    HealthInfoModelMembersInjector.setGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    HealthInfoModelMembersInjector.setApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Null checks run in this order. If appComponent.imageLoader() returns null, the error handler and
   * application are already set on a presenter that is then never returned.
   */
  private HealthInfoPresenter injectHealthInfoPresenter(HealthInfoPresenter instance) {
    HealthInfoPresenterMembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    HealthInfoPresenterMembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    HealthInfoPresenterMembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    HealthInfoPresenterMembersInjector.injectAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Setters may be called in any order and more than once; the last non-null value wins.
   */
  private static final class Builder implements HealthInfoComponent.Builder {
    private AppComponent appComponent;

    private HealthInfoContract.HealthInfoView view;

    @Override
    public HealthInfoComponent build() {
      // appComponent is checked before view, so when neither was set the message names AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            HealthInfoContract.HealthInfoView.class.getCanonicalName() + " must be set");
      }
      return new HealthInfoComponentImpl(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null fails here with NullPointerException, so build() only sees a null appComponent when
      // this setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Holds the view. It satisfies HealthInfoComponent.Builder and rejects null immediately.
     */
    @Override
    public Builder view(HealthInfoContract.HealthInfoView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }
}
