package com.newland.me.command.storage;

import com.newland.mtype.module.common.storage.ReadFileResult;
import com.newland.mtype.module.common.storage.StorageResult;
import com.newland.mtype.module.common.storage.WriteFileResult;

import app.device.protocol.codec.EnumCodec;

/**
 * Codecs of the storage commands' result fields.
 */
public final class StorageCodecs {
	private StorageCodecs() {
	}

	public static class StorageResultCodec extends EnumCodec {
		public StorageResultCodec() {
			super(StorageResult.class, new byte[][]{});
		}
	}

	public static class ReadResultCodec extends EnumCodec {
		public ReadResultCodec() {
			super(ReadFileResult.ReadFileResultCode.class, new byte[][]{});
		}
	}

	public static class WriteResultCodec extends EnumCodec {
		public WriteResultCodec() {
			super(WriteFileResult.WriteFileResultCode.class, new byte[][]{});
		}
	}
}
