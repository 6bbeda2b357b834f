/*
 * Builds the presenter for SwiftFragment and stores it in the fragment. It follows the same path
 * as the activity components, but the last step goes through the base fragment injector instead.
 * The Builder must receive the AppComponent and a StubContractFView before build(). Each inject
 * call makes a model from the repository manager and sets its Gson and application. A presenter is
 * made from the model and view, given error handler, application, image loader and app manager,
 * and then set on the fragment. Nothing is reused between calls.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.taltalio.healthxicheng.contract.StubContractF;
import com.taltalio.healthxicheng.mvp.model.SwiftFragmentModel;
import com.taltalio.healthxicheng.mvp.model.SwiftFragmentModelFactory;
import com.taltalio.healthxicheng.mvp.model.SwiftFragmentModelMembersInjector;
import com.taltalio.healthxicheng.mvp.presenter.SwiftFragmentPresenter;
import com.taltalio.healthxicheng.mvp.presenter.SwiftFragmentPresenter_Factory;
import com.taltalio.healthxicheng.mvp.presenter.SwiftFragmentPresenterMembersInjector;
import com.taltalio.healthxicheng.mvp.ui.fragment.SwiftFragment;
import dagger.internal.Preconditions;

public final class SwiftFragmentComponentImpl implements SwiftFragmentComponent {

    /**
     * All shared objects come from here; it is set once in initialize and non-null after a
     * successful build().
     */
    private AppComponent appComponent;

    /**
     * One view instance, reused by each presenter this component builds.
     */
    private StubContractF.StubContractFView view;

    private SwiftFragmentComponentImpl(Builder builder) {

        initialize(builder);
    }

    /**
     * The constructor is private, so components are only created through this builder.
     */
    public static SwiftFragmentComponent.Builder builder() {
        return new Builder();
    }

    /**
     * appComponent.repositoryManager() must be non-null. The model then receives Gson and application by setter
     * after construction.
     */
    private SwiftFragmentModel getSwiftFragmentModel() {
        return injectSwiftFragmentModel(
                SwiftFragmentModelFactory.newInstance(
                        Preconditions.checkNotNull(
                                appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
    }

    /**
     * The model comes first, so failures in its dependencies surface before the presenter is
     * constructed.
     */
    private SwiftFragmentPresenter getSwiftFragmentPresenter() {
        return injectSwiftFragmentPresenter(
                SwiftFragmentPresenter_Factory.newInstance(
                        getSwiftFragmentModel(), view));
    }

    /**
     * build() rejected nulls beforehand, so these fields are safe to dereference later.
     */
    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    /**
     * The fragment is modified in place, so the instance returned by injectSwiftFragment is not
     * used.
     */
    @Override
    public void inject(SwiftFragment fragment) {
        injectSwiftFragment(fragment);
    }

    private SwiftFragment injectSwiftFragment(SwiftFragment instance) {
        // Uses the fragment injector, not the activity one, to set the fragment's presenter field.
        // Each call creates a new presenter.
        BaseFragment_MembersInjector.injectMPresenter(instance, getSwiftFragmentPresenter());
        return instance;
    }

    /**
     * Gson is applied before application. A null gson() throws before setApplication runs, and the
     * model is discarded.
     */
    private SwiftFragmentModel injectSwiftFragmentModel(SwiftFragmentModel instance) {
        SwiftFragmentModelMembersInjector.setGson(
                instance,
                Preconditions.checkNotNull(
                        appComponent.gson(), "Cannot return null from a non-@Nullable component method"));
        SwiftFragmentModelMembersInjector.setApplication(
                instance,
                Preconditions.checkNotNull(
                        appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The four setters run in this order. A null from a later getter leaves the earlier fields set
     * on a presenter that is never returned.
     */
    private SwiftFragmentPresenter injectSwiftFragmentPresenter(SwiftFragmentPresenter instance) {
        SwiftFragmentPresenterMembersInjector.injectErrorHandler(
                instance,
                Preconditions.checkNotNull(
                        appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        SwiftFragmentPresenterMembersInjector.injectApplication(
                instance,
                Preconditions.checkNotNull(
                        appComponent.application(), "Cannot return null from a non-@Nullable component method"));
        SwiftFragmentPresenterMembersInjector.injectImageLoader(
                instance,
                Preconditions.checkNotNull(
                        appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method"));
        SwiftFragmentPresenterMembersInjector.injectAppManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private static final class Builder implements SwiftFragmentComponent.Builder {
        private AppComponent appComponent;

        private StubContractF.StubContractFView view;

        @Override
        public SwiftFragmentComponent build() {
            // Checking appComponent first means its message is reported when neither value was
            // supplied.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(
                        StubContractF.StubContractFView.class.getCanonicalName() + " must be set");
            }
            return new SwiftFragmentComponentImpl(this);
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // A null argument fails here with NullPointerException, not later in build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Stores the view. Null is rejected at once by checkNotNull, so build() only fails on the
         * view when this setter was never called.
         */
        @Override
        public Builder view(StubContractF.StubContractFView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
