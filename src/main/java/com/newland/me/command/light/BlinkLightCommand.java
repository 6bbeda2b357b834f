package com.newland.me.command.light;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.TwoByteIntegerSerializer;
import com.newland.mtype.module.common.light.LightType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE601, blinks the lights of the mask, on and off for the given times.
 */
@Command(code = {(byte) 0xE6, 0x01}, response = BlinkLightCommand.BlinkLightResponse.class)
public class BlinkLightCommand extends AbstractCommand {
	@Field(name = "lights", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int lights;

	@Field(name = "onTime", index = 1, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
	private int onTime;

	@Field(name = "offTime", index = 2, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
	private int offTime;

	public BlinkLightCommand(LightType type, int onTime, int offTime) {
		this(new LightType[]{type}, onTime, offTime);
	}

	public BlinkLightCommand(LightType[] types, int onTime, int offTime) {
		this.lights = LightMasks.of(types);
		this.onTime = onTime;
		this.offTime = offTime;
	}

	@Response
	public static class BlinkLightResponse extends AbstractResponse {
	}
}
