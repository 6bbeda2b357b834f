package com.newland.mtype.module.common.cardreader;

import com.newland.mtype.event.AbstractProcessDeviceEvent;

/**
 * End of opening the card readers: a card found, a cancel or a failure.
 */
public class OpenCardReaderEvent extends AbstractProcessDeviceEvent {
	private OpenCardReaderResult result;

	public OpenCardReaderEvent() {
		super("EVENT_OPEN_CARD_READER", ProcessState.USER_CANCELED, null);
	}

	public OpenCardReaderEvent(Throwable cause) {
		super("EVENT_OPEN_CARD_READER", ProcessState.FAILED, cause);
	}

	public OpenCardReaderEvent(OpenCardReaderResult result) {
		super("EVENT_OPEN_CARD_READER", ProcessState.SUCCESS, null);
		this.result = result;
	}

	public OpenCardReaderResult getOpenCardReaderResult() {
		return result;
	}
}
