package com.newland.mtype.module.common.iccard;

/**
 * Kinds of contact card, coded by ordinal.
 */
public enum ICCardType {
	CPUCARD, AT24CXX, SLE44X2, SLE44X8, AT88SC102
}
