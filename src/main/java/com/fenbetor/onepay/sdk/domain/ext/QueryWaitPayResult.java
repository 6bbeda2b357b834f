/*
 * Carries the reply to a pending-payment query as two result sets, main pending items and their
 * detail lines, each with a count and a total. Counts and totals are Strings as returned and are
 * not recomputed. Nothing keeps detailCount equal to the size of detailList, or mainTotal equal to
 * the sum of the main items.
 */
package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 查询待缴费项返回结果
 */
public class QueryWaitPayResult implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 缴费明细查询结果总数 必填 */
	private String detailCount;
	/** 缴费明细查询结果  */
	private List<WaitPayDetailVO> detailList;
	/** 缴费明细总金额 */
	private String detailTotal;
	/** 扩展参数，用于各地市特殊业务拓展 */
	private Map<String, String> extra;
	/** 待缴费总账查询结果总数 必填 */
	private String mainCount;
	/** 缴费信息 */
	private List<WaitPayMainVO> mainList;
	/** 待缴费项总金额 */
	private String mainTotal;

	public String getDetailCount() {
		return detailCount;
	}

	/**
	 * Returns the list reference itself, or null if none was set.
	 */
	public List<WaitPayDetailVO> getDetailList() {
		return detailList;
	}

	public String getDetailTotal() {
		return detailTotal;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getMainCount() {
		return mainCount;
	}

	public List<WaitPayMainVO> getMainList() {
		return mainList;
	}

	public String getMainTotal() {
		return mainTotal;
	}

	public void setDetailCount(String detailCount) {
		this.detailCount = detailCount;
	}

	public void setDetailList(List<WaitPayDetailVO> detailList) {
		this.detailList = detailList;
	}

	public void setDetailTotal(String detailTotal) {
		this.detailTotal = detailTotal;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}

	/**
	 * Stored as text and not checked against mainList, so a caller wanting the real number of
	 * entries uses the list size.
	 */
	public void setMainCount(String mainCount) {
		this.mainCount = mainCount;
	}

	public void setMainList(List<WaitPayMainVO> mainList) {
		this.mainList = mainList;
	}

	public void setMainTotal(String mainTotal) {
		this.mainTotal = mainTotal;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
