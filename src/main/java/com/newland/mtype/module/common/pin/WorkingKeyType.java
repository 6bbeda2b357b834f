package com.newland.mtype.module.common.pin;

/**
 * Working keys: PIN, MAC and data keys, under 3DES and under SM4.
 */
public enum WorkingKeyType {
	PININPUT, MAC, DATAENCRYPT, PININPUT_SM4, MAC_SM4, DATAENCRYPT_SM4
}
