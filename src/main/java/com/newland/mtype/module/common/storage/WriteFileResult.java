package com.newland.mtype.module.common.storage;

/**
 * Outcome of writing a chunk of a device file.
 */
public class WriteFileResult {
	/** Coded by ordinal. */
	public enum WriteFileResultCode {
		SUCCESS, FILE_NOT_FOUND, NO_SPACE, NO_PERMISSION, CMD_WRITE_FAILED
	}

	private final WriteFileResultCode resultCode;

	public WriteFileResult(WriteFileResultCode resultCode) {
		this.resultCode = resultCode;
	}

	public WriteFileResultCode getResultCode() {
		return resultCode;
	}
}
