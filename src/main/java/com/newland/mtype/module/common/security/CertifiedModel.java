package com.newland.mtype.module.common.security;

/**
 * Signature scheme of certified data, coded by ordinal.
 */
public enum CertifiedModel {
	RSA_SHA1, RSA_SHA256
}
