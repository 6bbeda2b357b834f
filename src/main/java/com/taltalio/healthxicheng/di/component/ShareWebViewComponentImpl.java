/*
 * Builds the presenter for ShareWebViewActivity and stores it in the activity. The Builder must
 * receive the AppComponent and a StubContractDView before build() accepts them. Each inject call
 * creates a model from the repository manager, then sets its Gson and application through
 * injectMGson and injectMApplication. It then creates a presenter from the model and view and
 * gives it an error handler, application, image loader and app manager. New model and presenter
 * instances are made on every call.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.contract.StubContractD;
import com.taltalio.healthxicheng.mvp.model.ShareWebViewModel;
import com.taltalio.healthxicheng.mvp.model.ShareWebViewModelFactory;
import com.taltalio.healthxicheng.mvp.model.ShareWebViewModelMembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.ShareWebViewPresenter;
import com.taltalio.healthxicheng.mvp.presenter.ShareWebViewPresenter_Factory;
import com.taltalio.healthxicheng.mvp.presenter.ShareWebViewPresenter_MembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.ShareWebViewActivity;
import dagger.internal.Preconditions;

public final class ShareWebViewComponentImpl implements ShareWebViewComponent {
  /**
   * Queried anew for every dependency on every inject call; nothing is stored from it.
   */
  private AppComponent appComponent;

  private StubContractD.StubContractDView view;

  private ShareWebViewComponentImpl(Builder builder) {

    initialize(builder);
  }

  /**
   * Private constructor means this is the only way to create an instance.
   */
  public static ShareWebViewComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Built from appComponent.repositoryManager() and then field-injected. A null from repositoryManager() fails here with
   * NullPointerException, not later inside the model.
   */
  private ShareWebViewModel getShareWebViewModel() {
    return injectShareWebViewModel(
        ShareWebViewModelFactory.newInstance(
            Preconditions.checkNotNull(
                appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Builds the model first, then passes it and the shared view into the presenter factory.
   */
  private ShareWebViewPresenter getShareWebViewPresenter() {
    return injectShareWebViewPresenter(
        ShareWebViewPresenter_Factory.newInstance(
            getShareWebViewModel(), view));
  }

  /**
   * Runs after build() has verified both values, so neither field is null.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
  }

  @Override
  public void inject(ShareWebViewActivity sharedWebviewActivity) {
    injectShareWebViewActivity(sharedWebviewActivity);
  }

  /**
   * Places the new presenter in the activity's presenter field via the base activity injector.
   */
  private ShareWebViewActivity injectShareWebViewActivity(ShareWebViewActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getShareWebViewPresenter());
    return instance;
  }

/**
 * Gson goes in before application. A null from either getter throws and leaves the model only
 * partly filled.
 */
private ShareWebViewModel injectShareWebViewModel(ShareWebViewModel instance) {
    ShareWebViewModelMembersInjector.injectMGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    ShareWebViewModelMembersInjector.injectMApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A null from any getter stops the sequence at that point, and the partly set presenter is
   * discarded.
   */
  private ShareWebViewPresenter injectShareWebViewPresenter(ShareWebViewPresenter instance) {
    ShareWebViewPresenter_MembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    ShareWebViewPresenter_MembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    ShareWebViewPresenter_MembersInjector.injectImageLoader(
        instance,
        Preconditions.checkNotNull(
            appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    ShareWebViewPresenter_MembersInjector.injectAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Builder implements ShareWebViewComponent.Builder {
    private AppComponent appComponent;

    private StubContractD.StubContractDView view;

    @Override
    public ShareWebViewComponent build() {
      // Checked before the view, so when both are missing the AppComponent message is the one
      // reported.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            StubContractD.StubContractDView.class.getCanonicalName() + " must be set");
      }
      return new ShareWebViewComponentImpl(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null throws NullPointerException here rather than at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Stores the view. Null is rejected here with NullPointerException.
     */
    @Override
    public Builder view(StubContractD.StubContractDView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }
}
