package com.newland.mtype.module.common.externalPin;

/**
 * A random number from the PIN pad and the extra data it came with.
 */
public class RandomResult {
	private final byte[] randomData;
	private final byte[] extraData;

	public RandomResult(byte[] randomData, byte[] extraData) {
		this.randomData = randomData;
		this.extraData = extraData;
	}

	public byte[] getRandomData() {
		return randomData;
	}

	public byte[] getExtraData() {
		return extraData;
	}
}
