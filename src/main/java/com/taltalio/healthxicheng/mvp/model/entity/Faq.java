/*
 * Serializable FAQ entry that links a question and answer to a category through cateId. It carries
 * an integer sort key for ordering within the category.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

public class Faq implements Serializable {

    private String cateId;
    private String id;
    private String detailStatus;
    private String question;
    private String answer;
    /**
     * sort is a primitive int, so an entry whose sort was never set reads 0 and orders alongside
     * any real 0.
     */
    private int sort;

    public String getAnswer() {
        return answer;
    }

    public String getCateId() {
        return cateId;
    }

    public String getDetailStatus() {
        return detailStatus;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public int getSort() {
        return sort;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setDetailStatus(String detailStatus) {
        this.detailStatus = detailStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
