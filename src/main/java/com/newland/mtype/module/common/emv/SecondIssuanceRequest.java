package com.newland.mtype.module.common.emv;

/**
 * The issuer's answer to an online request, handed to the card: the authorisation response code
 * (8A), the issuer authentication data (91) and the issuer scripts (71, 72).
 */
public class SecondIssuanceRequest extends c_2 {
	@l_2(tag = 0x8A)
	private String authorisationResponseCode;
	@l_2(tag = 0x91)
	private byte[] issuerAuthenticationData;
	@l_2(tag = 0x71)
	private byte[] issuerScriptTemplate1;
	@l_2(tag = 0x72)
	private byte[] issuerScriptTemplate2;

	public SecondIssuanceRequest(String authorisationResponseCode, byte[] issuerAuthenticationData) {
		this.authorisationResponseCode = authorisationResponseCode;
		this.issuerAuthenticationData = issuerAuthenticationData;
	}

	public void setIssuerScripts(byte[] template1, byte[] template2) {
		this.issuerScriptTemplate1 = template1;
		this.issuerScriptTemplate2 = template2;
	}
}
