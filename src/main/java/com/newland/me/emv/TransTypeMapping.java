package com.newland.me.emv;

/**
 * The process mode a transaction type (tag 9C) runs in: the full flow with the card's cryptogram
 * (0x01), or the simplified flow that only reads the card (0x02) for an inquiry or a refund.
 */
public class TransTypeMapping {
	public static final int MODE_FULL = 0x01;
	public static final int MODE_SIMPLE = 0x02;

	public static int getProcessMode(int transType) {
		switch (transType) {
			case 0x20: // refund
			case 0x31: // balance inquiry
				return MODE_SIMPLE;
			default:
				return MODE_FULL;
		}
	}
}
