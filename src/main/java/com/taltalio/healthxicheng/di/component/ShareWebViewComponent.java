/*
 * Declares an activity-scoped component that injects ShareWebViewActivity from AppComponent
 * services and ShareWebViewModule bindings.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.taltalio.healthxicheng.contract.StubContractD;
import com.taltalio.healthxicheng.di.module.ShareWebViewModule;
import com.taltalio.healthxicheng.mvp.ui.activity.ShareWebViewActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ShareWebViewModule.class)
public interface ShareWebViewComponent {
    void inject(ShareWebViewActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Makes the given StubContractD.StubContractDView available as a binding to the module and
         * the activity's dependencies.
         */
        @BindsInstance
        ShareWebViewComponent.Builder view(StubContractD.StubContractDView view);

        /**
         * The AppComponent dependency must be set before build(), otherwise build() fails.
         */
        ShareWebViewComponent.Builder appComponent(AppComponent appComponent);

        ShareWebViewComponent build();
    }
}
