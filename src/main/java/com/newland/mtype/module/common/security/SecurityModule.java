package com.newland.mtype.module.common.security;

import com.newland.mtype.DeviceModule;
import com.newland.mtype.SecurityInfo;

/**
 * The terminal's security module: its identity and keys, and authentication with it.
 */
public interface SecurityModule extends DeviceModule {
	SecurityInfo getModel();

	SecurityInfo getCertificate();

	byte[] getPublicKey();

	String getCertifiedInfo(CertifiedModel modulePub, byte[] signature);

	AuthenticationResult authenticate(int mode, int input1, int input2);

	AuthenticationResult authenticateWithKey(AuthenticationType type, AuthDataMode mode, int sourceKeyType,
			int sourceKeyIndex, byte[] random, byte[] encryptData, byte[] controlData);

	void setAppName(String name);

	void importPublicKey(CertifiedModel modulePub, byte[] publicKey);

	void importCustomerPublicKey(CertifiedModel modulePub, byte[] customerPublicKey);

	void importSignature(byte[] sign);

	void importData(byte[] data);

	void initialize(byte[] init);

	void enableSecurity();

	void disableSecurity();

	void resetModule();
}
