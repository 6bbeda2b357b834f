/*
 * Defines command 0xFF02, which sends a one-byte mode and then a customer serial number string
 * that StringSerializer encodes as GBK. Its response class declares no fields. The @Field index
 * values fix the order of the two fields, and the constructor is the only place they are set.
 */
package com.newland.c.a.device;

import com.newland.c.a.serializer.ByteSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command：0xFF02<br>
 */
@Command(commandCode = { (byte) 0xFF, 0x02 }, responseClass = CsnInfo.CsnInfoData.class)
public class CsnInfo extends AbstractCommand {
	@Field(name = "mode", index = 0, maxLen = 1, minLen = 1, serializer = ByteSerializer.class)
	private byte mode;

    /**
     * 序列号
     */
	@Field(name = "客户序列号CSN", index = 1, maxLen = 20, serializer = StringSerializer.class)
	private String csn;

    public CsnInfo(byte mode,String csn){
        this.mode = mode;
        this.csn = csn;
    }

	@Response
	public static class CsnInfoData extends AbstractResponse {

	}
}
