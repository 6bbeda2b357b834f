package com.newland.mtype.module.common.pin;

/**
 * Outcome of loading a DUKPT key, coded by ordinal.
 */
public enum KsnKeyResult {
	SUCCESS, CHECK_FAILED, FAILED
}
