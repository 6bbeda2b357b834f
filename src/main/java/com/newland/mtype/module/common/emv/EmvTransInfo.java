package com.newland.mtype.module.common.emv;

import com.newland.mtype.ModuleType;

/**
 * What an EMV transaction has learnt so far, as the terminal reports it after each step: the
 * step's processing code, the card's application and account data, the cryptogram and the
 * terminal's checks.
 */
public class EmvTransInfo extends c_2 {
	@l_2(tag = 0xDF75)
	private Integer processingCode;
	@l_2(tag = 0xDF76)
	private int executeResult;
	@l_2(tag = 0xDF77)
	private int errorCode;
	@l_2(tag = 0xDF78)
	private int transResult;
	@l_2(tag = 0x4F)
	private byte[] aid;
	@l_2(tag = 0x50)
	private String appLabel;
	@l_2(tag = 0x5A)
	private String cardNo;
	@l_2(tag = 0x5F24)
	private String expiryDate;
	@l_2(tag = 0x5F34)
	private String cardSequenceNumber;
	@l_2(tag = 0x57)
	private byte[] track2;
	@l_2(tag = 0x82)
	private byte[] aip;
	@l_2(tag = 0x95)
	private byte[] tvr;
	@l_2(tag = 0x9B)
	private byte[] tsi;
	@l_2(tag = 0x9F02)
	private String amountAuthorised;
	@l_2(tag = 0x9C)
	private int transactionType;
	@l_2(tag = 0x9A)
	private String transactionDate;
	@l_2(tag = 0x9F37)
	private byte[] unpredictableNumber;
	@l_2(tag = 0x9F26)
	private byte[] appCryptogram;
	@l_2(tag = 0x9F27)
	private int cryptogramInfo;
	@l_2(tag = 0x9F36)
	private byte[] atc;
	@l_2(tag = 0x9F10)
	private byte[] issuerAppData;
	@l_2(tag = 0x8A)
	private String authRespCode;
	@l_2(tag = 0x9F5D)
	private byte[] availableOfflineAmount;

	/** The reader the card is in; not sent. */
	private ModuleType cardReader;

	/** The processing code of the last step (see EmvTransfer.CODE_*). */
	public Integer R() {
		return processingCode;
	}

	public void f1(int executeResult) {
		this.executeResult = executeResult;
	}

	public void g1(int errorCode) {
		this.errorCode = errorCode;
	}

	public void h1(int transResult) {
		this.transResult = transResult;
	}

	public void s1(ModuleType cardReader) {
		this.cardReader = cardReader;
	}

	public ModuleType getCardReader() {
		return cardReader;
	}

	public int getTransResult() {
		return transResult;
	}

	public byte[] getAid() {
		return aid;
	}

	public String getAppLabel() {
		return appLabel;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public byte[] getAppCryptogram() {
		return appCryptogram;
	}

	public int getCryptogramInfo() {
		return cryptogramInfo;
	}

	public byte[] getAtc() {
		return atc;
	}

	public String getAuthRespCode() {
		return authRespCode;
	}
}
