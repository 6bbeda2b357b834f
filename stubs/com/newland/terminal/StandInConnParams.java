package com.newland.terminal;

import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.conn.DeviceConnType;

/**
 * Stand-in connection parameters: name the {@link StandInTerminal} to connect to.
 */
public class StandInConnParams implements DeviceConnParams {
	private final StandInTerminal terminal;

	public StandInConnParams(StandInTerminal terminal) {
		this.terminal = terminal;
	}

	public StandInTerminal getTerminal() {
		return terminal;
	}

	@Override
	public DeviceConnType getConnectType() {
		return DeviceConnType.USB;
	}
}
