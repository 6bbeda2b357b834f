package com.newland.mtype.module.common.pin;

/**
 * How the terminal manages its keys: master/session keys, DUKPT, or fixed keys.
 */
public enum KeyManageType {
	MKSK, DUKPT, FIXED
}
