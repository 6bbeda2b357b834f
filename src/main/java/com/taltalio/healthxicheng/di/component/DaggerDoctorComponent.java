/*
 * Wires a DoctorActivity to a DoctorPresenter made from a DoctorModel and a
 * DoctorListContract.View2. newBuilder() returns a Builder that must receive both the AppComponent
 * and the view before build(); the component keeps them in two fields. inject() creates model and
 * presenter anew each time, pulls the repository manager, Gson, Application, error handler, image
 * loader and app manager from the AppComponent as it goes, and places the presenter into the
 * activity's mPresenter.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.contract.DoctorListContract;
import com.taltalio.healthxicheng.mvp.model.DoctorModel;
import com.taltalio.healthxicheng.mvp.model.DoctorModelFactory;
import com.taltalio.healthxicheng.mvp.model.DoctorModelMembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.DoctorPresenter;
import com.taltalio.healthxicheng.mvp.presenter.DoctorPresenterFactory;
import com.taltalio.healthxicheng.mvp.presenter.DoctorPresenterMembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.netHospital.DoctorActivity;

import dagger.internal.Preconditions;

public final class DaggerDoctorComponent implements DoctorComponent {
  /**
   * Queried on every inject(), so each injection gets whatever the AppComponent returns at that
   * moment.
   */
  private AppComponent appComponent;

  private DoctorListContract.View2 view;

  private DaggerDoctorComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returned as the DoctorBuilder interface; the concrete Builder class stays private.
   */
  public static DoctorComponent.DoctorBuilder newBuilder() {
    return new Builder();
  }

  /**
   * The repository manager goes into the factory constructor, while Gson and Application are set
   * afterwards by injectDoctorModel.
   */
  private DoctorModel getDoctorModel() {
    return injectDoctorModel(
        DoctorModelFactory.newInstance(
            Preconditions.checkNotNull(
                appComponent.repositoryManager(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * A fresh model per call; the view is the single instance kept from the Builder.
   */
  private DoctorPresenter getDoctorPresenter() {
    return injectDoctorPresenter(
        DoctorPresenterFactory.newInstance(getDoctorModel(), view));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  /**
   * Reached only through inject(); the presenter stored here is built on the spot, so each
   * activity gets its own.
   */
  private DoctorActivity injectDoctorActivity(DoctorActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getDoctorPresenter());
    return instance;
  }

  @Override
  public void inject(DoctorActivity activity) {
    injectDoctorActivity(activity);
  }

  /**
   * Sets Gson, then Application, each checked for null before it is assigned.
   */
  private DoctorModel injectDoctorModel(DoctorModel instance) {
    DoctorModelMembersInjector.setGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(),
            "Cannot return null from a non-@Nullable component method"));
    DoctorModelMembersInjector.setApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four services are set after construction; a null from any AppComponent method throws and
   * leaves the presenter unused.
   */
  private DoctorPresenter injectDoctorPresenter(DoctorPresenter instance) {
    DoctorPresenterMembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    DoctorPresenterMembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(),
            "Cannot return null from a non-@Nullable component method"));
    DoctorPresenterMembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.imageLoader(),
            "Cannot return null from a non-@Nullable component method"));
    DoctorPresenterMembersInjector.injectAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Builder implements DoctorComponent.DoctorBuilder {
    private AppComponent appComponent;

    private DoctorListContract.View2 view;

    @Override
    public DoctorComponent build() {
      // Both values are required; the AppComponent check runs first, so its message wins when both
      // are missing.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            DoctorListContract.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerDoctorComponent(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected immediately rather than at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(DoctorListContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }
}
