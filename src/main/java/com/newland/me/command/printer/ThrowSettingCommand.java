package com.newland.me.command.printer;

import com.newland.c.a.serializer.TwoByteIntegerSerializer;
import com.newland.mtype.module.common.printer.ThrowType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.protocol.codec.EnumCodec;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE107, feeds paper by lines or dots.
 */
@Command(code = {(byte) 0xE1, 0x07}, response = ThrowSettingCommand.ThrowSettingResponse.class)
public class ThrowSettingCommand extends AbstractCommand {
	@Field(name = "throwType", index = 0, maxLen = 1, minLen = 1, codec = ThrowTypeCodec.class)
	private ThrowType throwType;

	@Field(name = "value", index = 1, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
	private int value;

	public ThrowSettingCommand(ThrowType throwType, int value) {
		this.throwType = throwType;
		this.value = value;
	}

	@Response
	public static class ThrowSettingResponse extends AbstractResponse {
	}

	public static class ThrowTypeCodec extends EnumCodec {
		public ThrowTypeCodec() {
			super(ThrowType.class, new byte[][]{});
		}
	}
}
