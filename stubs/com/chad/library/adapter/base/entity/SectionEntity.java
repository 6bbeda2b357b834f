package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BRVAH 2.9.x's SectionEntity: an item that is either a section header (with its
 * title) or a content row holding {@code t}.
 */
public abstract class SectionEntity<T> {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
