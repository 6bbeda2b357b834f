/*
 * Wraps the reply to a waiting-voucher query as a single list of main voucher entries, set and
 * returned by reference.
 */
package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.List;

/** 查询待缴费项返回结果 */
public class QueryWaitVoucherResult implements Serializable {

    private static final long serialVersionUID = 1L;

	/** 待缴费 */
	private List<WaitVoucherMainVO> waitVoucherMainList;

	/**
	 * Null until setWaitVoucherMainList is called.
	 */
	public List<WaitVoucherMainVO> getWaitVoucherMainList() {
		return waitVoucherMainList;
	}

	public void setWaitVoucherMainList(List<WaitVoucherMainVO> waitVoucherMainList) {
		this.waitVoucherMainList = waitVoucherMainList;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
