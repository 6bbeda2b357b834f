package com.newland.me.command.buzzer;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.TwoByteIntegerSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE301, sounds the buzzer.
 */
@Command(code = {(byte) 0xE3, 0x01}, response = BuzzerCommand.BuzzerResponse.class)
public class BuzzerCommand extends AbstractCommand {
	@Field(name = "times", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int times;

	@Field(name = "frequency", index = 1, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
	private int frequency;

	@Field(name = "duration", index = 2, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
	private int duration;

	@Field(name = "interval", index = 3, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
	private int interval;

	public BuzzerCommand(int times, int frequency, int duration, int interval) {
		this.times = times;
		this.frequency = frequency;
		this.duration = duration;
		this.interval = interval;
	}

	@Response
	public static class BuzzerResponse extends AbstractResponse {
	}
}
