package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * 全部服务菜单的外层：data 按分组
 */
public class DataContainer implements Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }
}
