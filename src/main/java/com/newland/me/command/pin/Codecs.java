package com.newland.me.command.pin;

import com.newland.mtype.module.common.pin.KSNKeyType;
import com.newland.mtype.module.common.pin.KekUsingType;
import com.newland.mtype.module.common.pin.KeyType;
import com.newland.mtype.module.common.pin.KsnKeyResult;
import com.newland.mtype.module.common.pin.LoadPKResultCode;
import com.newland.mtype.module.common.pin.LoadPKType;
import com.newland.mtype.module.common.pin.MacAlgorithm;

import app.device.protocol.codec.EnumCodec;

/**
 * Codecs of the PIN pad commands' enum fields, each coded by ordinal.
 */
public final class Codecs {
	private Codecs() {
	}

	public static class KekCodec extends EnumCodec {
		public KekCodec() {
			super(KekUsingType.class, new byte[][]{});
		}
	}

	public static class KsnKeyTypeCodec extends EnumCodec {
		public KsnKeyTypeCodec() {
			super(KSNKeyType.class, new byte[][]{});
		}
	}

	public static class KsnResultCodec extends EnumCodec {
		public KsnResultCodec() {
			super(KsnKeyResult.class, new byte[][]{});
		}
	}

	public static class LoadPKTypeCodec extends EnumCodec {
		public LoadPKTypeCodec() {
			super(LoadPKType.class, new byte[][]{});
		}
	}

	public static class LoadPKResultCodec extends EnumCodec {
		public LoadPKResultCodec() {
			super(LoadPKResultCode.class, new byte[][]{});
		}
	}

	public static class MacAlgorithmCodec extends EnumCodec {
		public MacAlgorithmCodec() {
			super(MacAlgorithm.class, new byte[][]{});
		}
	}

	public static class KeyTypeCodec extends EnumCodec {
		public KeyTypeCodec() {
			super(KeyType.class, new byte[][]{});
		}
	}
}
