package com.newland.me.command.printer;

import com.newland.mtype.module.common.printer.PrinterStatus;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.protocol.codec.EnumCodec;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE102, reads the printer's state.
 */
@Command(code = {(byte) 0xE1, 0x02}, response = StatusQueryCommand.StatusResponse.class)
public class StatusQueryCommand extends AbstractCommand {

	@Response
	public static class StatusResponse extends AbstractResponse {
		@Field(name = "status", index = 0, maxLen = 1, minLen = 1, codec = StatusCodec.class)
		private PrinterStatus status;

		public PrinterStatus getStatus() {
			return status;
		}
	}

	public static class StatusCodec extends EnumCodec {
		public StatusCodec() {
			super(PrinterStatus.class, new byte[][]{});
		}
	}
}
