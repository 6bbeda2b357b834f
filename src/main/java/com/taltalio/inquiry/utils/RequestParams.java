/*
 * Serializable holder for a request envelope: version, timestamp, termNo, transType, encryption
 * and signature fields, page parameters, an extra map and a free-form param object. Most members
 * are plain accessors. The typed lookups getParamsAsStr, getParamsAsTrimStr and
 * getParamsAsBigDecimal read only from extenalMap, never from pageParam or param, so extenalMap
 * must be set before any of them is called.
 */
package com.taltalio.inquiry.utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;

public class RequestParams implements Serializable{

    /**
     * Fixed serialization version; changing it breaks reading of previously serialized instances.
     */
    private static final long serialVersionUID = 1L;
    private String version;
    private String timestamp;
    private String termNo;
    private String transType;
    private String encryptType;
    private String encryptData;
    private String signType;
    private String sign;
    /**
     * Boxed, so isSub2Page returns null until a value is set.
     */
    private Boolean isSub2Page;
    private String appId;
    private Map<String,Object> pageParam;
    private Map<String,Object> extenalMap;
    private Object param;


    public String getAppId() {
        return appId;
    }
    public String getEncryptData() {
        return encryptData;
    }
    public String getEncryptType() {
        return encryptType;
    }
    public Map<String, Object> getExtenalMap() {
        return extenalMap;
    }
    public Map<String, Object> getPageParam() {
        return pageParam;
    }
    public Object getParam() {
        return param;
    }
    /**
     * Returns BigDecimal.ZERO when the key is absent or StringUtil.isEmpty reports its value
     * empty. Otherwise it parses the string as is: "12.50" gives 12.50, while text with spaces or
     * letters throws NumberFormatException.
     */
    public BigDecimal getParamsAsBigDecimal(String key){
        String value = this.getParamsAsStr(key);
        if(StringUtil.isEmpty(value)){
            return BigDecimal.ZERO;
        }else{
            return new BigDecimal(value);
        }
    }

    public String getParamsAsStr(String key){
        // Requires the stored value to be a String. An absent key or null value becomes an empty
        // string, and any other type throws ClassCastException.
        Object v = extenalMap.get(key);
        return v==null?"":(String)v;
    }
    public String getParamsAsTrimStr(String key){
        Object v = extenalMap.get(key);
        // Same lookup as getParamsAsStr, but strips leading and trailing whitespace, so "  7 "
        // becomes "7".
        return v==null?"":((String)v).trim();
    }
    public String getSign() {
        return sign;
    }
    public String getSignType() {
        return signType;
    }
    public String getTermNo() {
        return termNo;
    }
    public String getTimestamp() {
        return timestamp;
    }
    public String getTransType() {
        return transType;
    }
    public String getVersion() {
        return version;
    }
    public Boolean isSub2Page() {
        return isSub2Page;
    }
    public void setAppId(String appId) {
        this.appId = appId;
    }
    public void setEncryptData(String encryptData) {
        this.encryptData = encryptData;
    }
    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public void setExtenalMap(Map<String, Object> extenalMap) {
        this.extenalMap = extenalMap;
    }
    public void setPageParam(Map<String, Object> pageParam) {
        this.pageParam = pageParam;
    }
    public void setParam(Object param) {
        this.param = param;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
    public void setSignType(String signType) {
        this.signType = signType;
    }
    public void setSub2Page(Boolean isSub2Page) {
        this.isSub2Page = isSub2Page;
    }
    public void setTermNo(String termNo) {
        this.termNo = termNo;
    }
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
    public void setTransType(String transType) {
        this.transType = transType;
    }
    public void setVersion(String version) {
        this.version = version;
    }

}
