package com.newland.me.command.printer;

import com.newland.mtype.module.common.printer.FontSettingScope;
import com.newland.mtype.module.common.printer.FontType;
import com.newland.mtype.module.common.printer.LiteralType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.protocol.codec.EnumCodec;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE105, sets the font of a kind of characters.
 */
@Command(code = {(byte) 0xE1, 0x05}, response = FontSettingCommand.FontSettingResponse.class)
public class FontSettingCommand extends AbstractCommand {
	@Field(name = "literalType", index = 0, maxLen = 1, minLen = 1, codec = LiteralTypeCodec.class)
	private LiteralType literalType;

	@Field(name = "scope", index = 1, maxLen = 1, minLen = 1, codec = ScopeCodec.class)
	private FontSettingScope scope;

	@Field(name = "fontType", index = 2, maxLen = 1, minLen = 1, codec = FontTypeCodec.class)
	private FontType fontType;

	public FontSettingCommand(LiteralType literalType, FontSettingScope scope, FontType fontType) {
		this.literalType = literalType;
		this.scope = scope;
		this.fontType = fontType;
	}

	@Response
	public static class FontSettingResponse extends AbstractResponse {
	}

	public static class LiteralTypeCodec extends EnumCodec {
		public LiteralTypeCodec() {
			super(LiteralType.class, new byte[][]{});
		}
	}

	public static class ScopeCodec extends EnumCodec {
		public ScopeCodec() {
			super(FontSettingScope.class, new byte[][]{});
		}
	}

	public static class FontTypeCodec extends EnumCodec {
		public FontTypeCodec() {
			super(FontType.class, new byte[][]{});
		}
	}
}
