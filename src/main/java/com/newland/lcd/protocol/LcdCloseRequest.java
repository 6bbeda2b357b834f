/*
 * Declares a command with no request fields whose reply type, LcdCloseResult, also declares none;
 * the CommandSpec code and response link are all it defines.
 */
package com.newland.lcd.protocol;

import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.protocol.ProtocolSpec.CommandSpec;
import app.device.protocol.ProtocolSpec.ResponseSpec;

/**
 * 关闭液晶背光
 */
@CommandSpec(code = {-95,0x0a},response = LcdCloseRequest.LcdCloseResult.class)
public class LcdCloseRequest extends AbstractCommand {
	@ResponseSpec
	public static class LcdCloseResult extends AbstractResponse {

	}


}
