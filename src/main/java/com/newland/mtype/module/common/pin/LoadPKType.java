package com.newland.mtype.module.common.pin;

/**
 * Kinds of public key loaded, coded by ordinal.
 */
public enum LoadPKType {
	RSA, SM2
}
