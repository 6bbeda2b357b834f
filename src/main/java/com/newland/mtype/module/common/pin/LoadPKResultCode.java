package com.newland.mtype.module.common.pin;

/**
 * Outcome of loading a public key, coded by ordinal.
 */
public enum LoadPKResultCode {
	SUCCESS, CHECK_FAILED, FAILED
}
