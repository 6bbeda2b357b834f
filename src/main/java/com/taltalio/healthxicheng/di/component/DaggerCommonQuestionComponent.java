package com.taltalio.healthxicheng.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.taltalio.healthxicheng.contract.FaqContract;
import com.taltalio.healthxicheng.mvp.model.CommonQuestionModel;
import com.taltalio.healthxicheng.mvp.model.CommonQuestionModelFactory;
import com.taltalio.healthxicheng.mvp.presenter.CommonQuestionPresenter;
import com.taltalio.healthxicheng.mvp.presenter.CommonQuestionPresenter_Factory;
import com.taltalio.healthxicheng.mvp.ui.activity.CommonQuestionActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * CommonQuestionComponent as Dagger would generate it: the model and the presenter are made once per component.
 */
public final class DaggerCommonQuestionComponent implements CommonQuestionComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<CommonQuestionModel> modelProvider;

  private Provider<FaqContract.View2> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<CommonQuestionPresenter> presenterProvider;

  private DaggerCommonQuestionComponent(Builder builder) {
    initialize(builder);
  }

  public static CommonQuestionComponent.CommonQuestionComponentBuilder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    this.repositoryManagerProvider = () -> Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    this.gsonProvider = () -> Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    this.applicationProvider = () -> Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    this.modelProvider = DoubleCheck.provider(CommonQuestionModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = () -> Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    this.imageLoaderProvider = () -> Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    this.appManagerProvider = () -> Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    this.presenterProvider = DoubleCheck.provider(CommonQuestionPresenter_Factory.create((Provider) modelProvider, viewProvider,
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(CommonQuestionActivity activity) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  private static final class Builder implements CommonQuestionComponent.CommonQuestionComponentBuilder {
    private AppComponent appComponent;

    private FaqContract.View2 view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(FaqContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CommonQuestionComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(FaqContract.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommonQuestionComponent(this);
    }
  }
}
