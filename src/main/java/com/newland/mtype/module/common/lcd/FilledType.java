package com.newland.mtype.module.common.lcd;

/**
 * How an area is filled, coded by ordinal.
 */
public enum FilledType {
	SOLID, OUTLINE, CLEAR
}
