/*
 * Wraps the reply to a guardian query: a list of guardian entries plus an extras map. Both are set
 * and returned as references, with no copying and no null defaults.
 */
package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 查询监护人返回结果
 */
public class QueryGuarderResult implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /** 扩展参数，用于各地市特殊业务拓展 */
	private Map<String, String> extra;
	/** 查询下来的监护人列表 */
	private List<QueryGuarderVO> guarderList;
	
	public Map<String, String> getExtra() {
		return extra;
	}
	/**
	 * Null until setGuarderList is called, so callers check for null before iterating.
	 */
	public List<QueryGuarderVO> getGuarderList() {
		return guarderList;
	}
	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}
	public void setGuarderList(List<QueryGuarderVO> guarderList) {
		this.guarderList = guarderList;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
}
