package com.newland.me.command.light;

import com.newland.c.a.serializer.ByteSerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtype.module.common.light.LightType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE602, turns the lights of the mask off (0), on (1) or over (2).
 */
@Command(code = {(byte) 0xE6, 0x02}, response = SetLightStateCommand.SetLightStateResponse.class)
public class SetLightStateCommand extends AbstractCommand {
	@Field(name = "state", index = 0, maxLen = 1, minLen = 1, codec = ByteSerializer.class)
	private byte state;

	@Field(name = "lights", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int lights;

	public SetLightStateCommand(byte state, LightType[] types) {
		this.state = state;
		this.lights = LightMasks.of(types);
	}

	@Response
	public static class SetLightStateResponse extends AbstractResponse {
	}
}
