package android.newland;

/**
 * Stand-in for the platform's "AnalogSerial_service" (the N900's serial port): the same port
 * model as {@link UartManager}.
 */
public class AnalogSerialManager extends UartManager {
	@Override
	public String getVersion() {
		return "stand-in analog serial 1.0";
	}
}
