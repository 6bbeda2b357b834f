/*
 * Supplies FunctionIntroListActivity with a presenter built from an AppComponent and a
 * VersionListContract.VersionListView. The builder, reached through builder() and then
 * setAppComponent and setView, refuses to build until both inputs are present. initialize layers
 * providers: thin adapters that read one AppComponent object per get, a DoubleCheck-cached model
 * provider fed by three of them, and a DoubleCheck-cached presenter provider fed by the model, the
 * view and the rest. Nothing is read from the AppComponent until inject first pulls the presenter.
 * Every later inject on the same component receives that same presenter.
 */
package com.taltalio.healthxicheng.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.taltalio.healthxicheng.mvp.model.FunctionIntroListModel;
import com.taltalio.healthxicheng.mvp.model.FunctionIntroListModelFactory;
import com.taltalio.healthxicheng.mvp.presenter.FunctionIntroListPresenter;
import com.taltalio.healthxicheng.mvp.presenter.FunctionIntroListPresenter_Factory;
import com.taltalio.healthxicheng.mvp.ui.activity.FunctionIntroListActivity;
import com.taltalio.healthxicheng.contract.VersionListContract;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerFunctionIntroListComponent implements FunctionIntroListComponent {
  private CacheProvider cacheProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * One model per component: DoubleCheck keeps the first instance the factory returns.
   */
  private Provider<FunctionIntroListModel> functionIntroListModelProvider;

  /**
   * Backed by InstanceFactory, so it always yields the object given to setView.
   */
  private Provider<VersionListContract.VersionListView> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  /**
   * Cached like the model provider. This is the only provider that inject reads directly.
   */
  private Provider<FunctionIntroListPresenter> functionIntroListPresenterProvider;

  /**
   * initialize runs inside the constructor, after build has checked both inputs.
   */
  private DaggerFunctionIntroListComponent(Builder builder) {
    initialize(builder);
  }

  public static FunctionIntroListComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.cacheProvider = new CacheProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Model dependencies are the repository manager, Gson and Application, each fetched only when
    // the cached model is first built.
    this.functionIntroListModelProvider =
        DoubleCheck.provider(
            FunctionIntroListModelFactory.create(
                cacheProvider, gsonProvider, applicationProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The same applicationProvider instance feeds both this factory and the model factory. The
    // model provider is cast to a raw Provider, which is what the unchecked suppression covers.
    this.functionIntroListPresenterProvider =
        DoubleCheck.provider(
            FunctionIntroListPresenter_Factory.create(
                (Provider) functionIntroListModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  /**
   * For example, inject(a1) followed by inject(a2) on one component sets both activities'
   * mPresenter to the identical presenter, because the DoubleCheck wrapper returns its first
   * result.
   */
  private FunctionIntroListActivity injectFunctionIntroListActivity(
      FunctionIntroListActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, functionIntroListPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(FunctionIntroListActivity activity) {
    injectFunctionIntroListActivity(activity);
  }

  /**
   * The setters are named setAppComponent and setView, matching the
   * FunctionIntroListComponent.Builder interface implemented here.
   */
  private static final class Builder implements FunctionIntroListComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private VersionListContract.VersionListView view;

    @Override
    public FunctionIntroListComponent build() {
      // Unset inputs are caught here with an IllegalStateException carrying the missing type's
      // canonical name.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            VersionListContract.VersionListView.class.getCanonicalName() + " must be set");
      }
      return new DaggerFunctionIntroListComponent(this);
    }

    @Override
    public Builder setAppComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // A null is rejected immediately with a NullPointerException, and a second call replaces the
      // earlier value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setView(VersionListContract.VersionListView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Adapts the AppComponent to a Provider. It stores only the component reference and never
   * caches, so each get repeats the lookup.
   */
  private static class CacheProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    CacheProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // Turns a null repository manager into a NullPointerException with this message at lookup
      // time.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
