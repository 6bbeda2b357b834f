package com.newland.mtype.module.common.externalPin;

/**
 * Data bits per character, coded by ordinal.
 */
public enum DataBitType {
	DATA_BIT_8, DATA_BIT_7, DATA_BIT_6, DATA_BIT_5
}
