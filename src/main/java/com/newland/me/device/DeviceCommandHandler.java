package com.newland.me.device;

import protocol.instruction.model.Instruction;

/**
 * Handler of the device's own PIN entry session (request 1A 19).
 */
public class DeviceCommandHandler implements Instruction.CommandHandler {
}
