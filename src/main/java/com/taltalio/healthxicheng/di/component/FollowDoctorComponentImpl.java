/*
 * Supplies FollowDoctorActivity with its presenter. The nested Builder collects an AppComponent
 * and a DoctorView, and both are required before build() creates the component. On each inject
 * call, a fresh FollowDoctorModel is made from the repository manager and given Gson and
 * Application. A new FollowDoctorPresenter is then made from that model and the view and given the
 * error handler, application, image loader and app manager, and the presenter is stored in the
 * activity. Nothing is cached, so two inject calls produce two separate model and presenter pairs
 * and read every AppComponent getter again.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.DoctorContract.DoctorView;
import com.taltalio.healthxicheng.mvp.model.FollowDoctorModel;
import com.taltalio.healthxicheng.mvp.model.FollowDoctorModel_Factory;
import com.taltalio.healthxicheng.mvp.model.FollowDoctorModel_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.FollowDoctorPresenter;
import com.taltalio.healthxicheng.mvp.presenter.FollowDoctorPresenterFactory;
import com.taltalio.healthxicheng.mvp.presenter.FollowDoctorPresenterMembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.netHospital.FollowDoctorActivity;

import dagger.internal.Preconditions;

public final class FollowDoctorComponentImpl implements FollowDoctorComponent {
  /**
   * Source of all shared objects. Each getter result is null-checked where it is used, so a null
   * from AppComponent fails at inject time with a NullPointerException.
   */
  private AppComponent appComponent;

  /**
   * View passed to every presenter this instance creates.
   */
  private DoctorView view;

  private FollowDoctorComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static FollowDoctorComponent.Builder newBuilder() {
    return new Builder();
  }

  /**
   * The repository manager goes in through the constructor; Gson and Application are set on the
   * new instance afterwards by injectModel.
   */
  private FollowDoctorModel getFollowDoctorModel() {
    return injectModel(
        FollowDoctorModel_Factory.newInstance(
            Preconditions.checkNotNull(
                appComponent.repositoryManager(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * The model is built first because the presenter constructor takes it along with the view; the
   * other presenter fields are filled in afterwards.
   */
  private FollowDoctorPresenter getFollowDoctorPresenter() {
    return injectPresenter(
        FollowDoctorPresenterFactory.newInstance(getFollowDoctorModel(), view));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  @Override
  public void inject(FollowDoctorActivity activity) {
    injectActivity(activity);
  }

  /**
   * Sets only the base activity's presenter field and returns the same activity it was given.
   */
  private FollowDoctorActivity injectActivity(FollowDoctorActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getFollowDoctorPresenter());
    return instance;
  }

  private FollowDoctorModel injectModel(FollowDoctorModel instance) {
    FollowDoctorModel_MembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    FollowDoctorModel_MembersInjector.injectMApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets four app-wide objects after construction; none of these calls depends on another, so
   * their order carries no meaning here.
   */
  private FollowDoctorPresenter injectPresenter(FollowDoctorPresenter instance) {
    FollowDoctorPresenterMembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    FollowDoctorPresenterMembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    FollowDoctorPresenterMembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.imageLoader(),
            "Cannot return null from a non-@Nullable component method"));
    FollowDoctorPresenterMembersInjector.injectAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Builder implements FollowDoctorComponent.Builder {
    private AppComponent appComponent;

    private com.taltalio.healthxicheng.contract.DoctorContract.DoctorView view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected immediately, so the checks in build() only catch a setter that was never
      // called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(com.taltalio.healthxicheng.contract.DoctorContract.DoctorView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public com.taltalio.healthxicheng.di.component.FollowDoctorComponent build() {
      // Both dependencies are required. A missing one aborts with an IllegalStateException naming
      // its type, and appComponent is reported first if both are absent.
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName()
                + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            com.taltalio.healthxicheng.contract.DoctorContract.DoctorView.class.getCanonicalName()
                + " must be set");
      }
      return new FollowDoctorComponentImpl(this);
    }
  }
}
