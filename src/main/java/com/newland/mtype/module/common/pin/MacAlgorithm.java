package com.newland.mtype.module.common.pin;

/**
 * MAC algorithms: ANSI X9.9, ANSI X9.19 and the UnionPay ECB MAC. Coded by ordinal.
 */
public enum MacAlgorithm {
	MAC_X99, MAC_X919, MAC_ECB
}
