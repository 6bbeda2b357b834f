package com.newland.mtype.module.common.externalPin;

/**
 * Parity, coded by ordinal.
 */
public enum OddEvenCheckType {
	NONE, ODD, EVEN
}
