package com.newland.me.command.config;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE10B, sets the print head's energy (how dark the dots are burnt).
 */
@Command(code = {(byte) 0xE1, 0x0B}, response = SetEnergyCommand.EnergyResponse.class)
public class SetEnergyCommand extends AbstractCommand<SetEnergyCommand.EnergyResponse> {
	@Field(name = "energy", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int energy;

	public SetEnergyCommand(int energy) {
		this.energy = energy;
	}

	@Response
	public static class EnergyResponse extends AbstractResponse {
	}
}
