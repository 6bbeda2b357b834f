/*
 * Provides NoticeActivity's presenter without any provider objects or caching. The Builder stores
 * an AppComponent and a view, and each inject() builds a new NoticeModel and a new
 * NoticePresenter. The model comes from the repository manager, then receives gson and the
 * application by setter injection. The presenter comes from that model and the view, then receives
 * an error handler, the application, an image loader and an app manager. Every AppComponent getter
 * is queried again on each inject().
 */
package com.taltalio.healthxicheng.di.component;

import com.taltalio.healthxicheng.contract.NoticeContract;
import com.taltalio.healthxicheng.mvp.model.NoticeModel;
import com.taltalio.healthxicheng.mvp.model.NoticeModelFactory;
import com.taltalio.healthxicheng.mvp.model.NoticeModelMembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.NoticePresenter;
import com.taltalio.healthxicheng.mvp.presenter.NoticePresenterFactory;
import com.taltalio.healthxicheng.mvp.presenter.NoticePresenterMembersInjector;
import com.taltalio.healthxicheng.mvp.ui.activity.NoticeActivity;

import dagger.internal.Preconditions;

public final class NoticeComponentImpl implements NoticeComponent {
  private com.jess.arms.di.component.AppComponent appComponent;

  /**
   * Holds the NoticeContract.View2 given to Builder.view(), and it becomes the second argument of
   * NoticePresenterFactory.newInstance.
   */
  private NoticeContract.View2 module;

  public static NoticeComponent.NoticeComponentBuilder builder() {
    return new Builder();
  }

  /**
   * appComponent.repositoryManager() is asked again on every call. A null result throws NullPointerException with
   * the message below and never reaches the factory.
   */
  private NoticeModel createModel() {
    return injectModel(
        NoticeModelFactory.provideNewInstance(
            Preconditions.checkNotNull(
                appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * createModel() must run first because the factory takes the finished model. Since nothing is
   * cached, each call yields a new model and presenter pair.
   */
  private NoticePresenter createPresenter() {
    return injectPresenter(
        NoticePresenterFactory.newInstance(createModel(), this.module));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.module = builder.module;
  }

  private NoticeActivity injectActivity(NoticeActivity instance) {
    // Injecting two activities produces two presenters and two models. A single inject reads
    // application() twice, once in injectModel and once in injectPresenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, this.createPresenter());
    return instance;
  }

  /**
   * gson and the application are assigned only after provideNewInstance has returned the model, in
   * that order.
   */
  private NoticeModel injectModel(NoticeModel instance) {
    NoticeModelMembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    NoticeModelMembersInjector.injectApplication(
        instance,
        Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets four members in a fixed order. If one getter returns null, the NullPointerException skips
   * the remaining setters and the presenter never reaches the activity.
   */
  private NoticePresenter injectPresenter(NoticePresenter instance) {
    NoticePresenterMembersInjector.setErrorHandler(
        instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    NoticePresenterMembersInjector.setApplication(
        instance,
        Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    NoticePresenterMembersInjector.setImageLoader(
        instance,
        Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
    NoticePresenterMembersInjector.setAppManager(
        instance,
        Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(NoticeActivity activity) {
    injectActivity(activity);
  }

  private NoticeComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * build() here only stores the two values for initialize(), without creating any providers.
   */
  private static final class Builder implements NoticeComponent.NoticeComponentBuilder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private NoticeContract.View2 module;

    @Override
    public NoticeComponent build() {
      // Example: calling builder().view(v).build() without appComponent() throws
      // IllegalStateException naming AppComponent's canonical class followed by " must be set".
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        throw new IllegalStateException(NoticeContract.View2.class.getCanonicalName() + " must be set");
      }
      return new NoticeComponentImpl(this);
    }

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(NoticeContract.View2 view) {
      // A null view throws NullPointerException immediately. The value is stored in module, which
      // is what build() checks.
      this.module = Preconditions.checkNotNull(view);
      return this;
    }
  }
}
