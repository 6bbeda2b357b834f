package com.newland.terminal;

import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.c_2;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.EventListener;
import com.newland.mtypex.c.e_2;
import com.newland.mtypex.protocol.CommandResponse;
import com.newland.mtypex.command.CancelableCommand;
import com.newland.mtypex.command.DeviceCommand;
import com.newland.mtypex.command.PinInputCommandBase;
import com.newland.mtypex.d.o;
import com.newland.mtypex.response.AbstractResponse;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the terminal link behind DeviceBase: frames each command, hands it to the
 * {@link StandInTerminal} and turns the answer frame into the command's response.
 */
public class StandInExecutor implements com.newland.mtypex.d.e_2 {
	private final StandInTerminal terminal;
	private final EventListener<DeviceEvent> closeListener;
	private c_2 device;
	private boolean open = true;
	private volatile boolean busy;

	/** closeListener, when given, hears the ConnectionCloseEvent when the link is closed. */
	public StandInExecutor(StandInTerminal terminal, EventListener<DeviceEvent> closeListener) {
		this.terminal = terminal;
		this.closeListener = closeListener;
	}

	@Override
	public synchronized CommandResponse a(DeviceCommand command) {
		if (!open) {
			throw new DeviceRTException(-1, "device closed");
		}
		busy = true;
		try {
			byte[] code = command.getCode();
			byte[] body = command.pack();
			ByteArrayOutputStream payload = new ByteArrayOutputStream();
			payload.write(code, 0, 2);
			payload.write(body, 0, body.length);
			byte[] answer = StandInTerminal.unframe(terminal.exchange(StandInTerminal.frame(payload.toByteArray())));
			if (answer[0] != code[0] || answer[1] != code[1]) {
				return failed(new DeviceRTException(-100, "answer to another command"));
			}
			String status = new String(answer, 2, 2);
			if (command instanceof CancelableCommand && ((CancelableCommand) command).isCanceled()) {
				AbstractResponse canceled = command instanceof PinInputCommandBase
						? ((PinInputCommandBase) command).createResponse() : null;
				if (canceled == null) {
					canceled = new AbstractResponse() {
					};
				}
				canceled.setResult(e_2.USER_CANCELED, null);
				return canceled;
			}
			if ("01".equals(status)) {
				return command.unpackAlternate(Arrays.copyOfRange(answer, 4, answer.length));
			}
			if (!"00".equals(status)) {
				return failed(new DeviceRTException(-Integer.parseInt(status, 16), "device answered " + status));
			}
			return command.unpack(Arrays.copyOfRange(answer, 4, answer.length));
		} finally {
			busy = false;
		}
	}

	private static CommandResponse failed(final Throwable cause) {
		AbstractResponse resp = new AbstractResponse() {
		};
		resp.setResult(e_2.FAILED, cause);
		return resp;
	}

	@Override
	public CommandResponse d(DeviceCommand command, long timeout, TimeUnit unit) {
		return a(command);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public void e(final DeviceCommand command, final EventListener listener) {
		new Thread(new Runnable() {
			public void run() {
				listener.onEvent(new o(a(command)), listener.getUIHandler());
			}
		}).start();
	}

	@Override
	public void f(DeviceCommand command, long timeout, TimeUnit unit, EventListener<?> listener) {
		e(command, listener);
	}

	@Override
	public void c(c_2 device) {
		this.device = device;
	}

	@Override
	public boolean c() {
		return open;
	}

	@Override
	public void d() {
	}

	@Override
	public void b() {
		if (open) {
			open = false;
			if (closeListener != null) {
				closeListener.onEvent(new ConnectionCloseEvent(device, true, null), closeListener.getUIHandler());
			}
		}
	}

	@Override
	public boolean h() {
		return busy;
	}
}
