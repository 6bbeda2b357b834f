/*
 * Declares empty model and view marker interfaces extending the framework's IModel and IView.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface EmptyContractE {
    interface View2 extends IView {

    }

    interface Model extends IModel {

    }
}
