package com.newland.mtype.module.common.pin;

/**
 * Algorithm of a data encryption: the block mode and the algorithm family.
 */
public class EncryptAlgorithm {
	public enum KeyMode {
		ECB, CBC
	}

	public enum AlgorithmType {
		STANDARD, HANYIN, DOUBLE_DISPERSE, UMS, SM4, DUKPT
	}

	private final KeyMode keyMode;
	private final AlgorithmType algorithmType;

	public EncryptAlgorithm(KeyMode keyMode, AlgorithmType algorithmType) {
		this.keyMode = keyMode;
		this.algorithmType = algorithmType;
	}

	public KeyMode getKeyMode() {
		return keyMode;
	}

	public AlgorithmType getAlgorithmType() {
		return algorithmType;
	}
}
