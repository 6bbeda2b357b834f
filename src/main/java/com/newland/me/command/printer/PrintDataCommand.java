package com.newland.me.command.printer;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.ByteSerializer;
import com.newland.mtype.module.common.printer.PrintChannel;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.protocol.codec.EnumCodec;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE108, prints one packet: the data type is 0x5A for text, 0x4A for a print script
 * and 0x4D for a bitmap packet (6-byte BCD header of columns, rows and alignment, then rows).
 */
@Command(code = {(byte) 0xE1, 0x08}, response = PrintDataCommand.PrintDataResponse.class)
public class PrintDataCommand extends AbstractCommand {
	@Field(name = "dataType", index = 0, maxLen = 1, minLen = 1, codec = ByteSerializer.class)
	private byte dataType;

	@Field(name = "channel", index = 1, maxLen = 1, minLen = 1, codec = ChannelCodec.class)
	private PrintChannel channel;

	@Field(name = "data", index = 2, maxLen = 65535, codec = ByteArraySerializer.class)
	private byte[] data;

	public PrintDataCommand(byte dataType, PrintChannel channel, byte[] data) {
		this.dataType = dataType;
		this.channel = channel;
		this.data = data;
	}

	@Response
	public static class PrintDataResponse extends AbstractResponse {
		@Field(name = "result", index = 0, maxLen = 1, minLen = 1, codec = ResultCodec.class)
		private PrinterResult result;

		public PrinterResult getResult() {
			return result;
		}
	}

	public static class ChannelCodec extends EnumCodec {
		public ChannelCodec() {
			super(PrintChannel.class, new byte[][]{});
		}
	}

	public static class ResultCodec extends EnumCodec {
		public ResultCodec() {
			super(PrinterResult.class, new byte[][]{});
		}
	}
}
