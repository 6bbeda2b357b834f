package com.newland.mtype.constant;

/**
 * Product constants of the terminal models.
 */
public final class ProductConstants {
	private ProductConstants() {
	}

	/** Product IDs the device-info command reports, two bytes each. */
	public static final class Pid {
		public static final byte[] ME11 = {0x00, 0x11};
		public static final byte[] ME30 = {0x00, 0x30};
		public static final byte[] ME30C = {0x03, 0x0C};
		public static final byte[] ME30S = {0x03, 0x05};
		public static final byte[] ME31 = {0x00, 0x31};
		public static final byte[] ME31_NEW = {0x03, 0x1A};
		public static final byte[] IM81 = {0x00, (byte) 0x81};

		private Pid() {
		}
	}
}
