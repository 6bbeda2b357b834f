/*
 * Serializable pair made of one top-level Feedback and a list of ChildFeedback entries. The
 * accessors pass the stored references through without copying.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class FeedbackDetail implements Serializable {
    private Feedback bsFeedback;
    private List<ChildFeedback> list;

    public Feedback getBsFeedback() {
        return bsFeedback;
    }

    public List<ChildFeedback> getList() {
        return list;
    }

    public void setBsFeedback(Feedback bsFeedback) {
        this.bsFeedback = bsFeedback;
    }

    public void setList(List<ChildFeedback> list) {
        this.list = list;
    }
}
