/*
 * Mutable holder for one request's settings: tag, URL, page number and size, string parameters, a
 * loading-dialog flag and a token, each read and written through plain getters and setters with no
 * validation. Until they are set, the numbers are 0, the strings and the map are null, and
 * showDialog is false.
 */
package com.drabetor.mylibrary.http;

import java.util.Map;

/**
 * 请求所需的参数
 */
public class HttpRequestConfig {

    private String tag;
    private String url;
    private int pageNumber;
    private int pageSize;
    private Map<String, String> params;
    /**
     * This field is public as well as settable, so code can change it without calling
     * setShowDialog.
     */
    public boolean showDialog = false;
    private String token = null;

    /**
     * 获取标识
     */
    public String getTag() {
        return tag;
    }

    /**
     * 获取页码
     */
    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * 获取页大小
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 获取参数
     */
    public Map<String, String> getParams() {
        return params;
    }

    public String getToken() {
        return token;
    }

    /**
     * 获取请求路径
     */
    public String getUrl() {
        return url;
    }

    /**
     * 获取是否显示加载框
     */
    public boolean isShowDialog() {
        return showDialog;
    }

    /**
     * 设置标识
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 设置页码
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * 设置页大小
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 设置参数
     */
    public void setParams(Map<String, String> params) {
        // Stores the caller's map reference itself, so later changes to that map show up through
        // getParams.
        this.params = params;
    }

    /**
     * 设置是否显示加载框
     */
    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
