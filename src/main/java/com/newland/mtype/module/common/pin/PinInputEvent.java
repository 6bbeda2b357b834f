package com.newland.mtype.module.common.pin;

import com.newland.mtype.event.AbstractProcessDeviceEvent;

/**
 * Progress and end of a PIN entry: a key step while typing, the PIN block at the end, a cancel
 * or a failure.
 */
public class PinInputEvent extends AbstractProcessDeviceEvent {
	public enum NotifyStep {
		ENTER, BACKSPACE, CLEAR
	}

	private byte[] encrypPin;
	private int inputLen;
	private byte[] ksn;
	private NotifyStep notifyStep;

	/** The user cancelled. */
	public PinInputEvent() {
		super("EVENT_PIN_INPUT", ProcessState.USER_CANCELED, null);
	}

	public PinInputEvent(Throwable cause) {
		super("EVENT_PIN_INPUT", ProcessState.FAILED, cause);
	}

	public PinInputEvent(NotifyStep notifyStep) {
		super("EVENT_PIN_INPUT", ProcessState.PROCESSING, null);
		this.notifyStep = notifyStep;
	}

	public PinInputEvent(int inputLen, byte[] encrypPin, byte[] ksn) {
		this(encrypPin, inputLen, ksn);
	}

	public PinInputEvent(byte[] encrypPin, int inputLen, byte[] ksn) {
		super("EVENT_PIN_INPUT", ProcessState.SUCCESS, null);
		this.encrypPin = encrypPin;
		this.inputLen = inputLen;
		this.ksn = ksn;
	}

	public byte[] getEncrypPin() {
		return encrypPin;
	}

	public int getInputLen() {
		return inputLen;
	}

	public byte[] getKsn() {
		return ksn;
	}

	public NotifyStep getNotifyStep() {
		return notifyStep;
	}
}
