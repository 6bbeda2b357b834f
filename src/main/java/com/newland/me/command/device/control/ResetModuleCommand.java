package com.newland.me.command.device.control;

import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xF10A, resets the security module to its factory state.
 */
@Command(code = {(byte) 0xF1, 0x0A}, response = ResetModuleCommand.ResetModuleResponse.class)
public class ResetModuleCommand extends AbstractCommand<ResetModuleCommand.ResetModuleResponse> {
	@Response
	public static class ResetModuleResponse extends AbstractResponse {
	}
}
