package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 医保结算查询参数
 */
public class MedicalSettleQueryParams implements Serializable {

	private static final long serialVersionUID = 1L;

	private String callSn;
	private Map<String, String> extra;
	private String outSettleNo;
	private String termNo;

	public String getCallSn() {
		return callSn;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getOutSettleNo() {
		return outSettleNo;
	}

	public String getTermNo() {
		return termNo;
	}

	public void setCallSn(String callSn) {
		this.callSn = callSn;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}

	public void setOutSettleNo(String outSettleNo) {
		this.outSettleNo = outSettleNo;
	}

	public void setTermNo(String termNo) {
		this.termNo = termNo;
	}
}
