package com.newland.me.command.pinpad;

import com.newland.mtype.module.common.externalPin.BaudrateType;
import com.newland.mtype.module.common.externalPin.DataBitType;
import com.newland.mtype.module.common.externalPin.OddEvenCheckType;
import com.newland.mtype.module.common.pin.StopBitType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xE807, sets the line settings of the PIN pad's port.
 */
@Command(code = {(byte) 0xE8, 0x07}, response = SetBaudrate.Response.class)
public class SetBaudrate extends AbstractCommand {
	@Field(name = "baudrate", index = 0, maxLen = 1, minLen = 1, codec = SerialCodecs.BaudrateCodec.class)
	private BaudrateType baudrate;

	@Field(name = "dataBit", index = 1, maxLen = 1, minLen = 1, codec = SerialCodecs.DataBitCodec.class)
	private DataBitType dataBit;

	@Field(name = "parity", index = 2, maxLen = 1, minLen = 1, codec = SerialCodecs.ParityCodec.class)
	private OddEvenCheckType parity;

	@Field(name = "stopBit", index = 3, maxLen = 1, minLen = 1, codec = SerialCodecs.StopBitCodec.class)
	private StopBitType stopBit;

	public SetBaudrate(BaudrateType baudrate, DataBitType dataBit, OddEvenCheckType parity, StopBitType stopBit) {
		this.baudrate = baudrate;
		this.dataBit = dataBit;
		this.parity = parity;
		this.stopBit = stopBit;
	}

	@Instruction.Response
	public static class Response extends AbstractResponse {
	}
}
