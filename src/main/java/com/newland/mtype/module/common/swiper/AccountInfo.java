package com.newland.mtype.module.common.swiper;

/**
 * Account number read from a card (masked digits shown as '*') and the hex hash of the full one.
 */
public class AccountInfo {
	private final String account;
	private final String accountHash;

	public AccountInfo(String account, String accountHash) {
		this.account = account;
		this.accountHash = accountHash;
	}

	public String getAccount() {
		return account;
	}

	public String getAccountHash() {
		return accountHash;
	}
}
