package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 医保结算查询返回结果
 */
public class MedicalSettleQueryResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String callSn;
	private Map<String, String> extra;
	private String medicalFee;
	private String outSettleNo;
	private String selfFee;
	private String settleStatus;
	private String totalFee;
	private String traceTime;

	public String getCallSn() {
		return callSn;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getMedicalFee() {
		return medicalFee;
	}

	public String getOutSettleNo() {
		return outSettleNo;
	}

	public String getSelfFee() {
		return selfFee;
	}

	public String getSettleStatus() {
		return settleStatus;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public String getTraceTime() {
		return traceTime;
	}

	public void setCallSn(String callSn) {
		this.callSn = callSn;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}

	public void setMedicalFee(String medicalFee) {
		this.medicalFee = medicalFee;
	}

	public void setOutSettleNo(String outSettleNo) {
		this.outSettleNo = outSettleNo;
	}

	public void setSelfFee(String selfFee) {
		this.selfFee = selfFee;
	}

	public void setSettleStatus(String settleStatus) {
		this.settleStatus = settleStatus;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public void setTraceTime(String traceTime) {
		this.traceTime = traceTime;
	}
}
