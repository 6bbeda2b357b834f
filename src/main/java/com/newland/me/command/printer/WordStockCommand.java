package com.newland.me.command.printer;

import com.newland.mtype.module.common.printer.WordStockType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.protocol.codec.EnumCodec;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE104, picks the font library.
 */
@Command(code = {(byte) 0xE1, 0x04}, response = WordStockCommand.WordStockResponse.class)
public class WordStockCommand extends AbstractCommand {
	@Field(name = "wordStock", index = 0, maxLen = 1, minLen = 1, codec = WordStockCodec.class)
	private WordStockType wordStockType;

	public WordStockCommand(WordStockType wordStockType) {
		this.wordStockType = wordStockType;
	}

	@Response
	public static class WordStockResponse extends AbstractResponse {
	}

	public static class WordStockCodec extends EnumCodec {
		public WordStockCodec() {
			super(WordStockType.class, new byte[][]{});
		}
	}
}
