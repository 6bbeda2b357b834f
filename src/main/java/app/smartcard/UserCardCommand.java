/*
 * Implements CardDriver for a card whose type is reported as "INSERT_AT1608", addressed by
 * cardName, which defaults to "USERCARD". Every request puts the card name bytes first, then any
 * sector, mode or data, and sends them through MasterController with a fixed command code. Every
 * reply starts with an int status, and most methods read extra values only when that status is 0.
 * decryptAndSend chains two requests: it fetches bytes from the card, runs them through a
 * caller-supplied Transformer, and posts the result. Buffer helpers check bounds and return
 * ERROR_PARAM before anything is sent.
 */
package app.smartcard;

import android.os.Parcel;

import app.ipc.MasterController;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.ByteUtils;
import com.landicorp.android.eptapi.utils.ResultHolder;
import com.landicorp.android.eptapi.utils.CharsetUtils;

public class UserCardCommand implements CardDriver {

    /**
     * ERROR_FAIL, ERROR_NO_CARD, ERROR_NO_RESP, ERROR_BUSY and ERROR_TIMEOUT all equal 143, so
     * these names cannot tell a returned code apart.
     */
    public static final int ERROR_FAIL = 143;

    public static final int MODE_NONE = 0x00;
    public static final int MODE_READ = 0x01;
    public static final int MODE_WRITE = 0x02;

    public static final int FLAG_SET = 0x01;
    public static final int FLAG_CLEAR = 0x00;

    public static final int CODE_ZERO = 0x00;

    public static final int LIMIT_227 = 227;
    public static final int LIMIT_251 = 251;

    public static final int FLAG_ON = 0x01;

    public static final int ERROR_PARAM = 0x8b;

    public static final int ERROR_NO_CARD = 143;

    public static final int CODE_194 = 0xc2;

    public static final int BLOCK_80 = 0x50;
    public static final int BLOCK_81 = 0x51;

    public static final int ERROR_NO_RESP = 143;

    public static final int BLOCK_83 = 0x53;
    public static final int BLOCK_84 = 0x54;
    public static final int BLOCK_85 = 0x55;

    public static final int CODE_231 = 0xe7;

    public static final int CODE_209 = 0xd1;
    public static final int CODE_210 = 0xd2;

    public static final int ERROR_BUSY = 143;

    public static final int CODE_212 = 0xd4;
    public static final int CODE_213 = 0xd5;
    public static final int CODE_214 = 0xd6;

    public static final int ERROR_TIMEOUT = 143;

    /**
     * Has the same value as BLOCK_81.
     */
    public static final int BLOCK_SIZE_81 = 0x51;

    public static final int CODE_217 = 0xd9;
    public static final int CODE_218 = 0xda;
    public static final int CODE_219 = 0xdb;

    public static final int CODE_220 = 0xdc;

    public static final int STATUS_221 = 0xdd;
    public static final int STATUS_222 = 0xde;
    public static final int STATUS_223 = 0xdf;

    /**
     * Written as bytes at the front of every request to say which card the service should act on.
     */
    private String cardName;

    public UserCardCommand() {
        this("USERCARD");
    }

    public UserCardCommand(String cardName) {
        this.cardName = cardName;
    }

    @Override
    public String getType() {
        return "INSERT_AT1608";
    }

    /**
     * 对数据进行运算变换
     */
    public interface Transformer {
        /**
         * 对input数据用key进行变换，返回变换结果
         */
        public byte[] transform(byte[] input, byte[] key);
    }

    /**
     * 从卡读取KEY，再将key作为参数传递给{@link Transformer#transform(byte[], byte[])}进行变换。
     * 然后发送变换结果；变换结果为null时返回{@link #ERROR_PARAM}
     */
    public int decryptAndSend(byte[] input, Transformer transformer, ResultHolder status) throws RequestException {
        // getRandom fills this buffer only when it returns 0.
        BytesBuffer random = new BytesBuffer();
        int ret = getRandom(random);

        // A nonzero status from the first request is returned unchanged, and in that case the
        // transformer is never called.
        if (0 != ret)
            return ret;

        // The caller's input is transformed with the bytes just read from the card, passed as the
        // key.
        byte[] data2 = transformer.transform(input, random.getData());

        if (null == data2) {
            return ERROR_PARAM;
        }

        // status is filled only when the second request returns 0; otherwise that request's code
        // is returned.
        return postEncryptedData(data2, status);
    }

    private int getRandom(BytesBuffer output) throws RequestException {
        int ret = 0;

        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));

            // The request carries only the card name, and on status 0 the reply's byte array
            // becomes the output.
            MasterController.getInstance().sendCommandWithReply(861,
                    req, reply);

            ret = reply.readInt();

            if (0 == ret) {
                byte[] data = reply.createByteArray();
                output.setData(data);
            }

            return ret;
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    private int postEncryptedData(byte[] data, ResultHolder status) throws RequestException {
        int ret = 0;

        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));
            req.writeByteArray(data);

            // The request carries the name and then the transformed bytes, and on status 0 a
            // second int in the reply goes into status.
            MasterController.getInstance().sendCommandWithReply(862,
                    req, reply);

            ret = reply.readInt();

            if (0 == ret) {
                int state = reply.readInt();
                status.setValue(state);
            }

            return ret;
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    @Override
    public void activate() throws RequestException {
        Parcel req = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));

            // Only a request is sent and no reply is read, so no status code comes back from
            // activation.
            MasterController.getInstance().sendCommandWithData(772,
                    req);
        } finally {
            req.recycle();
        }
    }

    @Override
    public boolean exists() throws RequestException {
        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));

            MasterController.getInstance().sendCommandWithReply(771,
                    req, reply);

            int code = reply.readInt();

            // Only a reply of exactly 1 counts as present; any other value gives false.
            return (FLAG_ON == code);
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    @Override
    public String getName() {
        return cardName;
    }

    /**
     * Sends the name, then mode, and returns the reply's first int with no further data read.
     */
    public int readValue(int mode) throws RequestException {
        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));
            req.writeInt(mode);

            MasterController.getInstance().sendCommandWithReply(857,
                    req, reply);

            int retval = reply.readInt();

            return retval;
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    /**
     * The request order is name, mode, then the input array.
     */
    public int writeValue(int mode, byte[] input) throws RequestException {
        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));
            req.writeInt(mode);
            req.writeByteArray(input);

            MasterController.getInstance().sendCommandWithReply(852,
                    req, reply);

            int retval = reply.readInt();

            return retval;
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    public int getStatus() throws RequestException {
        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));

            // The request carries only the name, and the reply's first int is returned as is.
            MasterController.getInstance().sendCommandWithReply(865,
                    req, reply);

            return reply.readInt();
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    public int getBalance() throws RequestException {
        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));

            // The request carries only the name, and the reply's first int is returned as is, so
            // any code and any value share this one int.
            MasterController.getInstance().sendCommandWithReply(850,
                    req, reply);

            return reply.readInt();
        } finally {
            req.recycle();
            reply.recycle();
        }

    }

    /**
     * Sends the name and sector; data receives the reply's byte array only when the status is 0.
     */
    public int readBlockInto(int sector, BytesBuffer data) throws RequestException {
        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));
            req.writeInt(sector);

            MasterController.getInstance().sendCommandWithReply(849,
                    req, reply);

            int ret = reply.readInt();

            if (0 == ret) {
                data.setData(reply.createByteArray());
            }

            return ret;
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    /**
     * Sends offset and then length after the name; on failure data is left as it was.
     */
    public int readRange(int offset, int length, BytesBuffer data) throws RequestException {
        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));
            req.writeInt(offset);
            req.writeInt(length);

            MasterController.getInstance().sendCommandWithReply(854,
                    req, reply);

            int ret = reply.readInt();

            if (0 == ret) {
                data.setData(reply.createByteArray());
            }

            return ret;
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    // 读取length长度的内容，复制到output中从offset开始的位置
    public int readIntoBuffer(int sector, byte[] output, int offset, int length) throws RequestException {
        // Bounds are checked before any request. For example, a 32-byte output with offset 8 and
        // length 16 needs 24 bytes, so the read goes ahead.
        BytesBuffer data = new BytesBuffer();

        if (output.length < offset + length) {
            return ERROR_PARAM;
        }

        // sector is passed as readRange's offset argument.
        int ret = readRange(sector, length, data);

        // The copy happens only when data arrived, which means status 0, and it copies exactly
        // length bytes into output starting at offset.
        if (null != data.getData()) {
            System.arraycopy(data.getData(), 0, output, offset, length);
        }

        return ret;
    }

    public int readCounterInto(ResultHolder value) throws RequestException {
        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));

            // On status 0 the reply holds a second int, which goes into value.
            MasterController.getInstance().sendCommandWithReply(856,
                    req, reply);

            int ret = reply.readInt();

            if (0 == ret) {
                value.setValue(reply.readInt());
            }

            return ret;
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    public int readFullInto(ResultHolder limit, BytesBuffer data) throws RequestException {
        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));

            MasterController.getInstance().sendCommandWithReply(863,
                    req, reply);

            // On success the reply holds an int, stored in limit, followed by a byte array, stored
            // in data, and they must be read in that order.
            int ret = reply.readInt();

            if (0 == ret) {
                limit.setValue(reply.readInt());
                data.setData(reply.createByteArray());
            }

            return ret;
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    public int readIndexInto(int sector, ResultHolder value) throws RequestException {
        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));
            req.writeInt(sector);

            // The request carries the name and then the sector.
            MasterController.getInstance().sendCommandWithReply(853,
                    req, reply);

            int ret = reply.readInt();

            // Unlike the other readers in this class, this one stores the second int whatever ret
            // holds.
            value.setValue(reply.readInt());

            return ret;
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    public int readAllInto(ResultHolder region) throws RequestException {
        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));

            // The request carries only the name, and on status 0 the reply's second int goes into
            // region.
            MasterController.getInstance().sendCommandWithReply(859,
                    req, reply);

            int retval = reply.readInt();

            if (0 == retval) {
                region.setValue(reply.readInt());
            }

            return retval;
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    /**
     * 重置卡。
     */
    public int reset(int mode) throws RequestException {
        // Sends the name and then mode, and returns the reply's first int.
        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));
            req.writeInt(mode);

            MasterController.getInstance().sendCommandWithReply(858,
                    req, reply);

            return reply.readInt();
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    public int writeWithResult(int sector, byte[] data, ResultHolder value) throws RequestException {
        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));
            req.writeInt(sector);
            req.writeByteArray(data);

            // The request order is name, sector, then data, and on status 0 a second int in the
            // reply goes into value.
            MasterController.getInstance().sendCommandWithReply(851,
                    req, reply);

            int ret = reply.readInt();

            if (0 == ret) {
                value.setValue(reply.readInt());
            }

            return ret;
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    public int writeBlock(int sector, byte[] data) throws RequestException {
        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));
            req.writeInt(sector);
            req.writeByteArray(data);

            // The request order is name, sector, then the whole data array, and only the status
            // comes back.
            MasterController.getInstance().sendCommandWithReply(855,
                    req, reply);

            return reply.readInt();
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    // 写入input中从第offset位起，连续长度为length的内容
    public int writeRange(int sector, byte[] input, int offset, int length) throws RequestException {
        // Bounds are checked before any request. For example, a 10-byte input with offset 6 and
        // length 6 needs 12 bytes, so ERROR_PARAM is returned and nothing is written.
        if (input.length < offset + length) {
            return ERROR_PARAM;
        }
        // Only bytes offset through offset plus length minus 1 are sent to writeBlock.
        return writeBlock(sector, ByteUtils.slice(input, offset, length));
    }

    public int writeDualBlock(int sector, byte[] data0, byte[] data1) throws RequestException {
        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));
            req.writeInt(sector);
            req.writeByteArray(data0);
            // data0 is written before data1, and the receiving side reads them in that order.
            req.writeByteArray(data1);

            MasterController.getInstance().sendCommandWithReply(864,
                    req, reply);

            return reply.readInt();
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    public int clearCard() throws RequestException {
        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));

            // The request carries only the card name, and the reply's first int is returned as the
            // result.
            MasterController.getInstance().sendCommandWithReply(860,
                    req, reply);

            return reply.readInt();
        } finally {
            req.recycle();
            reply.recycle();
        }
    }
}
