/*
 * Bundles a content string, an item id, a list of integer labels, a score id and a type string.
 * The int ids start at 0, and the list and strings start as null until their setters run.
 */
package com.taltalio.inquiry.bean;

import java.util.List;

public class CheckedEvaEntity {
    private String content;
    private int itemId;
    private List<Integer> labels;
    private int scoreId;
    private String type;

    public String getContent() {
        return content;
    }

    public int getItemId() {
        return itemId;
    }

    public List<Integer> getLabels() {
        return labels;
    }

    public int getScoreId() {
        return scoreId;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setLabels(List<Integer> labels) {
        this.labels = labels;
    }

    public void setScoreId(int scoreId) {
        this.scoreId = scoreId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
