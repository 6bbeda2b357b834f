package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;

/**
 * 待缴费项总账
 */
public class WaitPayMainVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String amount;
	private String deptName;
	private String mainNo;

	public String getAmount() {
		return amount;
	}

	public String getDeptName() {
		return deptName;
	}

	public String getMainNo() {
		return mainNo;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setMainNo(String mainNo) {
		this.mainNo = mainNo;
	}
}
