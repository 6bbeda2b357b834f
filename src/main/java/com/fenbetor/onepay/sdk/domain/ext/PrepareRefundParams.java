package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 退款预处理参数
 */
public class PrepareRefundParams implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, String> extra;
	private String operatorId;
	private String oriCallSn;
	private String refundAmount;
	private String refundReason;
	private String termNo;

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public String getOriCallSn() {
		return oriCallSn;
	}

	public String getRefundAmount() {
		return refundAmount;
	}

	public String getRefundReason() {
		return refundReason;
	}

	public String getTermNo() {
		return termNo;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public void setOriCallSn(String oriCallSn) {
		this.oriCallSn = oriCallSn;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}

	public void setTermNo(String termNo) {
		this.termNo = termNo;
	}
}
