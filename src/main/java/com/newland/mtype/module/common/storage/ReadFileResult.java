package com.newland.mtype.module.common.storage;

/**
 * A chunk read from a device file: the outcome, the offset to read on from, and the bytes.
 */
public class ReadFileResult {
	/** Coded by ordinal. */
	public enum ReadFileResultCode {
		SUCCESS, END_OF_FILE, FILE_NOT_FOUND, NO_PERMISSION, CMD_READFILE_FAILED
	}

	private final ReadFileResultCode resultCode;
	private final int nextOffset;
	private final byte[] content;

	public ReadFileResult(ReadFileResultCode resultCode, int nextOffset, byte[] content) {
		this.resultCode = resultCode;
		this.nextOffset = nextOffset;
		this.content = content;
	}

	public ReadFileResultCode getResultCode() {
		return resultCode;
	}

	public int getNextOffset() {
		return nextOffset;
	}

	public byte[] getContent() {
		return content;
	}
}
