package com.newland.mtypex.c;

/**
 * How a command ended on the device.
 */
public enum e_2 {
	SUCCESS, FAILED, USER_CANCELED
}
