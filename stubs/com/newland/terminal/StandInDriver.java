package com.newland.terminal;

import android.content.Context;

import com.newland.mtype.CodeEvent;
import com.newland.mtype.DeviceContext;
import com.newland.mtype.DeviceDriver;
import com.newland.mtype.DeviceProcessEvent;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.conn.DeviceConnType;
import com.newland.mtype.event.EventListener;

/**
 * Stand-in for the terminal's device driver: connects to the {@link StandInTerminal} named by
 * {@link StandInConnParams}.
 */
public class StandInDriver implements DeviceDriver {
	@Override
	public int getKind() {
		return 1;
	}

	@Override
	public int getModel() {
		return 900;
	}

	@Override
	public int getMinVersion() {
		return 1;
	}

	@Override
	public int getMaxVersion() {
		return 1;
	}

	@Override
	public DeviceConnType[] getConnTypes() {
		return new DeviceConnType[]{DeviceConnType.USB};
	}

	@Override
	public boolean supportsConnType(DeviceConnType connType) {
		return connType == DeviceConnType.USB;
	}

	@Override
	public DeviceContext connect(Context context, DeviceConnParams connParams, EventListener<DeviceProcessEvent> listener) throws Exception {
		return connect(context, connParams, listener, null);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public DeviceContext connect(Context context, DeviceConnParams connParams, EventListener<DeviceProcessEvent> listener,
								 EventListener<CodeEvent> codeListener) throws Exception {
		if (!(connParams instanceof StandInConnParams)) {
			throw new IllegalArgumentException("no terminal to connect to");
		}
		return new StandInDevice(new StandInExecutor(((StandInConnParams) connParams).getTerminal(), (EventListener) listener), context);
	}
}
