package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;

/**
 * 待缴费凭证
 */
public class WaitVoucherMainVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String amount;
	private String deptName;
	private String voucherNo;

	public String getAmount() {
		return amount;
	}

	public String getDeptName() {
		return deptName;
	}

	public String getVoucherNo() {
		return voucherNo;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}
}
