package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 退款确认参数
 */
public class RefundConfirmParams implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, String> extra;
	private String operatorId;
	private String refundNo;
	private String termNo;

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public String getRefundNo() {
		return refundNo;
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

	public void setRefundNo(String refundNo) {
		this.refundNo = refundNo;
	}

	public void setTermNo(String termNo) {
		this.termNo = termNo;
	}
}
