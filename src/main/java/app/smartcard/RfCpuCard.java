/*
 * Represents a card of type RF_CPU that extends AsyncCommand, parameterised by the nested
 * RfCpuCommands listener type, and also implements Card. Callers subclass RfCpuCommands to receive
 * onData bytes or onError codes, with the listener's event code fixed at 771. halt and exists send
 * their own synchronous commands through MasterController, each with the name as the first parcel
 * field.
 */
package app.smartcard;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.CharsetUtils;

import app.ipc.MasterController;

public class RfCpuCard extends AsyncCommand<RfCpuCard.RfCpuCommands> implements Card {
    /**
     * Kept here as well as passed to the superclass, so getUid, halt and exists can use it
     * directly.
     */
    private String uid;

    /**
     * Listener base for callers to extend. onData and onError are redeclared abstract, so every
     * subclass must supply both.
     */
    public static abstract class RfCpuCommands extends AsyncCommand.ResponseListener {
        public static final int RF_CODE_231 = 231;
        public static final int RF_CODE_162 = 162;
        public static final int RF_CODE_163 = 163;
        public static final int RF_CODE_164 = 164;
        public static final int RF_CODE_165 = 165;
        public static final int RF_CODE_166 = 166;
        public static final int RF_CODE_167 = 167;
        public static final int RF_CODE_179 = 179;
        public static final int RF_CODE_139 = 139;
        public static final int RF_CODE_143 = 143;
        public static final int RF_CODE_2 = 2;
        public static final int RF_CODE_3 = 3;
        public static final int RF_CODE_4 = 4;
        public static final int RF_CODE_5 = 5;
        public static final int RF_CODE_6 = 6;
        public static final int RF_CODE_7 = 7;
        public static final int RF_CODE_8 = 8;
        public static final int RF_CODE_9 = 9;
        public static final int RF_CODE_10 = 10;
        public static final int RF_CODE_17 = 17;
        public static final int RF_CODE_18 = 18;
        public static final int RF_CODE_19 = 19;
        public static final int RF_CODE_20 = 20;
        public static final int RF_CODE_1 = 1;
        public static final int RF_CODE_22 = 22;
        public static final int RF_CODE_23 = 23;
        public static final int RF_CODE_24 = 24;
        public static final int RF_CODE_25 = 25;

        @Override
        public abstract void onData(byte[] data);

        @Override
        public abstract void onError(int code);

        @Override
        public int getEventCode() {
            return 771;
        }
    }

    @Override
    public String getUid() {
        return this.uid;
    }

    @Override
    public String getType() {
        return "RF_CPU";
    }

    /**
     * Passes 518, 529 and the name to AsyncCommand, then keeps the name locally.
     */
    public RfCpuCard(String uid) {
        super(518, 529, uid);
        this.uid = uid;
    }

    @Override
    public void halt() throws RequestException {
        // The inherited cancel() runs before command 516 is sent, so the halt request always
        // follows it; command 516 is sent without a reply parcel.
        cancel();
        Parcel params = Parcel.obtain();
        try {
            params.writeByteArray(CharsetUtils.toBytes(this.uid));
            MasterController.getInstance().sendCommandWithData(516, params);
        } finally {
            params.recycle();
        }
    }

    @Override
    public boolean exists() throws RequestException {
        // Both parcels are obtained before the try block, so finally recycles them without null
        // checks. A reply of exactly 1 to command 515 means present.
        Parcel reply = Parcel.obtain();
        Parcel params = Parcel.obtain();
        try {
            params.writeByteArray(CharsetUtils.toBytes(this.uid));
            MasterController.getInstance().sendCommandWithReply(515, params, reply);
            return reply.readInt() == 1;
        } finally {
            params.recycle();
            reply.recycle();
        }
    }
}
