package com.taltalio.inquiry.uikit.common.ui.recyclerview.entity;

/**
 * Stand-in for the NIM UI kit's own copy of BRVAH (the kit ships it under its package): SectionEntity is
 * the BRVAH stand-in's section item under the kit's name.
 */
public abstract class SectionEntity<T> extends com.chad.library.adapter.base.entity.SectionEntity<T> {

    public SectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionEntity(T t) {
        super(t);
    }
}
