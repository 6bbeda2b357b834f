/*
 * Defines a field-less command and an empty reply type, tied together by the CommandSpec response
 * attribute; callers only construct it through the no-argument constructor.
 */
package com.newland.lcd.protocol;

import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.protocol.ProtocolSpec.CommandSpec;
import app.device.protocol.ProtocolSpec.ResponseSpec;

/**
 * 复位液晶模块
 * 
 */
@CommandSpec(code = {-95,0x01},response = LcdResetRequest.LcdResetResult.class)
public class LcdResetRequest extends AbstractCommand {

	public LcdResetRequest() {

	}
	
	@ResponseSpec
    public static class LcdResetResult extends AbstractResponse {

	}

}
