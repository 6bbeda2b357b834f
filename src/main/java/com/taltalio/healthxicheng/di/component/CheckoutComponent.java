/*
 * Dagger component interface for CheckoutActivity at activity scope. The builder must receive an
 * EmptyContractH.View2 and the AppComponent before build(). Inject then fills the activity from
 * CheckoutModule and the objects AppComponent exposes.
 */
package com.taltalio.healthxicheng.di.component;

import com.jess.arms.di.component.AppComponent;
import com.taltalio.healthxicheng.contract.EmptyContractH;
import com.taltalio.healthxicheng.di.module.CheckoutModule;
import com.taltalio.healthxicheng.mvp.ui.activity.CheckoutActivity;

/**
 * Injection point for CheckoutActivity, listing CheckoutModule and the AppComponent dependency.
 */
@com.jess.arms.di.scope.ActivityScope
@dagger.Component(
  dependencies = AppComponent.class,
  modules = CheckoutModule.class
)
public interface CheckoutComponent {
    void inject(CheckoutActivity activity);

    @dagger.Component.Builder
    interface CheckoutComponentBuilder {

        /**
         * BindsInstance binds this exact view object, so anything in CheckoutModule that asks for
         * EmptyContractH.View2 receives the activity's own view.
         */
        @dagger.BindsInstance
        CheckoutComponentBuilder view(EmptyContractH.View2 view);

        CheckoutComponentBuilder appComponent(AppComponent appComponent);
        CheckoutComponent build();
    }
}
