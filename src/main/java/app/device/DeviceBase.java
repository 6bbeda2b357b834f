/*
 * Wraps a device executor and forwards commands, event listeners and session control to it, while
 * DeviceExecutorBase does the shared send-and-check work. The constructor registers the device
 * with its executor. Every command or listener call first closes the executor's session and then
 * goes to the executor. The attachment object is stored and returned unchanged. A transaction
 * handle is offered only when the executor is a p.
 */
package app.device;

import com.newland.c.a.device.DeviceInfo;
import com.newland.mtype.DeviceOutofLineException;
import com.newland.mtype.DeviceProfile;
import com.newland.mtype.OpenTrasactionException;
import com.newland.mtype.TransactionStatus;
import com.newland.mtype.event.AbstractProcessDeviceEvent;
import com.newland.mtype.TransactionHandle;
import com.newland.mtype.event.EventListener;
import com.newland.mtypex.protocol.CommandResponse;
import com.newland.mtypex.command.DeviceCommand;
import com.newland.mtypex.d.e_2;
import com.newland.mtypex.d.p;

import java.util.concurrent.TimeUnit;

public abstract class DeviceBase extends DeviceExecutorBase implements com.newland.mtype.c_2 {
	protected e_2 executor;
	private Object attchment;

	public DeviceBase(e_2 executor) {
		this.executor = executor;

		try {
			// The executor is given this device during construction; any exception here is wrapped
			// in DeviceOutofLineException, so no half-registered device is returned.
			executor.c(this);
		} catch (Exception e) {
			throw new DeviceOutofLineException("init device executor failed!", e);
		}
	}

	public CommandResponse executeCommand(DeviceCommand command) {
		// Untimed path: the base class passes a timeout of -1, so the executor's untimed call is
		// used and the result goes through validateResult.
		return super.execute(this, command);
	}

	public void O(Object object) {
		this.attchment = object;
	}

    /**
     * A timeout of zero or less takes the untimed path, and timeUnit is then ignored.
     */
    public CommandResponse executeCommandTimed( DeviceCommand command, long timeout, TimeUnit timeUnit) {
        return super.executeWithTimeout(this, command, timeout, timeUnit);
    }

    protected CommandResponse processResult(CommandResponse resp) {
        return super.validateResult(this, resp);
    }

    public Object Q2() {
        return this.attchment;
    }
    
	public <T extends AbstractProcessDeviceEvent> void listenTimed(DeviceCommand command, long timeout, TimeUnit timeUnit,
			EventListener<T> listener, ResultConverter<T> converter) {
		super.listenWithTimeout(this, command, timeout, timeUnit, listener, converter);
	}

	public <T extends AbstractProcessDeviceEvent> void listenAsync(DeviceCommand command, EventListener<T> listener,
			ResultConverter<T> converter) {
		super.listen(this, command, listener, converter);
	}

	public void closeSession() {
		this.executor.d();
	}

	protected e_2 getExecutor() {
		return this.executor;
	}

	public void destroy() {
		this.executor.b();
	}

	public boolean h() {
		return this.executor.h();
	}

	public TransactionHandle l0() {
		// Each handle method casts the executor to p and calls it on every use, so the handle
		// holds no state of its own; executors that are not p get null instead of a handle.
		return (TransactionHandle) (this.executor instanceof p ? new TransactionHandle() {
			public boolean isActive() {
				return ((p) DeviceBase.this.executor).h();
			}

			public void begin() throws OpenTrasactionException {
				((p) DeviceBase.this.executor).i();
			}

			public TransactionStatus getStatus() {
				return ((p) DeviceBase.this.executor).j();
			}

			public void beginWithTimeout(long transactionSessionTimeout, TimeUnit timeUnit)
					throws OpenTrasactionException {
				((p) DeviceBase.this.executor).k(transactionSessionTimeout, timeUnit);
			}
		} : null);
	}

	public DeviceProfile getDeviceInfo() {
		// The response is cast to DeviceInfo.DeviceInfoData, so the executor must answer this
		// command with that type.
		return ((DeviceInfo.DeviceInfoData) executeCommand(new DeviceInfo(new byte[1]))).getDeviceInfo();
	}

	public void reset() {
		throw new UnsupportedOperationException("not support yet!");
	}

	public boolean w() {
		return this.executor.c();
	}
}
