package com.newland.mtype.module.common.security;

/**
 * Block mode the authentication data is encrypted in, coded by ordinal.
 */
public enum AuthDataMode {
	ECB, CBC
}
