package com.newland.mtype.module.common.rfcard;

/**
 * Mifare One key an authentication uses: key A or key B, each under its two command codes.
 */
public enum RFKeyMode {
	KEYA_0X60, KEYA_0X00, KEYB_0X61, KEYB_0X01;

	public boolean isKeyA() {
		return this == KEYA_0X60 || this == KEYA_0X00;
	}
}
