package com.taltalio.healthxicheng.di.component;

import com.jess.arms.b.a.a_2;
import com.taltalio.healthxicheng.contract.FeedbackContract;
import com.taltalio.healthxicheng.di.module.FeedbackListModule;
import com.taltalio.healthxicheng.mvp.ui.activity.FeedbackListActivity;

@com.jess.arms.b.c.a_2
@f.d_2(dependencies = a_2.class,modules = FeedbackListModule.class)
public interface FeedbackListComponent2 {
    /**
     * Fills the given activity's injected members from FeedbackListModule and the app component
     * handed to the builder.
     */
    void inject(FeedbackListActivity activity);

    @f.d_2.a_2
    interface Builder{

        FeedbackListComponent2.Builder appComponent(a_2 appComponent);

        /**
         * The view is passed straight to the builder rather than through a module.
         */
        @f.b_2
        FeedbackListComponent2.Builder view(FeedbackContract.FeedbackView view);

        FeedbackListComponent2 build();
    }
}
