package com.newland.mtype.module.common.lcd;

/**
 * Outcome of loading a menu, coded by ordinal.
 */
public enum LoadMenuResult {
	SUCCESS, TOO_MANY_ITEMS, MAC_ERROR, FAILED
}
