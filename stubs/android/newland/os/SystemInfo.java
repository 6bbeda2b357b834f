package android.newland.os;

/**
 * Stand-in for the platform's system information: the terminal type, firmware version and
 * hardware configuration string (characters 8-9 name the camera fitted). Tests set them.
 */
public class SystemInfo {
	public static class Build {
		public static String POS_TYPE = "SA2";
		public static String SOFTWARE_VERSION = "V2.1.0";
		public static String HARDWARE_CONFIG = "N9100000" + "04";
	}
}
