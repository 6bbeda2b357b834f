/*
 * Sends a screen point as two fields, X then Y, in @Field index order, each written as two bytes
 * by TwoByteIntegerSerializer. The empty nested class is the response type named in @Command.
 */
package com.newland.lcd.protocol;

import com.newland.c.a.serializer.TwoByteIntegerSerializer;
import com.newland.mtype.module.common.lcd.Point;
import com.newland.mtypex.request.AbstractRequest;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

@Command(code = { -95, 4 }, responseClass = CoordinateRequest.CoordinateResponse.class)
public class CoordinateRequest extends AbstractRequest {

	@Field(name = "X坐标", index = 0, maxLength = 2, minLength = 2, serializer = TwoByteIntegerSerializer.class)
	private int x;
	@Field(name = "Y坐标", index = 1, maxLength = 2, minLength = 2, serializer = TwoByteIntegerSerializer.class)
	private int y;

	// Copies the point's coordinates into primitive fields, so later changes to the Point do not
	// alter this request. A null point throws NullPointerException here.
	public CoordinateRequest(Point coordinate) {
		x = coordinate.getX();
		y = coordinate.getY();
	}

	@Response
	public static class CoordinateResponse extends AbstractResponse {

	}
}
