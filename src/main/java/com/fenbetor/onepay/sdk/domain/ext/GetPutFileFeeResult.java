package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 建档费用查询返回结果
 */
public class GetPutFileFeeResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String callSn;
	private String cardFee;
	private Map<String, String> extra;
	private String feeType;
	private String feeTypeName;
	private String traceTime;

	public String getCallSn() {
		return callSn;
	}

	public String getCardFee() {
		return cardFee;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getFeeType() {
		return feeType;
	}

	public String getFeeTypeName() {
		return feeTypeName;
	}

	public String getTraceTime() {
		return traceTime;
	}

	public void setCallSn(String callSn) {
		this.callSn = callSn;
	}

	public void setCardFee(String cardFee) {
		this.cardFee = cardFee;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public void setFeeTypeName(String feeTypeName) {
		this.feeTypeName = feeTypeName;
	}

	public void setTraceTime(String traceTime) {
		this.traceTime = traceTime;
	}
}
