/*
 * Assembles the presenter for the check screen and places it on the activity. The builder must
 * receive an AppComponent and a MedicalGuideContract view before build() succeeds, and both are
 * then copied into the component. On every inject(activity) call, a model is created from the
 * repository manager and given gson and application. A presenter is then made from that model and
 * the view, receives the error handler, application, image loader and app manager, and is set on
 * the activity. No instance is kept between calls, so each injection builds a fresh model and
 * presenter.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.contract.MedicalGuideContract;
import com.taltalio.healthxicheng.mvp.model.CheckModel;
import com.taltalio.healthxicheng.mvp.model.CheckModel_Factory;
import com.taltalio.healthxicheng.mvp.model.CheckModel_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.CheckPresenter;
import com.taltalio.healthxicheng.mvp.presenter.CheckPresenter_Factory;
import com.taltalio.healthxicheng.mvp.presenter.CheckPresenter_MembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.CheckActivity;

import dagger.internal.Preconditions;

public final class DaggerCheckComponent implements CheckComponent {
  /**
   * Read on every provide and inject call; the component never stores the services it returns.
   */
  private AppComponent appComponent;

  private MedicalGuideContract.View2 view;

  /**
   * The model is created from appComponent.repositoryManager(), then gets its gson and application fields before
   * it is handed on.
   */
  private CheckModel provideModel() {
    return injectModel(
        CheckModel_Factory.newInstance(
            Preconditions.checkNotNull(
                appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
  }

  private CheckPresenter providePresenter() {
    // The model is built first and passed in together with the stored view, so each presenter gets
    // its own new model.
    return injectPresenter(
        CheckPresenter_Factory.newInstance(provideModel(), view));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  private CheckActivity injectActivity(CheckActivity instance) {
    // The activity only receives the presenter after injectPresenter has filled all four of its
    // fields.
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenter());
    return instance;
  }

  private CheckModel injectModel(CheckModel instance) {
    CheckModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    CheckModel_MembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fields are set after construction, so the presenter'Preconditions constructor must not depend on any of
   * these four.
   */
  private CheckPresenter injectPresenter(CheckPresenter instance) {
    CheckPresenter_MembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    CheckPresenter_MembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    CheckPresenter_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    CheckPresenter_MembersInjector.injectAppManager(
        instance,
        Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(CheckActivity activity) {
    // Any null app-wide service aborts the injection with NullPointerException before the
    // activity's presenter is set.
    injectActivity(activity);
  }

  private DaggerCheckComponent(Builder builder) {
    initialize(builder);
  }

  public static CheckComponent.CheckComponentBuilder builder() {
    return new Builder();
  }

  private static final class Builder implements CheckComponent.CheckComponentBuilder {
    private AppComponent appComponent;

    private MedicalGuideContract.View2 view;

    @Override
    public CheckComponent build() {
      // A null passed to a setter already threw earlier, so reaching here means that setter was
      // never called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            MedicalGuideContract.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerCheckComponent(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Fails fast on null; a later call replaces the stored value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(MedicalGuideContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }
}
