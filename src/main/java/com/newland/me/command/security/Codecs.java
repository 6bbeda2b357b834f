package com.newland.me.command.security;

import com.newland.mtype.module.common.security.AuthDataMode;
import com.newland.mtype.module.common.security.AuthenticationResult;
import com.newland.mtype.module.common.security.AuthenticationType;
import com.newland.mtype.module.common.security.CertifiedModel;

import app.device.protocol.codec.EnumCodec;

/**
 * Codecs of the security commands' enum fields, each coded by ordinal.
 */
public final class Codecs {
	private Codecs() {
	}

	public static class ResultCodeCodec extends EnumCodec {
		public ResultCodeCodec() {
			super(AuthenticationResult.ResultCode.class, new byte[][]{});
		}
	}

	public static class AuthTypeCodec extends EnumCodec {
		public AuthTypeCodec() {
			super(AuthenticationType.class, new byte[][]{});
		}
	}

	public static class AuthDataModeCodec extends EnumCodec {
		public AuthDataModeCodec() {
			super(AuthDataMode.class, new byte[][]{});
		}
	}

	public static class CertifiedModelCodec extends EnumCodec {
		public CertifiedModelCodec() {
			super(CertifiedModel.class, new byte[][]{});
		}
	}
}
