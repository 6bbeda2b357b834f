package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 短信发送参数
 */
public class SendSmsParams implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;
	private Map<String, String> extra;
	private String mobile;
	private String smsType;
	private String termNo;

	public String getContent() {
		return content;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getMobile() {
		return mobile;
	}

	public String getSmsType() {
		return smsType;
	}

	public String getTermNo() {
		return termNo;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setSmsType(String smsType) {
		this.smsType = smsType;
	}

	public void setTermNo(String termNo) {
		this.termNo = termNo;
	}
}
