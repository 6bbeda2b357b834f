/*
 * Holds a notice as platId, type and id strings plus a nested DataBean with a single status
 * string. Neither class implements Serializable.
 */
package com.taltalio.inquiry.bean;

public class NoticeEntity {

    private String platId;

    private String type;
    private String id;
    /**
     * Null until setData runs, so getData().getStatus() needs a null check first.
     */
    private DataBean data;

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
