/*
 * Declares a view and a model interface that add no methods beyond IView and IModel.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface StubContractF {
    interface StubContractFView extends IView {

    }

    interface StubContractFModel extends IModel {
    }
}
