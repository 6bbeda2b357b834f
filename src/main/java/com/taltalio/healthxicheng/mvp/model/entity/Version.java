/*
 * Describes the newest app release: an id, version name and code, title, update message, platform,
 * state, file size and digest, a required flag, creation time and download url. It inherits
 * whatever XBaseResponse declares. Every field here is a string kept exactly as set, so any
 * numeric comparison of versionCode or reading of required is left to the caller. No method
 * checks, parses or converts a value.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import com.drabetor.mylibrary.http.XBaseResponse;

/**
 * 最新版本信息
 */

public class Version extends XBaseResponse {

    private String id;                        // 主键
    private String versionName;               // 网络应用程序版本名称
    /**
     * Held as text; compared as strings, "10" sorts before "9", so ordering versions needs the
     * value parsed as a number first.
     */
    private String versionCode;               // 网络应用程序版本号
    private String title;
    private String updateMsg;                   // 更新信息
    private String platform;
    private String state;
    private String fileSize;
    /**
     * Kept exactly as received; no hashing or checking of a downloaded file happens in this class.
     */
    private String fileMd5;
    private String required;
    private String createTime;
    private String url;

    public String getCreateTime() {
        return createTime;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRequired() {
        return required;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
