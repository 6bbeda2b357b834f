/*
 * Declares an empty view and model pair with no methods of their own, extending only IView and
 * IModel.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface StubContractC {
    interface StubContractCView extends IView {

    }

    interface StubContractCModel extends IModel {
    }
}
