package com.newland.me.command.module.printer;

import com.newland.c.a.serializer.BooleanSerializer;
import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.me.command.printer.PrintDataCommand;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xE10A, prints an image file (PNG) the terminal reads from the given path, with the
 * print energy and whether the paper is fed after it.
 */
@Command(code = {(byte) 0xE1, 0x0A}, response = PrintFileCommand.Response.class)
public class PrintFileCommand extends AbstractCommand<PrintFileCommand.Response> {
	@Field(name = "path", index = 0, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] path;

	@Field(name = "energy", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int energy;

	@Field(name = "autoFeed", index = 2, maxLen = 1, minLen = 1, codec = BooleanSerializer.class)
	private boolean autoFeed;

	public PrintFileCommand(byte[] path, int energy, boolean autoFeed) {
		this.path = path;
		this.energy = energy;
		this.autoFeed = autoFeed;
	}

	@protocol.instruction.model.Instruction.Response
	public static class Response extends AbstractResponse {
		@Field(name = "result", index = 0, maxLen = 1, minLen = 1, codec = PrintDataCommand.ResultCodec.class)
		private PrinterResult result;

		public PrinterResult getResult() {
			return result;
		}
	}
}
