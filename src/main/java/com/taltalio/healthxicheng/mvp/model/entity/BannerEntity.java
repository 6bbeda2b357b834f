/*
 * Envelope whose payload is a list of Banner items. Each item holds display data (title, content,
 * image and link URLs), ordering and flag fields, and timestamps kept as text. The class has only
 * plain getters and setters; no method reorders, filters or parses the values.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

import java.util.List;

/**
 * The payload is the List itself, not an object that wraps it, so getting the payload yields the
 * banners directly.
 */
public class BannerEntity extends BaseEntity<List<BannerEntity.Banner>> {

    /**
     * Inner, non-static class, so each Banner is tied to an enclosing BannerEntity instance.
     */
    public class Banner {
        /**
         * callType : 8003
         * displaySortNo : 5
         * id : 5
         * isUsed : 1
         * title : 测试广告5
         * topFlag : 0
         * type : 3
         */

        private String callType;
        private String content;
        /**
         * createTime and updateTime stay as raw strings; nothing here parses them into dates.
         */
        private String createTime;
        /**
         * displaySortNo and id are primitive int, so a missing value reads as 0 rather than null.
         */
        private int displaySortNo;
        private int id;
        private String imgUrl;
        private String institutionId;
        /**
         * isUsed and topFlag are strings, not booleans; the sample values in the comment above are
         * digits, so they have to be compared as text.
         */
        private String isUsed;
        private String title;
        private String topFlag;
        private String type;
        private String updateTime;
        /**
         * url and imgUrl are kept exactly as received; nothing here checks that they are well
         * formed.
         */
        private String url;

        public String getCallType() {
            return callType;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Returns the raw sort number; nothing in this class sorts banners by it.
         */
        public int getDisplaySortNo() {
            return displaySortNo;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getInstitutionId() {
            return institutionId;
        }

        public String getIsUsed() {
            return isUsed;
        }

        public String getTitle() {
            return title;
        }

        public String getTopFlag() {
            return topFlag;
        }

        public String getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUrl() {
            return url;
        }

        public void setCallType(String callType) {
            this.callType = callType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDisplaySortNo(int displaySortNo) {
            this.displaySortNo = displaySortNo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setInstitutionId(String institutionId) {
            this.institutionId = institutionId;
        }

        public void setIsUsed(String isUsed) {
            this.isUsed = isUsed;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopFlag(String topFlag) {
            this.topFlag = topFlag;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
