/*
 * Supplies SearchActivity with a SearchPresenter built through providers. initialize wires the
 * AppComponent-backed providers, caches the SearchModel factory with DoubleCheck, wraps the given
 * MedicalIndexView with InstanceFactory, and then builds a cached presenter factory on top of
 * them. The model and presenter are created lazily on the first inject call and reused by every
 * later inject on the same component instance. Each nested provider class calls one AppComponent
 * getter per get() and rejects a null result, so AppComponent is untouched until an activity is
 * injected.
 */
package com.taltalio.healthxicheng.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.taltalio.healthxicheng.contract.MedicalIndexContract;
import com.taltalio.healthxicheng.mvp.model.SearchModel;
import com.taltalio.healthxicheng.mvp.model.SearchModel_Factory;
import com.taltalio.healthxicheng.mvp.presenter.SearchPresenter;
import com.taltalio.healthxicheng.mvp.presenter.SearchPresenterFactory;
import com.taltalio.healthxicheng.mvp.ui.activity.SearchActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Cached providers (model, presenter) and forwarding providers (everything taken from
 * AppComponent) sit side by side; only the first two keep an object between calls.
 */
public final class SearchComponentImpl implements SearchComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<SearchModel> searchModelProvider;

  private Provider<MedicalIndexContract.MedicalIndexView> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private Provider<SearchPresenter> searchPresenterProvider;

  private SearchComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static SearchComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Wrapped in DoubleCheck so one SearchModel serves the lifetime of this component instead of a
    // new one per request.
    this.searchModelProvider =
        DoubleCheck.provider(SearchModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // builder.view was already checked for null in build(), and InstanceFactory hands back this
    // same object every time.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The presenter factory takes the model through its contract type, hence the raw provider
    this.searchPresenterProvider =
        DoubleCheck.provider(
            SearchPresenterFactory.create(
                (Provider) searchModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(SearchActivity activity) {
    injectActivity(activity);
  }

  private SearchActivity injectActivity(SearchActivity instance) {
    // The first get() builds the model and presenter, reading repository manager, Gson,
    // Application and the other objects from AppComponent; later calls return the cached
    // presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, searchPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs; each setter throws on null, and build() throws if either was
   * never set.
   */
  private static final class Builder implements SearchComponent.Builder {
    private AppComponent appComponent;

    private com.taltalio.healthxicheng.contract.MedicalIndexContract.MedicalIndexView view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(com.taltalio.healthxicheng.contract.MedicalIndexContract.MedicalIndexView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public com.taltalio.healthxicheng.di.component.SearchComponent build() {
      // The AppComponent check comes first, so its name is the one reported when both inputs are
      // missing.
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName()
                + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            com.taltalio.healthxicheng.contract.MedicalIndexContract.MedicalIndexView.class.getCanonicalName()
                + " must be set");
      }
      return new SearchComponentImpl(this);
    }
  }

  /**
   * No caching: every get() asks AppComponent again and fails with a NullPointerException on null.
   */
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to the model factory, so Gson is read only when the cached model is first built.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the model and presenter factories, so both get their Application from the same
   * getter.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(),
          "Cannot return null from a non-@Nullable component method");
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
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the model factory uses this provider, so it is read once per component through the cached
   * model.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
