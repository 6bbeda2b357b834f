/*
 * Carries an evaluation form as a three-level tree: a list of items, each with a list of score
 * options, each with a list of selectable labels. Items also hold selection state (the checked
 * score and a looked-over flag), and labels hold a checked flag, so the same objects keep both the
 * received form and the user's choices. List getters return the stored references or null, while
 * title, type, description, remark, score and labelName map null to "".
 */
package com.taltalio.inquiry.bean;

import java.util.List;

public class EvaluateSummaryResponse {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        /**
         * An int that defaults to 0 when never set.
         */
        private int checkedScoreItem;
        private String content;
        private int itemId;
        private boolean isLookOver;
        private String title;
        private String type;
        private List<ScoresBean> scores;

        public int getCheckedScoreItem() {
            return checkedScoreItem;
        }

        public String getContent() {
            // Returned raw and may be null, unlike title and type, which fall back to "".
            return content;
        }

        public int getItemId() {
            return itemId;
        }

        public List<ScoresBean> getScores() {
            return scores;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        /**
         * Accessors follow the boolean property style, isLookOver() and setLookOver(), even though
         * the field itself is named isLookOver.
         */
        public boolean isLookOver() {
            return isLookOver;
        }

        // type "1" 表示星级评分
        public boolean isRatingBarType() {
            // The literal is on the left, so a null type gives false instead of throwing. Only the
            // exact string "1" matches; values such as " 1" or "01" also give false.
            return "1".equals(type);
        }

        public void setCheckedScoreItem(int checkedScoreItem) {
            this.checkedScoreItem = checkedScoreItem;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setLookOver(boolean lookOver) {
            isLookOver = lookOver;
        }

        public void setScores(List<ScoresBean> scores) {
            this.scores = scores;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One score option. getScore returns the score as a String with "" for null, so callers that
     * parse it as a number must handle the empty case.
     */
    public static class ScoresBean {
        private String description;
        private List<LabelsBean> labels;
        private String remark;
        private String score;
        private int scoreId;

        public String getDescription() {
            return description == null ? "" : description;
        }

        public List<LabelsBean> getLabels() {
            return labels;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public String getScore() {
            return score == null ? "" : score;
        }

        public int getScoreId() {
            return scoreId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLabels(List<LabelsBean> labels) {
            this.labels = labels;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setScoreId(int scoreId) {
            this.scoreId = scoreId;
        }
    }

    /**
     * A selectable label; checked starts false and changes only through setChecked.
     */
    public static class LabelsBean {
        private boolean checked;
        private int labelId;
        private String labelName;

        public int getLabelId() {
            return labelId;
        }

        public String getLabelName() {
            return labelName == null ? "" : labelName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }
}
