package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * 带 data 字段的通用外层
 */
public class Data<T> implements Serializable {
    private T data;

    public T getData() {
        return data;
    }
}
