package com.taltalio.inquiry.bean;

import java.util.List;

/**
 * 查看评价：评价项列表
 */
public class EvaluateLookOverResponse {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String type;
        private int itemId;
        private String title;
        private int score;
        private int scoreId;
        private String description;
        private List<EvaluateSummaryResponse.LabelsBean> labels;
        private String remark;
        private String content;

        public String getType() {
            return type;
        }

        public int getItemId() {
            return itemId;
        }

        public String getTitle() {
            return title;
        }

        public int getScore() {
            return score;
        }

        public int getScoreId() {
            return scoreId;
        }

        public String getDescription() {
            return description;
        }

        public List<EvaluateSummaryResponse.LabelsBean> getLabels() {
            return labels;
        }

        public String getRemark() {
            return remark;
        }

        public String getContent() {
            return content;
        }
    }
}
