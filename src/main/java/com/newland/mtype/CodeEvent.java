/*
 * A device event that carries an integer code alongside the source context and message.
 */
package com.newland.mtype;

import com.newland.mtype.event.AbstractDeviceEvent;

public class CodeEvent extends AbstractDeviceEvent {
	private int code;
	public CodeEvent(DeviceContext source, String message, int code) {
		super(source, message);
		this.code = code;
	}
	public int getCode() {
		return code;
	}
	
}
