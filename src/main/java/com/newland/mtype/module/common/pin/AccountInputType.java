package com.newland.mtype.module.common.pin;

/**
 * What a PIN block is bound to: no account, the account number, its hash, 3-D data or a
 * given PIN block. Coded by ordinal.
 */
public enum AccountInputType {
	UNUSE_ACCOUNT, USE_ACCOUNT, USE_ACCT_HASH, THREE_DIMENSIONS, PINBLOCK
}
