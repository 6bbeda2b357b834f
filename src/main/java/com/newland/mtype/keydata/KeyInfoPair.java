/*
 * Bundles a KeyInfo with its KeyAttributes as the result of CryptoEngine.openSession, using public
 * mutable fields.
 */
package com.newland.mtype.keydata;

import com.newland.smmanager.key.KeyAttributes;
import com.newland.smmanager.key.KeyInfo;

public class KeyInfoPair {
	public KeyInfo keyInfo;
	public KeyAttributes keyAttributes;
}
