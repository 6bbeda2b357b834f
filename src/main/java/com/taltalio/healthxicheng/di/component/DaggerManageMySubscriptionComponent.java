/*
 * Wires the subscription-management screen through a chain of providers. initialize wraps each
 * AppComponent accessor in a provider object, passes repository manager, gson and application to
 * the model factory, and passes model, view and four app-wide services to the presenter factory.
 * Both factories sit inside DoubleCheck, so a component creates its model and presenter lazily and
 * at most once. inject(activity) sets that single presenter on the activity; reusing one component
 * for several activities would share it. build() requires both the AppComponent and the
 * DataListContract view to be set.
 */
package com.taltalio.healthxicheng.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.taltalio.healthxicheng.contract.DataListContract;
import com.taltalio.healthxicheng.mvp.model.ManageMySubscriptionModel;
import com.taltalio.healthxicheng.mvp.model.ManageMySubscriptionModelFactory;
import com.taltalio.healthxicheng.mvp.presenter.ManageMySubscriptionPresenter;
import com.taltalio.healthxicheng.mvp.presenter.ManageMySubscriptionPresenter_Factory;
import com.taltalio.healthxicheng.mvp.ui.activity.ManageMySubscriptionActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerManageMySubscriptionComponent implements ManageMySubscriptionComponent {
  /**
   * Returns appComponent.repositoryManager() and is the first model factory argument.
   */
  private CacheProvider cacheProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Memoised, so repeated requests from the presenter factory reuse one model.
   */
  private Provider<ManageMySubscriptionModel> modelProvider;

  private Provider<DataListContract.View2> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Returns appComponent.imageLoader() and is the fifth presenter factory argument.
   */
  private ResponseErrorListenerProvider errorListenerProvider;

  /**
   * Returns appComponent.appManager() and is the last presenter factory argument.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Memoised, so one component hands out a single presenter.
   */
  private Provider<ManageMySubscriptionPresenter> presenterProvider;

  private void initialize(final Builder builder) {
    // Constructing these providers fetches nothing; app-wide services are looked up and
    // null-checked only when get() is first called.
    this.cacheProvider = new CacheProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The model factory goes through DoubleCheck.b before being stored, as the presenter factory does
    // below.
    this.modelProvider =
        DoubleCheck.provider(ManageMySubscriptionModelFactory.create(cacheProvider, gsonProvider, applicationProvider));
    // InstanceFactory.a wraps the builder'Preconditions view so it fits where a Provider is expected.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.errorListenerProvider = new ResponseErrorListenerProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // Order matters to the factory: model, view, rx error handler, application, image loader, app
    // manager; the raw cast removes the generic check on the model provider.
    this.presenterProvider =
        DoubleCheck.provider(
            ManageMySubscriptionPresenter_Factory.create(
                (Provider) modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                errorListenerProvider,
                repositoryManagerProvider));
  }

  private ManageMySubscriptionActivity injectActivity(ManageMySubscriptionActivity instance) {
    // The first get() creates the presenter, and the model along with it; later injections through
    // this component receive the same presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(ManageMySubscriptionActivity activity) {
    injectActivity(activity);
  }

  private DaggerManageMySubscriptionComponent(Builder builder) {
    initialize(builder);
  }

  public static ManageMySubscriptionComponent.ManageMySubscriptionComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Each nested provider forwards one app component method: repositoryManager(), gson(), application(),
   * rxErrorHandler(), imageLoader(), appManager().
   */
  private static class CacheProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    CacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // Looks the service up on every get(); a null throws NullPointerException carrying the fixed
      // message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResponseErrorListenerProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final AppComponent appComponent;

    ResponseErrorListenerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class Builder implements ManageMySubscriptionComponent.ManageMySubscriptionComponentBuilder {
    private AppComponent appComponent;

    private DataListContract.View2 view;

    @Override
    public ManageMySubscriptionComponent build() {
      // Setters already throw on null, so this only triggers when appComponent(...) or view(...)
      // was never called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            DataListContract.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerManageMySubscriptionComponent(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null fails immediately; a second call overwrites the first value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(DataListContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }
}
