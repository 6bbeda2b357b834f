package com.newland.mtype.module.common.swiper;

import com.newland.mtype.module.common.pin.KeyManageType;

/**
 * Keys a swipe encrypts its data with: the key management type, the key index, the key parts
 * and algorithm of the fixed-key and DUKPT modes.
 */
public class SwipeKeyConfig {
	private final KeyManageType keyManageType;
	private final int keyIndex;
	private final byte[] keyPartA;
	private final byte[] keyPartB;
	private final int algorithmCode;
	private final byte[] keyBlob;

	public SwipeKeyConfig(KeyManageType keyManageType, int keyIndex) {
		this(keyManageType, keyIndex, null, null, 0, null);
	}

	public SwipeKeyConfig(KeyManageType keyManageType, int keyIndex, byte[] keyPartA, byte[] keyPartB,
			int algorithmCode, byte[] keyBlob) {
		this.keyManageType = keyManageType;
		this.keyIndex = keyIndex;
		this.keyPartA = keyPartA;
		this.keyPartB = keyPartB;
		this.algorithmCode = algorithmCode;
		this.keyBlob = keyBlob;
	}

	public KeyManageType getKeyManageType() {
		return keyManageType;
	}

	public int getKeyIndex() {
		return keyIndex;
	}

	public byte[] getKeyPartA() {
		return keyPartA;
	}

	public byte[] getKeyPartB() {
		return keyPartB;
	}

	public int getAlgorithmCode() {
		return algorithmCode;
	}

	public byte[] getKeyBlob() {
		return keyBlob;
	}
}
