package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 退款预处理返回结果
 */
public class PrepareRefundResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, String> extra;
	private String oriCallSn;
	private String refundAmount;
	private String refundNo;

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getOriCallSn() {
		return oriCallSn;
	}

	public String getRefundAmount() {
		return refundAmount;
	}

	public String getRefundNo() {
		return refundNo;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}

	public void setOriCallSn(String oriCallSn) {
		this.oriCallSn = oriCallSn;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public void setRefundNo(String refundNo) {
		this.refundNo = refundNo;
	}
}
