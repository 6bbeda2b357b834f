package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 终端注册参数
 */
public class RegisterTermParams implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, String> extra;
	private String termIp;
	private String termName;
	private String termNo;

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getTermIp() {
		return termIp;
	}

	public String getTermName() {
		return termName;
	}

	public String getTermNo() {
		return termNo;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}

	public void setTermIp(String termIp) {
		this.termIp = termIp;
	}

	public void setTermName(String termName) {
		this.termName = termName;
	}

	public void setTermNo(String termNo) {
		this.termNo = termNo;
	}
}
