package com.newland.me.emv;

import com.newland.mtype.module.common.emv.c_2;
import com.newland.mtype.module.common.emv.l_2;

/**
 * The request of a quick (qPBOC) transaction: the reader (DF70: 0 the contact slot, 1 the field),
 * the transaction type (9C), the terminal transaction qualifiers (9F66), the amount in minor units
 * (9F02) and the tags to answer with (DF35).
 */
public class j_2 extends c_2 {
	@l_2(tag = 0xDF70)
	private Integer moduleId;
	@l_2(tag = 0x9C)
	private Integer transactionType;
	@l_2(tag = 0x9F66)
	private byte[] qualifiers;
	@l_2(tag = 0x9F02)
	private String amount;
	@l_2(tag = 0xDF35)
	private byte[] tags;

	public void j(int moduleId) {
		this.moduleId = moduleId;
	}

	public void n(int transactionType) {
		this.transactionType = transactionType;
	}

	public void o(byte[] qualifiers) {
		this.qualifiers = qualifiers;
	}

	public void k(String amount) {
		this.amount = amount;
	}

	public void l(byte[] tags) {
		this.tags = tags;
	}
}
