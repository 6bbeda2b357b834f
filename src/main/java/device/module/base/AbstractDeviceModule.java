package device.module.base;

import com.newland.mtype.DeviceContext;
import com.newland.mtype.DeviceModule;
import com.newland.mtypex.command.DeviceCommand;
import com.newland.mtypex.protocol.CommandResponse;

import java.util.concurrent.TimeUnit;

/**
 * Base of the modules that run their commands over a {@link DeviceConnection}.
 */
public abstract class AbstractDeviceModule implements DeviceModule {
	private final DeviceConnection connection;

	public AbstractDeviceModule(DeviceConnection connection) {
		this.connection = connection;
	}

	protected CommandResponse execute(DeviceCommand command) {
		return connection.execute(command);
	}

	protected CommandResponse execute(DeviceCommand command, long timeout, TimeUnit unit) {
		return connection.execute(command, timeout, unit);
	}

	public abstract String getDescription();

	public abstract boolean isSupported();

	@Override
	public String getName() {
		return getDescription();
	}

	@Override
	public boolean isAvailable() {
		return isSupported();
	}

	@Override
	public String getVersion() {
		return null;
	}

	@Override
	public DeviceContext getContext() {
		return connection instanceof DeviceContext ? (DeviceContext) connection : null;
	}
}
