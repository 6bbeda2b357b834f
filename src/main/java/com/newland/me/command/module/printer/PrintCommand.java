package com.newland.me.command.module.printer;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.ByteSerializer;
import com.newland.me.command.printer.PrintDataCommand;
import com.newland.mtype.module.common.printer.PrintChannel;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xE109, prints one packet of a job, as 0xE108 does, with a flag: 0x00 a job of one
 * packet, 0x01 a packet with more to come, 0x02 the job's last packet.
 */
@Command(code = {(byte) 0xE1, 0x09}, response = PrintCommand.Response.class)
public class PrintCommand extends AbstractCommand<PrintCommand.Response> {
	@Field(name = "dataType", index = 0, maxLen = 1, minLen = 1, codec = ByteSerializer.class)
	private byte dataType;

	@Field(name = "channel", index = 1, maxLen = 1, minLen = 1, codec = PrintDataCommand.ChannelCodec.class)
	private PrintChannel channel;

	@Field(name = "data", index = 2, maxLen = 65535, codec = ByteArraySerializer.class)
	private byte[] data;

	@Field(name = "flag", index = 3, maxLen = 1, minLen = 1, codec = ByteSerializer.class)
	private byte flag;

	public PrintCommand(byte dataType, PrintChannel channel, byte[] data) {
		this(dataType, channel, data, (byte) 0x00);
	}

	public PrintCommand(byte dataType, PrintChannel channel, byte[] data, byte flag) {
		this.dataType = dataType;
		this.channel = channel;
		this.data = data;
		this.flag = flag;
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
