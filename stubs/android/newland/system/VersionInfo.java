package android.newland.system;

/**
 * Stand-in for the platform's version information: the SDK library's branch ("SA1", "SA2") and
 * version ("V1.1.10"), as the ROM reports them; a test sets them for the terminal it plays.
 */
public class VersionInfo {
	public static class Library {
		public static String branch;
		public static String version;
	}
}
