package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 关注问卷：问题与选项，选项的 checked 为界面勾选状态
 */
public class Survey implements Serializable {
    private String surveyId;
    private List<SurveyQuestion> surveyQuestionList;

    public String getSurveyId() {
        return surveyId;
    }

    public List<SurveyQuestion> getSurveyQuestionList() {
        return surveyQuestionList;
    }

    public void setSurveyQuestionList(List<SurveyQuestion> surveyQuestionList) {
        this.surveyQuestionList = surveyQuestionList;
    }

    /**
     * 问卷问题
     */
    public static class SurveyQuestion implements Serializable {
        private String id;
        private String name;
        private List<SurveyOption> surveyOptionList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SurveyOption> getSurveyOptionList() {
            return surveyOptionList;
        }

        public void setSurveyOptionList(List<SurveyOption> surveyOptionList) {
            this.surveyOptionList = surveyOptionList;
        }

        /**
         * 问题选项
         */
        public static class SurveyOption implements Serializable, Cloneable {
            private String id;
            private String name;
            private String value;
            private boolean checked;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return super.clone();
            }
        }
    }
}
