package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 建档信息查询返回结果
 */
public class GetPutFileInfoResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String callSn;
	private Map<String, String> extra;
	private String fileNo;
	private String idNo;
	private String traceTime;
	private String userName;

	public String getCallSn() {
		return callSn;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getFileNo() {
		return fileNo;
	}

	public String getIdNo() {
		return idNo;
	}

	public String getTraceTime() {
		return traceTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setCallSn(String callSn) {
		this.callSn = callSn;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}

	public void setFileNo(String fileNo) {
		this.fileNo = fileNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setTraceTime(String traceTime) {
		this.traceTime = traceTime;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
