package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 交易明细查询返回结果
 */
public class QueryDetailResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String detailCount;
	private List<TradeQueryResult> detailList;
	private Map<String, String> extra;

	public String getDetailCount() {
		return detailCount;
	}

	public List<TradeQueryResult> getDetailList() {
		return detailList;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	public void setDetailCount(String detailCount) {
		this.detailCount = detailCount;
	}

	public void setDetailList(List<TradeQueryResult> detailList) {
		this.detailList = detailList;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}
}
