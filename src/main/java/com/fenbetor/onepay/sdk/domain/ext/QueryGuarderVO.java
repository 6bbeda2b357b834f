package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;

/**
 * 监护人信息
 */
public class QueryGuarderVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String guarderIdNo;
	private String guarderName;
	private String relation;

	public String getGuarderIdNo() {
		return guarderIdNo;
	}

	public String getGuarderName() {
		return guarderName;
	}

	public String getRelation() {
		return relation;
	}

	public void setGuarderIdNo(String guarderIdNo) {
		this.guarderIdNo = guarderIdNo;
	}

	public void setGuarderName(String guarderName) {
		this.guarderName = guarderName;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}
}
