package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.EmptyContractN;
import com.taltalio.healthxicheng.mvp.model.FastLoginModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 快捷登录页面module
 */
@Module
public abstract class FastLoginModule {

    /**
     * EmptyContractN.Model resolves to FastLoginModel; only one such binding per component.
     */
    @Binds
    //抽象方法证明了注入的对象是接口
    abstract EmptyContractN.Model bindModel(FastLoginModel fastLoginModel);
}
