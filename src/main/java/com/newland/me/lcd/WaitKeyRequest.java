/*
 * Waits for a key or menu choice with command code 0xA1, 17, sending only a one-byte timeout in
 * seconds. The reply decodes a one-byte key code and a five-character code string. Predicate
 * methods compare the key code against four fixed values.
 */
package com.newland.me.lcd;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

import java.util.concurrent.TimeUnit;

@Command(code = { (byte) 0xA1, 17 }, response = WaitKeyRequest.WaitKeyResponse.class)
public class WaitKeyRequest extends AbstractCommand {
    // One byte holding whole seconds after conversion in the constructor.
    @Field(description = "", index = 0, maxLength = 1, minLength = 1, codec = IntegerSerializer.class)
    private int timeout;

    public WaitKeyRequest(long timeout, TimeUnit timeUnit) {
        super();
        // toSeconds truncates, so 2500 milliseconds become 2 seconds.
        this.timeout = (int) timeUnit.toSeconds(timeout);
    }

    @Response
    public static class WaitKeyResponse extends AbstractResponse {
        /**
         * Each predicate tests one of these four values; for any other key code all four return
         * false.
         */
        private static final int NO_MENU = 0xFF;

        private static final int MAC_ERROR = 0xFE;

        private static final int TIMEOUT_ERROR = 0xFC;

        private static final int KEY_CANCEL = 0x1B;

        /**
         * One byte, compared directly against the constants above.
         */
        @Field(description = "", index = 0, maxLength = 1, minLength = 1, codec = IntegerSerializer.class)
        private int keycode;

        /**
         * Exactly five characters, decoded by StringSerializer.
         */
        @Field(description = "返回的处理码", index = 1, maxLength = 5, minLength = 5, codec = StringSerializer.class)
        private String eCode;

        public boolean isCancel() {
            return keycode == KEY_CANCEL;
        }

        public boolean isNoMenu() {
            return keycode == NO_MENU;
        }

        public boolean isMacError() {
            return keycode == MAC_ERROR;
        }

        public boolean isTimeout() {
            return keycode == TIMEOUT_ERROR;
        }

        public String getReturnCode() {
            return eCode;
        }

        /**
         * Raw decoded value, for codes that none of the predicates cover.
         */
        public int getKeyCode() {
            return keycode;
        }
    }
}
