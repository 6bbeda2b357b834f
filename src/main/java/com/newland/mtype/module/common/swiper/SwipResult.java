package com.newland.mtype.module.common.swiper;

/**
 * What a swipe gave back: the outcome and, on success, the card's data.
 */
public class SwipResult {
	private final SwipResultType rsltType;
	private byte[] firstTrackData;
	private byte[] secondTrackData;
	private byte[] thirdTrackData;
	private String account;
	private String validDate;
	private String cardHolderName;
	private String serviceCode;
	private String cardSequenceNumber;
	private byte[] pinBlock;
	private byte[] ksn;

	public SwipResult(SwipResultType rsltType) {
		this.rsltType = rsltType;
	}

	public SwipResult(byte[] firstTrackData, byte[] secondTrackData, byte[] thirdTrackData, String account,
			String validDate, String cardHolderName, String serviceCode, String cardSequenceNumber,
			byte[] pinBlock, byte[] ksn) {
		this.rsltType = SwipResultType.SUCCESS;
		this.firstTrackData = firstTrackData;
		this.secondTrackData = secondTrackData;
		this.thirdTrackData = thirdTrackData;
		this.account = account;
		this.validDate = validDate;
		this.cardHolderName = cardHolderName;
		this.serviceCode = serviceCode;
		this.cardSequenceNumber = cardSequenceNumber;
		this.pinBlock = pinBlock;
		this.ksn = ksn;
	}

	public SwipResultType getRsltType() {
		return rsltType;
	}

	public byte[] getFirstTrackData() {
		return firstTrackData;
	}

	public byte[] getSecondTrackData() {
		return secondTrackData;
	}

	public byte[] getThirdTrackData() {
		return thirdTrackData;
	}

	public String getAccount() {
		return account;
	}

	public String getValidDate() {
		return validDate;
	}

	public String getCardHolderName() {
		return cardHolderName;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public String getCardSequenceNumber() {
		return cardSequenceNumber;
	}

	public byte[] getPinBlock() {
		return pinBlock;
	}

	public byte[] getKsn() {
		return ksn;
	}
}
