package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;

/**
 * 待缴费项明细
 */
public class WaitPayDetailVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String itemFee;
	private String itemName;
	private String mainNo;
	private String quantity;

	public String getItemFee() {
		return itemFee;
	}

	public String getItemName() {
		return itemName;
	}

	public String getMainNo() {
		return mainNo;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setItemFee(String itemFee) {
		this.itemFee = itemFee;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setMainNo(String mainNo) {
		this.mainNo = mainNo;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
}
