package com.newland.mtype.module.common.pin;

/**
 * Kinds of key a check value is asked for, coded by ordinal.
 */
public enum KeyType {
	MAIN_KEY, PIN_KEY, MAC_KEY, DATA_KEY
}
