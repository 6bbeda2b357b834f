/*
 * Provides ForgetLoginPwdActivity with its presenter. A Builder from builder() must receive an
 * AppComponent and a StubContractView before build(), and the private constructor copies both into
 * fields. On inject, a new ForgetLoginPwdModel is built from the repository manager and given Gson
 * and Application. A new ForgetLoginPwdPresenter is then built from that model and the view, given
 * the error handler, application, image loader and app manager, and assigned to the activity. No
 * object is kept between calls, so each inject produces its own model and presenter.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.StubContract;
import com.taltalio.healthxicheng.mvp.model.ForgetLoginPwdModel;
import com.taltalio.healthxicheng.mvp.model.ForgetLoginPwdModel_Factory;
import com.taltalio.healthxicheng.mvp.model.ForgetLoginPwdModel_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.ForgetLoginPwdPresenter;
import com.taltalio.healthxicheng.mvp.presenter.ForgetLoginPwdPresenterFactory;
import com.taltalio.healthxicheng.mvp.presenter.ForgetLoginPwdPresenter_MembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.ForgetLoginPwdActivity;

import dagger.internal.Preconditions;

public final class ForgetLoginPwdComponentImpl implements ForgetLoginPwdComponent {
  /**
   * Fields are copied straight from the builder, whose build() has already made sure neither is
   * null.
   */
  private ForgetLoginPwdComponentImpl(Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;

  }

  public static ForgetLoginPwdComponent.Builder builder() {
    return new Builder();
  }

  /**
   * AppComponent getters are called only during inject, never at construction, so a null-returning
   * getter surfaces only when an activity is injected.
   */
  private AppComponent appComponent;

  private StubContract.StubContractView view;

  /**
   * The repository manager is a constructor argument; Gson and Application are set on the new
   * instance by injectForgetLoginPwdModel.
   */
  private ForgetLoginPwdModel getForgetLoginPwdModel() {
    return injectForgetLoginPwdModel(
        ForgetLoginPwdModel_Factory.newInstance(
            Preconditions.checkNotNull(
                appComponent.repositoryManager(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Calls getForgetLoginPwdModel every time, so a presenter never shares its model with an earlier
   * one.
   */
  private ForgetLoginPwdPresenter getForgetLoginPwdPresenter() {
    return injectForgetLoginPwdPresenter(
        ForgetLoginPwdPresenterFactory.newInstance(
            getForgetLoginPwdModel(), this.view));
  }

  @Override
  public void inject(ForgetLoginPwdActivity activity) {
    injectForgetLoginPwdActivity(activity);
  }

  /**
   * Returns the instance it was given, once its presenter has been assigned.
   */
  private ForgetLoginPwdActivity injectForgetLoginPwdActivity(ForgetLoginPwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getForgetLoginPwdPresenter());
    return instance;
  }

  private ForgetLoginPwdModel injectForgetLoginPwdModel(ForgetLoginPwdModel instance) {
    ForgetLoginPwdModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    ForgetLoginPwdModel_MembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each AppComponent result passes a null check, and the first null stops with a
   * NullPointerException before the presenter reaches the activity.
   */
  private ForgetLoginPwdPresenter injectForgetLoginPwdPresenter(ForgetLoginPwdPresenter instance) {
    ForgetLoginPwdPresenter_MembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    ForgetLoginPwdPresenter_MembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    ForgetLoginPwdPresenter_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.imageLoader(),
            "Cannot return null from a non-@Nullable component method"));
    ForgetLoginPwdPresenter_MembersInjector.injectAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Builder implements ForgetLoginPwdComponent.Builder {
    private AppComponent appComponent;

    private StubContract.StubContractView view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(StubContract.StubContractView view) {
      // checkNotNull throws on null here, so build() can see a null view only if this setter was
      // never called.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ForgetLoginPwdComponent build() {
      // Both fields are checked in order, so when both are missing the error names AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName()
                + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(StubContract.StubContractView.class.getCanonicalName() + " must be set");
      }
      return new ForgetLoginPwdComponentImpl(this);
    }
  }
}
