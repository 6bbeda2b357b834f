/*
 * Empty Serializable base, so subclasses such as CardRecord and Check can be serialized.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

public class BaseBean implements Serializable{
    public BaseBean() {
    }
}
