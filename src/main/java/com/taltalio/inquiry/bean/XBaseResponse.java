package com.taltalio.inquiry.bean;

/**
 * 接口返回的统一外层：respCode（"000000"为成功）、respMsg、param 以及分页信息 pageParam
 */
public class XBaseResponse {
    public String respCode;
    public String respMsg;
    public Object param;
    public PageParamEntity pageParam;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public PageParamEntity getPageParam() {
        return pageParam;
    }

    public void setPageParam(PageParamEntity pageParam) {
        this.pageParam = pageParam;
    }

    public boolean isSuccess() {
        return "000000".equals(respCode);
    }
}
