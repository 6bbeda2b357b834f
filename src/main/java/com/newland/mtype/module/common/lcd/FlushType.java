package com.newland.mtype.module.common.lcd;

/**
 * Whether drawing shows at once or at the next flush.
 */
public enum FlushType {
	IMMEDIATE, MANUAL
}
