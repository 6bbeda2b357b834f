/*
 * Requests for NetHospitalContract.Model resolve to MineModel, which must implement that interface
 * for the module to compile.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.NetHospitalContract;
import com.taltalio.healthxicheng.mvp.model.MineModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 我的页面module
 */
@Module
public abstract class MineModule {

    @Binds
    //抽象方法证明了注入的对象是接口
    abstract NetHospitalContract.Model bindModel(MineModel mineModel);
}
