/*
 * Builds the presenter for the phone-change screen and hands it to the activity. A Builder
 * collects the app-wide AppComponent and a view, and build() rejects either one if it is missing;
 * the component then copies both into its own fields. Each inject(activity) call makes a new model
 * from the repository manager and fills its gson and application. It builds a presenter from that
 * model and the stored view, fills the presenter's error handler, application, image loader and
 * app manager, and only then sets it on the activity. Nothing is cached, so two inject calls give
 * two separate presenters and models.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.contract.EmptyContractO;
import com.taltalio.healthxicheng.mvp.model.ChangePhoneModel;
import com.taltalio.healthxicheng.mvp.model.ChangePhoneModel_Factory;
import com.taltalio.healthxicheng.mvp.model.ChangePhoneModel_MembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.ChangePhonePresenter;
import com.taltalio.healthxicheng.mvp.presenter.ChangePhonePresenter_Factory;
import com.taltalio.healthxicheng.mvp.presenter.ChangePhonePresenter_MembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.ChangePhoneActivity;

import dagger.internal.Preconditions;

public final class DaggerChangePhoneComponent implements ChangePhoneComponent {
  /**
   * Set once in initialize; every provide and inject method reads app-wide services through it
   * again on each call rather than keeping them.
   */
  private AppComponent appComponent;

  private EmptyContractO.View2 view;

  /**
   * The model is created from appComponent.repositoryManager(), then its gson and application fields are set
   * before anyone sees it.
   */
  private ChangePhoneModel provideModel() {
    return injectModel(
        ChangePhoneModel_Factory.newInstance(
            Preconditions.checkNotNull(
                appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
  }

  private ChangePhonePresenter providePresenter() {
    // provideModel() runs before the presenter exists, so a null repository manager, gson or
    // application throws before any presenter is created.
    return injectPresenter(
        ChangePhonePresenter_Factory.newInstance(provideModel(), view));
  }

  private void initialize(final Builder builder) {
    // The component keeps its own references, so calling the builder's setters again after build()
    // does not change an already-built component.
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  /**
   * The presenter is passed to the activity through BaseActivity_MembersInjector.c only after all its fields are filled.
   */
  private ChangePhoneActivity injectActivity(ChangePhoneActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenter());
    return instance;
  }

  private ChangePhoneModel injectModel(ChangePhoneModel instance) {
    ChangePhoneModel_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    ChangePhoneModel_MembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fields are set after construction, so the presenter'Preconditions constructor must not rely on the error
   * handler, application, image loader or app manager.
   */
  private ChangePhonePresenter injectPresenter(ChangePhonePresenter instance) {
    ChangePhonePresenter_MembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    ChangePhonePresenter_MembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    ChangePhonePresenter_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    ChangePhonePresenter_MembersInjector.injectAppManager(
        instance,
        Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(ChangePhoneActivity activity) {
    // A null from any app-wide accessor makes Preconditions.checkNotNull throw
    // NullPointerException, and the activity is then left without a presenter.
    injectActivity(activity);
  }

  private DaggerChangePhoneComponent(Builder builder) {
    initialize(builder);
  }

  public static ChangePhoneComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ChangePhoneComponent.Builder {
    private AppComponent appComponent;

    private EmptyContractO.View2 view;

    @Override
    public ChangePhoneComponent build() {
      // A setter given null has already thrown NullPointerException, so these checks only catch a
      // setter that was never called before build().
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            EmptyContractO.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangePhoneComponent(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once; calling the setter twice keeps the last value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(EmptyContractO.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }
}
