package com.newland.mtype.module.common.cardreader;

import com.newland.mtype.ModuleType;

/**
 * Data read from the card found: the reader it was on, and its account number and data (the
 * second track for a swiped card, the answer to reset of an IC card, the UID of a contactless
 * card).
 */
public class ReadCardResult {
	private final ModuleType cardType;
	private final String account;
	private final byte[] data;

	public ReadCardResult(ModuleType cardType, String account, byte[] data) {
		this.cardType = cardType;
		this.account = account;
		this.data = data;
	}

	public ModuleType getCardType() {
		return cardType;
	}

	public String getAccount() {
		return account;
	}

	public byte[] getData() {
		return data;
	}
}
