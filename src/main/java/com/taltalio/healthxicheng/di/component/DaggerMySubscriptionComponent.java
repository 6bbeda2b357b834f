/*
 * Supplies MySubscriptionActivity with a MySubscriptionPresenter through a chain of providers set
 * up once when the component is built. initialize() wraps each AppComponent service in a small
 * provider class, feeds the repository manager, Gson and Application providers into a memoized
 * model provider, and feeds that model, the bound view and the remaining service providers into a
 * memoized presenter provider. inject() asks the presenter provider for its instance and stores it
 * in the activity's mPresenter. Because model and presenter are memoized, every activity injected
 * by the same component instance shares one presenter and one model.
 */
package com.taltalio.healthxicheng.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.taltalio.healthxicheng.contract.MyMenuContract;
import com.taltalio.healthxicheng.mvp.model.MySubscriptionModel;
import com.taltalio.healthxicheng.mvp.model.MySubscriptionModelFactory;
import com.taltalio.healthxicheng.mvp.presenter.MySubscriptionPresenter;
import com.taltalio.healthxicheng.mvp.presenter.MySubscriptionPresenterFactory;
import com.taltalio.healthxicheng.mvp.ui.activity.MySubscriptionActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMySubscriptionComponent implements MySubscriptionComponent {
  /**
   * Yields the repository manager from the AppComponent; the other AppComponent-backed provider
   * fields below work the same way for their own service.
   */
  private Provider<IRepositoryManager> extrasProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Memoized by DoubleCheck, so the model is built at most once per component instance.
   */
  private Provider<MySubscriptionModel> modelProvider;

  private Provider<MyMenuContract.View2> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> cacheProvider;

  /**
   * Also memoized: the first get() builds the presenter and later get() calls return that same
   * object.
   */
  private Provider<MySubscriptionPresenter> presenterProvider;

  private DaggerMySubscriptionComponent(Builder builder) {
    initialize(builder);
  }

  public static MySubscriptionComponent.MySubscriptionBuilder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before it is passed to a factory that captures
   * it, or the factory would hold null. Only providers are created here; no service is fetched
   * from the AppComponent until the first get().
   */
  private void initialize(final Builder builder) {
    this.extrasProvider = new ExtrasProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The model factory receives providers, not values, so the repository manager, Gson and
    // Application are read only when the model is first requested.
    this.modelProvider =
        DoubleCheck.provider(
            MySubscriptionModelFactory.create(
                extrasProvider, gsonProvider, applicationProvider));
    // Wraps the already-checked view so it can go where a provider is expected; get() returns that
    // same view every time.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.cacheProvider = new CacheProvider(builder.appComponent);
    // applicationProvider is shared with the model factory; since it is not memoized, each get()
    // calls application() again.
    this.presenterProvider =
        DoubleCheck.provider(
            MySubscriptionPresenterFactory.create(
                (Provider) modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                cacheProvider));
  }

  private MySubscriptionActivity injectMySubscriptionActivity(MySubscriptionActivity instance) {
    // The first call triggers creation of the model and then the presenter; later calls on this
    // component reuse both.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(MySubscriptionActivity activity) {
    injectMySubscriptionActivity(activity);
  }

  private static final class Builder implements MySubscriptionComponent.MySubscriptionBuilder {
    private AppComponent appComponent;

    private MyMenuContract.View2 view;

    @Override
    public MySubscriptionComponent build() {
      // Both values are required; the AppComponent check runs first, so its message is the one
      // seen when both are missing.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            MyMenuContract.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerMySubscriptionComponent(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Rejects null immediately; a second call replaces the stored value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(MyMenuContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * The null check runs on each get() rather than at build(), so a null application surfaces only
   * when the model or presenter is first created.
   */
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

  /**
   * Supplies the app manager to the presenter factory; checked for null each time get() runs.
   */
  private static class CacheProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    CacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the repository manager to the model factory; a null result throws
   * NullPointerException with the quoted message.
   */
  private static class ExtrasProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    ExtrasProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies Gson to the model factory, checked on each get().
   */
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

  /**
   * Supplies the image loader to the presenter factory, checked on each get().
   */
  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the error handler to the presenter factory; a null result fails only when the
   * presenter is first built.
   */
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
}
