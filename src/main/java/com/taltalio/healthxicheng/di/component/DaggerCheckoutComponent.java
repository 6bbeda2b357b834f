/*
 * Creates the presenter for the checkout screen and sets it on the activity. A builder gathers the
 * AppComponent and an EmptyContractH view, and build() refuses to finish without both. Each
 * inject(activity) call builds a new model from the repository manager and sets its gson and
 * application through CheckoutModelMembersInjector. It then builds a presenter from that model and
 * the view and fills in its error handler, application, image loader and app manager before
 * handing it over. Since nothing is cached, each call returns a separate presenter and model.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.contract.EmptyContractH;
import com.taltalio.healthxicheng.mvp.model.CheckoutModel;
import com.taltalio.healthxicheng.mvp.model.CheckoutModelMembersInjector;
import com.taltalio.healthxicheng.mvp.model.CheckoutModel_Factory;
import com.taltalio.healthxicheng.mvp.presenter.CheckoutPresenter;
import com.taltalio.healthxicheng.mvp.presenter.CheckoutPresenter_Factory;
import com.taltalio.healthxicheng.mvp.presenter.CheckoutPresenter_MembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.CheckoutActivity;

import dagger.internal.Preconditions;

public final class DaggerCheckoutComponent implements CheckoutComponent {
  /**
   * Holds the app-wide component from the builder; each service is fetched from it again every
   * time a model or presenter is built.
   */
  private AppComponent appComponent;

  private EmptyContractH.View2 view;

  /**
   * The model is created from appComponent.repositoryManager(), then its gson and application fields are set
   * before it is used.
   */
  private CheckoutModel provideModel() {
    return injectModel(
        CheckoutModel_Factory.newInstance(
            Preconditions.checkNotNull(
                appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
  }

  private CheckoutPresenter providePresenter() {
    // Calls provideModel() on each request, so presenters never share a model.
    return injectPresenter(
        CheckoutPresenter_Factory.newInstance(provideModel(), view));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  private CheckoutActivity injectActivity(CheckoutActivity instance) {
    // injectPresenter finishes filling the presenter before the activity receives it.
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenter());
    return instance;
  }

  private CheckoutModel injectModel(CheckoutModel instance) {
    // Uses injectMGson and injectMApplication here, unlike the other model injectors; gson is set
    // before application, and a null from either accessor throws NullPointerException.
    CheckoutModelMembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    CheckoutModelMembersInjector.injectMApplication(
        instance,
        Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fields are set after construction, so the presenter'Preconditions constructor cannot rely on any of them.
   */
  private CheckoutPresenter injectPresenter(CheckoutPresenter instance) {
    CheckoutPresenter_MembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    CheckoutPresenter_MembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    CheckoutPresenter_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    CheckoutPresenter_MembersInjector.injectAppManager(
        instance,
        Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(CheckoutActivity activity) {
    // Fails with NullPointerException if any app-wide service is null.
    injectActivity(activity);
  }

  private DaggerCheckoutComponent(Builder builder) {
    initialize(builder);
  }

  public static CheckoutComponent.CheckoutComponentBuilder builder() {
    return new Builder();
  }

  private static final class Builder implements CheckoutComponent.CheckoutComponentBuilder {
    private AppComponent appComponent;

    private EmptyContractH.View2 view;

    @Override
    public CheckoutComponent build() {
      // Setters reject null themselves, so these checks only fire when a setter was skipped.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            EmptyContractH.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerCheckoutComponent(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Stores the view; build() checks it as the view.
     */
    @Override
    public Builder view(EmptyContractH.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }
}
