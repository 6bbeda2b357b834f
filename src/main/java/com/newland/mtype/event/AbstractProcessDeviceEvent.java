package com.newland.mtype.event;

import com.newland.mtype.DeviceContext;

/**
 * An event that ends a device process, with its state and, on failure, the cause.
 */
public abstract class AbstractProcessDeviceEvent extends AbstractDeviceEvent {
	public enum ProcessState {
		SUCCESS, PROCESSING, FAILED, USER_CANCELED
	}

	private final ProcessState processState;
	private final Throwable exception;

	public AbstractProcessDeviceEvent(DeviceContext source, String message, ProcessState processState, Throwable exception) {
		super(source, message);
		this.processState = processState;
		this.exception = exception;
	}

	public AbstractProcessDeviceEvent(String message, ProcessState processState, Throwable exception) {
		this(null, message, processState, exception);
	}

	public ProcessState getProcessState() {
		return processState;
	}

	public Throwable getException() {
		return exception;
	}

	public boolean isSuccess() {
		return processState == ProcessState.SUCCESS;
	}

	public boolean isFailed() {
		return processState == ProcessState.FAILED;
	}

	public boolean isUserCanceled() {
		return processState == ProcessState.USER_CANCELED;
	}
}
