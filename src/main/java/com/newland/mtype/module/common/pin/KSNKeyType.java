package com.newland.mtype.module.common.pin;

/**
 * DUKPT initial key kinds, coded by ordinal.
 */
public enum KSNKeyType {
	PIN_KEY, MAC_KEY, DATA_KEY
}
