/*
 * Wraps an int max and a list of ListBean entries; each entry is a set of string fields with
 * getters and setters. Both classes implement Serializable. max is a primitive and reads 0 when
 * never set, while list reads null. Nothing relates max to the list's size.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：消息模板实体
 */

public class MsgTemplate implements Serializable {

    /**
     * As an int it cannot be null, so an unset max and an explicit 0 look the same.
     */
    private int max;
    private List<ListBean> list;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Returns the stored list itself, or null if never set; edits through it change this template.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Serializable, so entries serialize along with the outer template when the list
     * implementation allows it.
     */
    public static class ListBean implements Serializable {

        /**
         * Every field is a String with no checks; an unset field reads null.
         */
        private String content;
        private String id;
        private String liveId;
        private String miniOpenId;
        private String name;
        private String openId;
        private String pager;
        private String phospId;
        private String platId;
        private String unionId;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public String getMiniOpenId() {
            return miniOpenId;
        }

        public void setMiniOpenId(String miniOpenId) {
            this.miniOpenId = miniOpenId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getPager() {
            return pager;
        }

        public void setPager(String pager) {
            this.pager = pager;
        }

        public String getPhospId() {
            return phospId;
        }

        public void setPhospId(String phospId) {
            this.phospId = phospId;
        }

        public String getPlatId() {
            return platId;
        }

        public void setPlatId(String platId) {
            this.platId = platId;
        }

        public String getUnionId() {
            return unionId;
        }

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }
    }
}
