package com.newland.mtype;

/**
 * Terminal models.
 */
public enum DeviceType {
	N900, IM81, ME11, ME30, ME30C, ME30S, ME31, ME31_NEW, UNKNOWN
}
