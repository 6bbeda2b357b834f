package com.newland.mtype.module.common.pin;

/**
 * Whether a main key arrives in the clear or encrypted under a key-encryption key. Coded by
 * ordinal.
 */
public enum KekUsingType {
	UNUSE_KEK, USE_KEK
}
