package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * 分页列表的通用外层
 */
public class Rows<T> implements Serializable {
    private T rows;
    private int total;

    public T getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
