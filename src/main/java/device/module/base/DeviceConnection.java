package device.module.base;

import com.newland.mtypex.command.DeviceCommand;
import com.newland.mtypex.protocol.CommandResponse;

import java.util.concurrent.TimeUnit;

/**
 * The connection a module runs its commands over.
 */
public interface DeviceConnection {
	CommandResponse execute(DeviceCommand command);

	CommandResponse execute(DeviceCommand command, long timeout, TimeUnit unit);
}
