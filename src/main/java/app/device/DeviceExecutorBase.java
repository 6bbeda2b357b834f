/*
 * Holds the send and listen logic shared by DeviceBase. Every call first runs beforeCall, which
 * closes the device's session through its executor. Synchronous sends then go to the executor's
 * timed or untimed call, and the response passes through validateResult. That check turns a user
 * cancel into null and a failure into a DeviceRTException. Listening calls wrap the caller's
 * listener in an adapter that turns each raw response into the caller's event type before passing
 * it on.
 */
package app.device;

import android.os.Handler;

import com.newland.mtype.DeviceException;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.event.AbstractProcessDeviceEvent;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.EventListener;
import com.newland.mtypex.c.e_2;
import com.newland.mtypex.protocol.CommandResponse;
import com.newland.mtypex.command.DeviceCommand;
import com.newland.mtypex.d.o;

import java.util.concurrent.TimeUnit;

public abstract class DeviceExecutorBase {
	/**
	 * Runs before every send and listen, so each command starts after the current session is
	 * closed.
	 */
	private void beforeCall(DeviceBase deviceBase) {
		deviceBase.closeSession();
	}

	protected CommandResponse execute(DeviceBase deviceBase, DeviceCommand command) {
		return executeWithTimeout(deviceBase, command, -1, null);
	}

	
	protected CommandResponse executeWithTimeout(DeviceBase deviceBase, DeviceCommand command, long timeout, TimeUnit timeUnit) {
		beforeCall(deviceBase);

		CommandResponse respAPDU;
		// Example: execute passes -1 with a null unit, which lands here and calls a(command), so
		// the null unit is never used.
		if (timeout <= 0) {
			respAPDU = deviceBase.getExecutor().a(command);
		} else {
			respAPDU = deviceBase.getExecutor().d(command, timeout, timeUnit);
		}
		return validateResult(deviceBase, respAPDU);
	}

	/**
	 * USER_CANCELED returns null, so callers must check for null. FAILED always throws. Any other
	 * status returns resp unchanged.
	 */
	protected CommandResponse validateResult(DeviceBase deviceBase, CommandResponse resp) {
		if (e_2.USER_CANCELED == resp.e_()) {
			return null;
		} else {
			if (e_2.FAILED == resp.e_()) {
				// With no cause recorded, the code falls back to -100 with a generic message.
				if (resp.h() == null) {
					throw new com.newland.mtype.DeviceRTException(-100, "unknown exception!");
				}

				// Device exceptions keep their own code and message and are attached as the cause.
				// Any other Throwable gets code -100 with its message.
				if (resp.h() instanceof DeviceRTException) {
					DeviceRTException rootCause = (DeviceRTException) resp.h();
					throw new DeviceRTException(rootCause.getCode(), rootCause.getMessage(), rootCause);
				}

				if (resp.h() instanceof DeviceException) {
					DeviceException rootCause = (DeviceException) resp.h();
					throw new DeviceRTException(rootCause.getCode(), rootCause.getMessage(), rootCause);
				}

				Throwable rootCause = resp.h();
				throw new DeviceRTException(-100, rootCause.getMessage(), rootCause);
			}

			return resp;
		}
	}

	protected <T extends AbstractProcessDeviceEvent> void listenWithTimeout(DeviceBase deviceBase, DeviceCommand command, long timeout,
			TimeUnit timeUnit, EventListener<T> listener, ResultConverter<T> converter) {
		beforeCall(deviceBase);
		// The adapter casts each event to o, so events from this call must be of that type or a
		// ClassCastException is thrown. getUIHandler delegates to the caller's listener, so
		// delivery uses the caller's handler.
		deviceBase.getExecutor().f(command, timeout, timeUnit, new EventListener() {
			public void onEvent(DeviceEvent event, Handler handler) {
				this.dispatch((o) event, handler);
			}

			public void dispatch(o result, Handler handler) {
				CommandResponse rawResponse = result.c();
				T processResult = converter.convert(rawResponse);
				listener.onEvent(processResult, handler);
			}

			public Handler getUIHandler() {
				return listener.getUIHandler();
			}
		});
	}

	protected <T extends AbstractProcessDeviceEvent> void listen(DeviceBase deviceBase, DeviceCommand command, EventListener<T> listener,
			ResultConverter<T> converter) {
		beforeCall(deviceBase);
		deviceBase.getExecutor().e(command, new EventListener() {
			public void onEvent(DeviceEvent event, Handler handler) {
				this.dispatch((o) event, handler);
			}

			public void dispatch(o result, Handler handler) {
				CommandResponse rawResponse = result.c();
				T processResult = converter.convert(rawResponse);
				listener.onEvent(processResult, handler);
			}

			public Handler getUIHandler() {
				return listener.getUIHandler();
			}
		});
	}

	/**
	 * Turns a raw CommandResponse into the event type the caller's listener expects; it is called
	 * once for each event delivered.
	 */
	public interface ResultConverter<T extends DeviceEvent> {
		T convert(CommandResponse resp);
	}
}
