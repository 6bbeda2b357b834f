package com.newland.mtype.module.common.cardreader;

import com.newland.mtype.event.AbstractProcessDeviceEvent;

/**
 * Progress and end of reading a card: a card found (with the readers that found it), its data,
 * a cancel or a failure.
 */
public class ReadCardEvent extends AbstractProcessDeviceEvent {
	private OpenCardReaderResult openResult;
	private ReadCardResult readResult;

	public ReadCardEvent() {
		super("EVENT_READ_CARD", ProcessState.USER_CANCELED, null);
	}

	public ReadCardEvent(Throwable cause) {
		super("EVENT_READ_CARD", ProcessState.FAILED, cause);
	}

	public ReadCardEvent(OpenCardReaderResult openResult) {
		super("EVENT_READ_CARD", ProcessState.PROCESSING, null);
		this.openResult = openResult;
	}

	public ReadCardEvent(ReadCardResult readResult) {
		super("EVENT_READ_CARD", ProcessState.SUCCESS, null);
		this.readResult = readResult;
	}

	public OpenCardReaderResult getOpenCardReaderResult() {
		return openResult;
	}

	public ReadCardResult getReadCardResult() {
		return readResult;
	}
}
