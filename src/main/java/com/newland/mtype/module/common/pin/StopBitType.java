package com.newland.mtype.module.common.pin;

/**
 * Stop bits per character, coded by ordinal.
 */
public enum StopBitType {
	STOP_BIT_ONE, STOP_BIT_ONE_POINT_FIVE, STOP_BIT_TWO
}
