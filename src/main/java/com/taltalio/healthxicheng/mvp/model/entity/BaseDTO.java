package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * 数据传输对象的基类：各对象共有的主键 id
 */
public class BaseDTO implements Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
