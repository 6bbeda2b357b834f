/*
 * Drives an inserted card by sending numbered commands through the MasterController singleton, and
 * each request carries the card's name string as its first parcel field. Most methods follow one
 * pattern. They obtain a request and a reply Parcel, write the name and then the arguments, and
 * call sendCommandWithReply. They then read an int status code first, then any payload, and
 * recycle both parcels in finally. writeRange and readInto check array bounds locally before
 * delegating to writeBlock and readBlockRange. The only state kept is the name.
 */
package app.smartcard;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.b_2;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.ByteUtils;
import com.landicorp.android.eptapi.utils.ResultHolder;
import com.landicorp.android.eptapi.utils.CharsetUtils;

import app.ipc.MasterController;

public class InsertCard implements CardDriver {
    /**
     * Status codes travel as plain ints, and the methods that branch on a code treat 0 as success.
     * writeRange and readInto return 139 as a literal rather than through CODE_139.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_ONE = 1;
    public static final int CODE_251 = 251;
    public static final int CODE_194 = 194;
    public static final int CODE_139 = 139;
    public static final int CODE_143 = 143;
    public static final int CODE_138 = 138;
    public static final int CODE_227 = 227;
    public static final int CODE_68 = 68;
    public static final int CODE_231 = 231;
    public static final int FLAG_FIRST_SET = 1;
    public static final int FLAG_SECOND_CLEAR = 0;
    public static final int FLAG_THIRD_CLEAR = 0;
    public static final int FLAG_FOURTH_CLEAR = 0;
    public static final int FLAG_FIFTH_SET = 1;
    /**
     * Name written as the first field of every request parcel and returned by getName, so every
     * command built here carries it.
     */
    private String uid;

    /**
     * With no argument the name defaults to "USERCARD".
     */
    public InsertCard() {
        this("USERCARD");
    }

    public InsertCard(String uid) {
        this.uid = uid;
    }

    /**
     * Command 805 replies with two ints: the status code, which is returned, and a value that is
     * stored in resp. The value is stored even when the code is nonzero, so check the code before
     * using resp.
     */
    public int getInfo(ResultHolder resp) throws RequestException {
        Parcel param = null;
        Parcel reply = null;
        try {
            param = Parcel.obtain();
            param.writeByteArray(CharsetUtils.toBytes(this.uid));
            reply = Parcel.obtain();
            MasterController.getInstance().sendCommandWithReply(805, param, reply);
            int code = reply.readInt();
            resp.setValue(reply.readInt());
            return code;
        } finally {
            // Parcels come from Parcel.obtain's pool, so both are recycled here once the reply has
            // been read.
            param.recycle();
            reply.recycle();
        }
    }

    /**
     * Command 772 is sent with only the name and no reply parcel, so no status code reaches the
     * caller.
     */
    @Override
    public void activate() throws RequestException {
        Parcel param = null;
        try {
            param = Parcel.obtain();
            param.writeByteArray(CharsetUtils.toBytes(this.uid));
            MasterController.getInstance().sendCommandWithData(772, param);
        } finally {
            param.recycle();
        }
    }

    /**
     * Request layout for command 808 is name, block number, offset, then the data bytes, and the
     * single reply int is returned as the status.
     */
    public int writeBlock(int blockNum, int offset, byte[] data) throws RequestException {
        Parcel param = null;
        Parcel reply = null;
        try {
            param = Parcel.obtain();
            param.writeByteArray(CharsetUtils.toBytes(this.uid));
            param.writeInt(blockNum);
            param.writeInt(offset);
            param.writeByteArray(data);
            reply = Parcel.obtain();
            MasterController.getInstance().sendCommandWithReply(808, param, reply);
            return reply.readInt();
        } finally {
            param.recycle();
            reply.recycle();
        }
    }

    /**
     * Writes count bytes of data starting at index off. For example, data of length 10 with off 4
     * and count 8 needs 12 bytes, so the call fails without sending anything. With count 6, bytes
     * 4 to 9 are sliced out and passed to writeBlock.
     */
    public int writeRange(int blockNum, int offset, byte[] data, int off, int count) throws RequestException {
        // 139 is returned when the requested range lies outside the array
        if (data.length < off + count) {
            return 139;
        }
        return writeBlock(blockNum, offset, ByteUtils.slice(data, off, count));
    }

    /**
     * Command 809 replies with a code and, only when that code is 0, a second int. Any nonzero
     * second int becomes true in flagValue, and on a nonzero code flagValue is left untouched.
     */
    public int checkFlag(int flag, b_2 flagValue) throws RequestException {
        Parcel param = null;
        Parcel reply = null;
        try {
            param = Parcel.obtain();
            param.writeByteArray(CharsetUtils.toBytes(this.uid));
            param.writeInt(flag);
            reply = Parcel.obtain();
            MasterController.getInstance().sendCommandWithReply(809, param, reply);
            int code = reply.readInt();
            if (code != 0) {
                return code;
            }
            flagValue.b(reply.readInt() != 0);
            return 0;
        } finally {
            param.recycle();
            reply.recycle();
        }
    }

    /**
     * Command 801 carries the block number. buf receives the reply's byte array only on code 0, so
     * after a failure it keeps whatever it held before.
     */
    public int readBlock(int blockNum, BytesBuffer buf) throws RequestException {
        Parcel param = null;
        Parcel reply = null;
        try {
            param = Parcel.obtain();
            param.writeByteArray(CharsetUtils.toBytes(this.uid));
            param.writeInt(blockNum);
            reply = Parcel.obtain();
            MasterController.getInstance().sendCommandWithReply(801, param, reply);
            int code = reply.readInt();
            if (code == 0) {
                buf.setData(reply.createByteArray());
            }
            return code;
        } finally {
            param.recycle();
            reply.recycle();
        }
    }

    /**
     * Command 806 takes just the name, and its single reply int is returned unchanged.
     */
    public int getStatus() throws RequestException {
        Parcel param = null;
        Parcel reply = null;
        try {
            param = Parcel.obtain();
            param.writeByteArray(CharsetUtils.toBytes(this.uid));
            reply = Parcel.obtain();
            MasterController.getInstance().sendCommandWithReply(806, param, reply);
            return reply.readInt();
        } finally {
            param.recycle();
            reply.recycle();
        }
    }

    /**
     * Sends the password bytes with command 803. On code 0 the reply's next int is stored in
     * counter; otherwise counter is not written.
     */
    public int verify(byte[] password, ResultHolder counter) throws RequestException {
        Parcel param = null;
        Parcel reply = null;
        try {
            param = Parcel.obtain();
            param.writeByteArray(CharsetUtils.toBytes(this.uid));
            param.writeByteArray(password);
            reply = Parcel.obtain();
            MasterController.getInstance().sendCommandWithReply(803, param, reply);
            int code = reply.readInt();
            if (code == 0) {
                counter.setValue(reply.readInt());
            }
            return code;
        } finally {
            param.recycle();
            reply.recycle();
        }
    }

    /**
     * Same shape as getStatus but with command 802.
     */
    public int getVersion() throws RequestException {
        Parcel param = null;
        Parcel reply = null;
        try {
            param = Parcel.obtain();
            param.writeByteArray(CharsetUtils.toBytes(this.uid));
            reply = Parcel.obtain();
            MasterController.getInstance().sendCommandWithReply(802, param, reply);
            return reply.readInt();
        } finally {
            param.recycle();
            reply.recycle();
        }
    }

    /**
     * Sends the given bytes with command 804 and returns only the reply's status int; no response
     * bytes are read back.
     */
    public int transceive(byte[] send) throws RequestException {
        Parcel param = null;
        Parcel reply = null;
        try {
            param = Parcel.obtain();
            param.writeByteArray(CharsetUtils.toBytes(this.uid));
            param.writeByteArray(send);
            reply = Parcel.obtain();
            MasterController.getInstance().sendCommandWithReply(804, param, reply);
            return reply.readInt();
        } finally {
            param.recycle();
            reply.recycle();
        }
    }

    /**
     * Like readBlock, but command 807 carries a second int after the block number, and the data
     * array is read only on code 0.
     */
    public int readBlockRange(int blockNum, int offset, BytesBuffer buf) throws RequestException {
        Parcel param = null;
        Parcel reply = null;
        try {
            param = Parcel.obtain();
            param.writeByteArray(CharsetUtils.toBytes(this.uid));
            param.writeInt(blockNum);
            param.writeInt(offset);
            reply = Parcel.obtain();
            MasterController.getInstance().sendCommandWithReply(807, param, reply);
            int code = reply.readInt();
            if (code == 0) {
                buf.setData(reply.createByteArray());
            }
            return code;
        } finally {
            param.recycle();
            reply.recycle();
        }
    }

    /**
     * Reads into a caller's array through readBlockRange. The bounds check runs first: a 16-byte
     * buf with offset 12 and length 8 needs 20 bytes and returns 139 before any command goes out.
     * length is what goes into readBlockRange's second int, while offset only positions the copy
     * inside buf.
     */
    public int readInto(int blockNum, byte[] buf, int offset, int length) throws RequestException {
        BytesBuffer tmp = new BytesBuffer();
        // 139 is returned when the target array is too small
        if (buf.length < offset + length) {
            return 139;
        }
        int result = readBlockRange(blockNum, length, tmp);
        // readBlockRange fills tmp only on code 0, and this null check skips the copy when no data
        // was set, leaving buf untouched and returning the error code. System.arraycopy copies
        // exactly length bytes and throws if the returned array is shorter.
        if (tmp.getData() != null) {
            System.arraycopy(tmp.getData(), 0, buf, offset, length);
        }
        return result;
    }

    /**
     * Fixed type string, independent of the name given at construction.
     */
    @Override
    public String getType() {
        return "INSERT_SIM4428";
    }

    /**
     * Command 771; a reply of exactly 1 means present, and any other value reads as absent.
     */
    @Override
    public boolean exists() throws RequestException {
        Parcel param = null;
        Parcel reply = null;
        try {
            param = Parcel.obtain();
            param.writeByteArray(CharsetUtils.toBytes(this.uid));
            reply = Parcel.obtain();
            MasterController.getInstance().sendCommandWithReply(771, param, reply);
            return reply.readInt() == 1;
        } finally {
            param.recycle();
            reply.recycle();
        }
    }

    /**
     * Returns the same name string that is sent with each command.
     */
    @Override
    public String getName() {
        return this.uid;
    }

    /**
     * lock is masked with 255 so a negative byte travels as a value from 0 to 255. For example,
     * (byte)0xF0 is -16 and is sent as 240.
     */
    public int setConfig(int config, byte lock) throws RequestException {
        Parcel param = null;
        Parcel reply = null;
        try {
            param = Parcel.obtain();
            param.writeByteArray(CharsetUtils.toBytes(this.uid));
            param.writeInt(config);
            param.writeInt(lock & 255);
            reply = Parcel.obtain();
            MasterController.getInstance().sendCommandWithReply(810, param, reply);
            return reply.readInt();
        } finally {
            param.recycle();
            reply.recycle();
        }
    }
}
