/*
 * Generic holder for one value of type T under the key children.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

public class Children<T> {

    private T children;

    public T getChildren() {
        return children;
    }

    public void setChildren(T children) {
        this.children = children;
    }
}
