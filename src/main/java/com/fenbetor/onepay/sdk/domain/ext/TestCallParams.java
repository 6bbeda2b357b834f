package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 测试调用参数
 */
public class TestCallParams implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, String> extra;
	private String message;
	private String termNo;

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getMessage() {
		return message;
	}

	public String getTermNo() {
		return termNo;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTermNo(String termNo) {
		this.termNo = termNo;
	}
}
