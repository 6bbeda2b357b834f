package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 结算参数
 */
public class SettleParams implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, String> extra;
	private String operatorId;
	private String operatorName;
	private String settleDate;
	private String termNo;

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public String getSettleDate() {
		return settleDate;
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

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public void setTermNo(String termNo) {
		this.termNo = termNo;
	}
}
