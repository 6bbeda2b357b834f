package com.newland.me.command.pinpad;

import com.newland.mtype.module.common.externalPin.BaudrateType;
import com.newland.mtype.module.common.externalPin.DataBitType;
import com.newland.mtype.module.common.externalPin.OddEvenCheckType;
import com.newland.mtype.module.common.pin.StopBitType;

import app.device.protocol.codec.EnumCodec;

/**
 * Codecs of the PIN pad's line settings, each coded by ordinal.
 */
public final class SerialCodecs {
	private SerialCodecs() {
	}

	public static class BaudrateCodec extends EnumCodec {
		public BaudrateCodec() {
			super(BaudrateType.class, new byte[][]{});
		}
	}

	public static class DataBitCodec extends EnumCodec {
		public DataBitCodec() {
			super(DataBitType.class, new byte[][]{});
		}
	}

	public static class ParityCodec extends EnumCodec {
		public ParityCodec() {
			super(OddEvenCheckType.class, new byte[][]{});
		}
	}

	public static class StopBitCodec extends EnumCodec {
		public StopBitCodec() {
			super(StopBitType.class, new byte[][]{});
		}
	}
}
