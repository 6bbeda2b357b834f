/*
 * Asks the device for keyed input, sending the timeout, the input mode, the length limits, a
 * formatted first-line prompt and default content. Two annotated reply types are declared:
 * KeyInputResponse as the normal response and FunctionKeyResponse as the alternate. Both carry a
 * function-key byte, a data block and a key-value byte. They decode the data block as GBK text,
 * and their helpers turn that text into BigDecimal values, either plain or as an amount scaled
 * down by 100.
 */
package com.newland.me.keyboard;

import com.newland.me.command.DefaultResponse;
import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.ByteSerializer;
import com.newland.c.a.serializer.DispTypeSerializer;
import com.newland.c.a.serializer.FourByteIntegerSerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.common.lcd.DispType;
import com.newland.mtypex.command.PinInputCommandBase;
import com.newland.mtypex.response.AbstractAlternateResponse;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

@Command(code = {(byte) 0xB1, (byte) 3}, response = KeyInputRequest.KeyInputResponse.class, alternateResponse = KeyInputRequest.FunctionKeyResponse.class)
public class KeyInputRequest extends PinInputCommandBase {
	// Values accepted for the inputMode field; each is sent as one byte.
	public static final int INPUT_MODE_1=1;
	public static final int INPUT_MODE_2=2;
	public static final int INPUT_MODE_3=3;
	public static final int INPUT_MODE_4=4;
	
	// Fixed four-byte integer at index 0; the constructor passes the value through without
	// conversion.
	@Field(description="", index=0, maxLength=4, minLength=4, codec=FourByteIntegerSerializer.class)
	private int timeout;
	
	@Field(description="", index=1, maxLength=1, minLength=1, codec=IntegerSerializer.class)
	private int inputMode;
	
	// Each length limit is one byte; the constructor does not check that minLength is not above
	// maxLength.
	@Field(description="字符输入最小长度",index=2, maxLength=1, minLength=1,codec=IntegerSerializer.class)
	private int minLength;
	
	@Field(description="字符输入最大长度",index=3, maxLength=1, minLength=1,codec=IntegerSerializer.class)
	private int maxLength;
	
	@Field(description="首行显示内容格式",index=4, maxLength=1, minLength=1,codec=DispTypeSerializer.class)
	private DispType firstLineFormat;
	
	// No minLength is set, so the prompt length varies up to the 20 allowed.
	@Field(description="首行显示内容", index=5, maxLength=20, codec=StringSerializer.class)
	private String firstLineContent;
	
	// Variable-length text of up to 512, sent last at index 6.
	@Field(description="", index=6, maxLength=512, codec=StringSerializer.class)
	private String defaultContent;

	/**
	 * @param minLength 须输入的最小长度
	 * @param maxLength 可输入的最大长度
	 * @param firstLineFormat 首行屏幕格式
	 * @param firstLineContent 首行显示内容
	 */
	public KeyInputRequest (int timeout, int inputMode, int minLength,
            int maxLength, DispType firstLineFormat, String firstLineContent,
            String defaultContent) {
        // Fields are copied as given, with no null or range checks, so any limits apply only
        // through the field annotations.
        super();
        this.timeout = timeout;
        this.inputMode = inputMode;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.firstLineFormat = firstLineFormat;
        this.firstLineContent = firstLineContent;
        this.defaultContent = defaultContent;
    }

	@Override
	public AbstractResponse createResponse() {
		// Overrides the base to return a DefaultResponse object, while the annotated reply classes
		// are named in @Command.
		return new DefaultResponse();
	}
	
	
	@Response
	public static class KeyInputResponse extends AbstractResponse{
		
		/**
		 * Wire order follows index, not declaration order: the function-key byte first, then the
		 * data block, then the key value.
		 */
		@Field(description="返回的功能键", index=0, maxLength=1, minLength=1, codec=ByteSerializer.class)
		private byte keyCode;
		
		@Field(description="返回当前实际按键值", index=2, maxLength=1, minLength=1, codec=ByteSerializer.class)
		private byte keyValue;
		
		@Field(description="", index=1, maxLength=512, codec=ByteArraySerializer.class)
		private byte[] data;
		
		public byte getFunctionKey(){
			return keyCode;
		}
		
		/**
		 * Parses the GBK text and divides it by 100, so "12345" gives 123.45 and "5" gives 0.05.
		 * Non-numeric text makes the BigDecimal constructor throw NumberFormatException.
		 * setScale(2) has no rounding mode, so a result with more than two decimals, such as
		 * "1.234" giving 0.01234, throws ArithmeticException.
		 */
		public BigDecimal getAmount(){
			return getValueString()==null?
					null:
					new BigDecimal(getValueString()).divide(new BigDecimal("100")).setScale(2);
		}
		
		/**
		 * Same parse without scaling: "12345" gives 12345; null data gives null.
		 */
		public BigDecimal getValueDecimal(){
			String valueStr = getValueString();
			return valueStr==null?null:new BigDecimal(valueStr);
		}


		/**
		 * Returns null when no data was decoded; otherwise decodes the bytes as GBK and wraps an
		 * encoding failure in DeviceRTException with code -100.
		 */
		public String getValueString() {
			if(data == null)
				return null;
			try {
				return new String(data,"GBK");
			} catch (UnsupportedEncodingException e) {
				throw new DeviceRTException(-100, "encoding failed!", e);
			}
		}


		public byte getKeyValue() {
			return keyValue;
		}
		
	}
	
	@Response
	public static class FunctionKeyResponse extends AbstractAlternateResponse{
		@Field(description="返回的功能键", index=0, maxLength=1, minLength=1, codec=ByteSerializer.class)
		private byte functionKey;
		
		@Field(description="", index=1, maxLength=512, codec=ByteArraySerializer.class)
		private byte[] data;
		
		@Field(description="返回当前实际按键值", index=2, maxLength=1, minLength=1, codec=ByteSerializer.class)
		private Byte keyValue;
		
		public byte getFunctionKey(){
			return functionKey;
		}
		
		/**
		 * Same arithmetic as the normal reply: the text divided by 100 at scale 2, null when there
		 * is no data.
		 */
		public BigDecimal getAmount(){
			return getValueString()==null?
					null:
					new BigDecimal(getValueString()).divide(new BigDecimal("100")).setScale(2);
		}
		
		public BigDecimal getValueDecimal(){
			String valueStr = getValueString();
			return valueStr==null?null:new BigDecimal(valueStr);
		}


		/**
		 * GBK decode with the same null handling and the same -100 error code as the normal reply.
		 */
		public String getValueString() {
			if(data == null)
				return null;
			try {
				return new String(data,"GBK");
			} catch (UnsupportedEncodingException e) {
				throw new DeviceRTException(-100, "encoding failed!", e);
			}
		}
		
	}

}
