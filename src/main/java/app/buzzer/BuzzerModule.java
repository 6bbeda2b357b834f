/*
 * Exposes a device module that reports itself as COMMON_BUZZER and sends one request built from x,
 * y, width and height, waiting x*(width+height)+3 seconds; for x=2, width=3, height=1 that is 11.
 */
package app.buzzer;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;

import com.newland.mtype.ModuleType;

import java.util.concurrent.TimeUnit;

public class BuzzerModule extends AbstractObdaRen implements com.newland.mtype.n.a.a.a_2 {
	public BuzzerModule(DeviceBase device) {
		super(device);
	}

	@Override
	public boolean X() {
		return true;
	}

	@Override
	public void W(int x, int y, int width, int height) {
		super.executeSyncWithTimeout(new com.newland.c.a.a.a_2(x, y, width, height),
				(x * (width + height) + 3), TimeUnit.SECONDS);
	}

	@Override
	public ModuleType P0() {
		return ModuleType.COMMON_BUZZER;
	}

	@Override
	public String A0() {
		return null;
	}
}
