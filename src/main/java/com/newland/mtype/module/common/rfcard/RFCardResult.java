package com.newland.mtype.module.common.rfcard;

/**
 * A card found in the field: its type, serial number (UID) and the data it answered with (ATS
 * or ATQB for CPU cards).
 */
public class RFCardResult {
	private final RFCardType cardType;
	private final byte[] serialNo;
	private final byte[] cardData;

	public RFCardResult(RFCardType cardType, byte[] serialNo, byte[] cardData) {
		this.cardType = cardType;
		this.serialNo = serialNo;
		this.cardData = cardData;
	}

	public RFCardType getCardType() {
		return cardType;
	}

	public byte[] getSerialNo() {
		return serialNo;
	}

	public byte[] getCardData() {
		return cardData;
	}
}
