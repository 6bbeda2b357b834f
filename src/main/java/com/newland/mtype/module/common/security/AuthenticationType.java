package com.newland.mtype.module.common.security;

/**
 * Who proves knowledge of the key: the host to the terminal (external) or the terminal to the
 * host (internal). Coded by ordinal.
 */
public enum AuthenticationType {
	EXTERNAL, INTERNAL
}
