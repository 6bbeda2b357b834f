/*
 * Builds the presenter graph for FullscreenImageActivity from providers instead of direct calls.
 * initialize creates one provider per AppComponent getter and wraps the view in InstanceFactory.
 * It then wraps first the model factory and then the presenter factory in DoubleCheck. Because of
 * DoubleCheck, the first inject call creates the model and presenter, and later calls on the same
 * component instance receive that same presenter. The nested provider classes read AppComponent
 * only when get() runs and null-check each result, so nothing is fetched from AppComponent until
 * the first injection.
 */
package com.taltalio.healthxicheng.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.taltalio.healthxicheng.contract.StubContractB;
import com.taltalio.healthxicheng.mvp.model.FullscreenImageModel;
import com.taltalio.healthxicheng.mvp.model.FullscreenImageModel_Factory;
import com.taltalio.healthxicheng.mvp.presenter.FullscreenImagePresenter;
import com.taltalio.healthxicheng.mvp.presenter.FullscreenImagePresenter_Factory;
import com.taltalio.healthxicheng.mvp.ui.activity.FullscreenImageActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fields hold providers rather than objects: the model and presenter providers cache their result,
 * while the others forward to AppComponent on every get().
 */
public final class FullscreenImageComponentImpl implements FullscreenImageComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<FullscreenImageModel> fullscreenImageModelProvider;

  private Provider<StubContractB.StubContractBView> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private Provider<FullscreenImagePresenter> fullscreenImagePresenterProvider;

  private FullscreenImageComponentImpl(Builder builder) {

    initialize(builder);
  }

  public static FullscreenImageComponent.Builder newBuilder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck caches the factory's result, so the model is constructed once per component and
    // reused by the presenter provider.
    this.fullscreenImageModelProvider =
        DoubleCheck.provider(FullscreenImageModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // InstanceFactory returns the same view object on each get(); builder.view is non-null because
    // build() checked it.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The presenter factory takes the model through its contract type, hence the raw provider
    this.fullscreenImagePresenterProvider =
        DoubleCheck.provider(
            FullscreenImagePresenter_Factory.create(
                (Provider) fullscreenImageModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(FullscreenImageActivity activity) {
    injectActivity(activity);
  }

  private FullscreenImageActivity injectActivity(FullscreenImageActivity instance) {
    // On the first call this get() creates the model and presenter and so triggers the
    // AppComponent reads; later calls just return the cached presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, fullscreenImagePresenterProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build(), and each setter rejects null itself.
   */
  private static final class Builder implements FullscreenImageComponent.Builder {
    private AppComponent appComponent;

    private StubContractB.StubContractBView view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(StubContractB.StubContractBView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public com.taltalio.healthxicheng.di.component.FullscreenImageComponent build() {
      // A missing dependency aborts with an IllegalStateException naming its type, with
      // AppComponent checked first.
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName()
                + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            StubContractB.StubContractBView.class.getCanonicalName()
                + " must be set");
      }
      return new FullscreenImageComponentImpl(this);
    }
  }

  /**
   * Forwards to AppComponent on each get() with no caching; a null result raises a
   * NullPointerException carrying the message below.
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

  /**
   * Same forwarding pattern as AppManagerProvider, applied to the image loader.
   */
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
   * Used by both the model factory and the presenter factory, so both receive their Application
   * from the same AppComponent getter.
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
   * Feeds only the model factory, so its get() runs when the cached model is first built.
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
