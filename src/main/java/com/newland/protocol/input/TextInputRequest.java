/*
 * Starts keypad text entry with a timeout, a mode, length bounds, a formatted first line and extra
 * data, all copied as given by the constructor into seven FieldSpec fields. The CommandSpec names
 * TextInputResult as the intermediate response and KeyInputResult as the final one. createHandler
 * returns a new PinBlockParser. Both replies offer the same getText, getAmount and getDecimal
 * helpers, but the intermediate one builds its text from the single keyValue byte, while the final
 * one uses the whole data array.
 */
package com.newland.protocol.input;

import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.common.lcd.DispType;
import com.newland.mtypex.command.PinInputCommandBase;
import com.newland.mtypex.response.AbstractIntermediateResponse;
import com.newland.mtypex.response.AbstractResponse;
import com.newland.protocol.device.PinBlockParser;
import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.ByteSerializer;
import com.newland.c.a.serializer.DispTypeSerializer;
import com.newland.c.a.serializer.FourByteIntegerSerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;

import app.device.protocol.ProtocolSpec.CommandHandler;
import app.device.protocol.ProtocolSpec.CommandSpec;
import app.device.protocol.ProtocolSpec.FieldSpec;
import app.device.protocol.ProtocolSpec.ResponseSpec;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

/**
 * 键盘字符输入指令
 */
@CommandSpec(code = {-79, 0x03}, response = TextInputRequest.KeyInputResult.class, intermediateResponse = TextInputRequest.TextInputResult.class)
public class TextInputRequest extends PinInputCommandBase {

    /**
     * 输入模式 1
     */
    public static final int KIND_FIRST = 1;

    /**
     * 输入模式 2
     */
    public static final int KIND_SECOND = 2;

    /**
     * 输入模式 3
     */
    public static final int KIND_THIRD = 3;

    /**
     * 输入模式 4
     */
    public static final int KIND_FOURTH = 4;

    /**
     * 超时时间
     */
    @FieldSpec(description = "", index = 0, maxLength = 4, minLength = 4, serializer = FourByteIntegerSerializer.class)
    private int timeout;
    /**
     * 输入模式
     */
    @FieldSpec(description = "", index = 1, maxLength = 1, minLength = 1, serializer = IntegerSerializer.class)
    private int inputMode;
    /**
     * 输入最小长度 single_byte
     */
    @FieldSpec(description = "字符输入最小长度", index = 2, maxLength = 1, minLength = 1, serializer = IntegerSerializer.class)
    private int minLength;

    /**
     * 输入最大长度 single_byte
     */
    @FieldSpec(description = "字符输入最大长度", index = 3, maxLength = 1, minLength = 1, serializer = IntegerSerializer.class)
    private int maxLength;
    /**
     * 首行显示内容的显示方式
     */
    @FieldSpec(description = "首行显示内容格式", index = 4, maxLength = 1, minLength = 1, serializer = DispTypeSerializer.class)
    private DispType firstLineFormat;

    /**
     * 首行显示内容
     */
    @FieldSpec(description = "首行显示内容", index = 5, maxLength = 20, serializer = StringSerializer.class)
    private String firstLineContent;


    /**
     * 额外数据
     */
    @FieldSpec(description = "", index = 6, maxLength = 512, serializer = StringSerializer.class)
    private String extraData;

    /**
     * @param timeout          超时时间
     * @param inputMode        输入模式
     * @param minLength
     * @param maxLength
     * @param firstLineFormat
     * @param firstLineContent 首行显示内容
     * @param extraData        额外数据
     */
    public TextInputRequest(int timeout, int inputMode, int minLength, int maxLength, DispType firstLineFormat,  String firstLineContent, String extraData) {
        // Nothing checks that minLength does not exceed maxLength or that inputMode is one of the
        // KIND constants; the FieldSpec bounds are 20 for firstLineContent and 512 for extraData.
        super();
        this.timeout = timeout;
        this.inputMode = inputMode;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.firstLineFormat = firstLineFormat;
        this.firstLineContent = firstLineContent;
        this.extraData = extraData;
    }

    @Override
    public CommandHandler createHandler() {
        // A new PinBlockParser is created on each call rather than shared.
        return new PinBlockParser();
    }

    // The final reply has the function key at index 0, the input bytes at index 1 (up to 512) and
    // the last key value at index 2.
    @ResponseSpec
    public static class KeyInputResult extends AbstractResponse {

        @FieldSpec(description = "", index = 1, maxLength = 512, serializer = ByteArraySerializer.class)
        private byte[] data;
        @FieldSpec(description = "返回的功能键", index = 0, maxLength = 1, minLength = 1, serializer = ByteSerializer.class)
        private byte keyCode;
        @FieldSpec(description = "返回当前实际按键值", index = 2, maxLength = 1, minLength = 1, serializer = ByteSerializer.class)
        private byte keyValue;

        public byte getKeyCode() {
            return this.keyCode;
        }

        /**
         * Treats the text as a count of hundredths: "1234" gives 12.34 and "5" gives 0.05. It
         * returns null when data is null, and text that is not a number throws
         * NumberFormatException from BigDecimal.
         */
        public BigDecimal getAmount() {
            return getText() == null ? null : new BigDecimal(getText()).divide(new BigDecimal("100")).setScale(2);
        }

        /**
         * Parses the text as it is, without scaling, so "1234" gives 1234.
         */
        public BigDecimal getDecimal() {
            String txt = getText();
            return txt == null ? null : new BigDecimal(txt);
        }

        /**
         * Null data gives null, which getAmount and getDecimal pass on; an
         * UnsupportedEncodingException from decoding is rethrown as a DeviceRTException with code
         * -100.
         */
        public String getText() {
            if (data == null) {
                return null;
            }
            try {
                return new String(data, "");
            } catch (UnsupportedEncodingException e) {
                throw new DeviceRTException(-100, "encoding failed!", e);
            }
        }

        public byte getKeyValue() {
            return keyValue;
        }
    }

    // An intermediate reply with the same three indices as KeyInputResult, but keyValue is boxed
    // so that getText can test it for null.
    @ResponseSpec
    public static class TextInputResult extends AbstractIntermediateResponse {
        @FieldSpec(description = "返回的功能键", index = 0, maxLength = 1, minLength = 1, serializer = ByteSerializer.class)
        private byte functionKey;

        @FieldSpec(description = "", index = 1, maxLength = 512, serializer = ByteArraySerializer.class)
        private byte[] data;

        @FieldSpec(description = "返回当前实际按键值", index = 2, maxLength = 1, minLength = 1, serializer = ByteSerializer.class)
        private Byte keyValue;

        public byte getFunctionKey() {
            return functionKey;
        }

        /**
         * Applies the same hundredths scaling as KeyInputResult.getAmount to the text decoded from
         * keyValue, so a key value that decodes to "7" gives 0.07.
         */
        public BigDecimal getAmount() {
            return getText() == null ? null : new BigDecimal(getText()).divide(new BigDecimal("100")).setScale(2);
        }

        public BigDecimal getDecimal() {
            String txt = getText();
            return txt == null ? null : new BigDecimal(txt);
        }

        /**
         * Decodes only the single keyValue byte, never data, so the text comes from one byte, and
         * a null keyValue gives null.
         */
        public String getText() {
            if (keyValue==null) {
                return null;
            }
            try {
                return new String(new byte[]{keyValue}, "");
            } catch (UnsupportedEncodingException e) {
                throw new DeviceRTException(-100, "encoding failed!", e);
            }
        }
    }
}
