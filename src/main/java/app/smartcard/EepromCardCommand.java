/*
 * Implements CardDriver for a card whose type is reported as "INSERT_AT24CXX", addressed by
 * cardName, which defaults to "USERCARD". Each request method writes the card name bytes first and
 * then its arguments into a Parcel. It sends the Parcel through MasterController with a fixed
 * command code, reads an int status from the reply first, and reads any data only after that
 * status. The buffer helpers check bounds and return ERROR_PARAM before sending any request. The
 * only state is cardName and index, both fixed at construction.
 */
package app.smartcard;

import android.os.Parcel;

import app.ipc.MasterController;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.ByteUtils;
import com.landicorp.android.eptapi.utils.CharsetUtils;

public class EepromCardCommand implements CardDriver {

    public static final int OP_ZERO = 0x00;
    public static final int OP_ONE = 0x01;
    public static final int OP_TWO = 0x02;
    public static final int OP_THREE = 0x03;
    public static final int OP_FOUR = 0x04;
    public static final int OP_FIVE = 0x05;
    public static final int OP_SIX = 0x06;

    public static final int CODE_ZERO = 0x00;

    public static final int LIMIT_227 = 227;
    public static final int LIMIT_251 = 251;

    public static final int FLAG_ON = 0x01;

    public static final int ERROR_PARAM = 0x8b;

    public static final int ERROR_NO_CARD = 143;

    public static final int CODE_NONE = 0x00;

    private String cardName;
    /**
     * Sent by readPage as its second int argument, after the page mode.
     */
    private int index;

    /**
     * 使用默认卡名"USERCARD"
     */
    public EepromCardCommand(int pageMode) {
        // The single argument is stored as index, not as a page mode, and the card name falls back
        // to the default.
        this(pageMode, "USERCARD");
    }

    public EepromCardCommand(int pageId, String cardId) {
        this.cardName = cardId;
        this.index = pageId;
    }

    @Override
    public String getType() {
        return "INSERT_AT24CXX";
    }

    @Override
    public void activate() throws RequestException {
        Parcel req = null;
        try {
            req = Parcel.obtain();
            req.writeByteArray(CharsetUtils.toBytes(cardName));
            // Only a request is sent and no reply parcel is read, so this method returns no status
            // code.
            MasterController.getInstance().sendCommandWithData(772, req);
        } finally {
            req.recycle();
        }
    }

    @Override
    public String getName() {
        return this.cardName;
    }

    public int getCapacity() throws RequestException {
        Parcel req = null;
        Parcel reply = null;
        try {
            req = Parcel.obtain();
            req.writeByteArray(CharsetUtils.toBytes(cardName));
            reply = Parcel.obtain();
            MasterController.getInstance().sendCommandWithReply(834
                    , req, reply);
            // The reply's first int is returned as is, with no status check.
            return reply.readInt();
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    public int readDefault() throws RequestException {
        // Same as readPage(OP_ZERO), so the int comes straight from the reply.
        return readPage(OP_ZERO);
    }

    @Override
    public boolean exists() throws RequestException {
        Parcel req = null;
        Parcel reply = null;
        try {
            req = Parcel.obtain();
            req.writeByteArray(CharsetUtils.toBytes(cardName));
            reply = Parcel.obtain();
            MasterController.getInstance().sendCommandWithReply(771, req, reply);
            int ret = reply.readInt();
            // Only a reply of exactly 1 counts as present; any other value, including an error
            // code, gives false.
            return FLAG_ON == ret;
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    /**
     * 读AT24CXX
     */
    public int readPage(int pageMode) throws RequestException {
        // The request order is name, page mode, then index, and the reply's first int is returned
        // directly.
        Parcel req = null;
        Parcel reply = null;
        try {
            req = Parcel.obtain();
            req.writeByteArray(CharsetUtils.toBytes(cardName));
            req.writeInt(pageMode);
            req.writeInt(index);
            reply = Parcel.obtain();
            MasterController.getInstance().sendCommandWithReply(833, req, reply);
            return reply.readInt();
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    public int readPageInto(int page, int length, BytesBuffer output) throws RequestException {
        Parcel req = null;
        Parcel reply = null;
        try {
            req = Parcel.obtain();
            req.writeByteArray(CharsetUtils.toBytes(cardName));
            req.writeInt(page);
            req.writeInt(length);

            reply = Parcel.obtain();
            MasterController.getInstance().sendCommandWithReply(836
                    , req, reply);

            int ret = reply.readInt();

            // output is left untouched when the status is nonzero, so callers must check the
            // return value before reading it.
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

    public int readPageBuffer(int page, byte[] buffer, int offset, int limit) throws RequestException {
        BytesBuffer data = new BytesBuffer();
        // offset plus limit must fit in buffer. For example, a 16-byte buffer with offset 10 and
        // limit 8 needs 18 bytes, so ERROR_PARAM comes back and no request is sent.
        if (buffer.length < offset + limit) {
            return ERROR_PARAM;
        }
        int ret = readPageInto(page, limit, data);
        // The copy runs only when data arrived, which means status 0, and it places exactly limit
        // bytes into buffer starting at offset.
        if (null != data.getData()) {
            System.arraycopy(data.getData(), 0, buffer, offset, limit);
        }
        return ret;
    }

    public int writePage(int page, byte[] data) throws RequestException {
        Parcel req = null;
        Parcel reply = null;
        try {
            req = Parcel.obtain();
            req.writeByteArray(CharsetUtils.toBytes(cardName));
            req.writeInt(page);
            // The whole array is sent after the page number, so its length sets how much is
            // written.
            req.writeByteArray(data);
            reply = Parcel.obtain();
            MasterController.getInstance().sendCommandWithReply(837
                    , req, reply);
            return reply.readInt();
        } finally {
            req.recycle();
            reply.recycle();
        }
    }

    public int writePageRange(int pageMode, byte[] buffer, int offset, int limit) throws RequestException {
        if (buffer.length < offset + limit) {
            return ERROR_PARAM;
        }
        // Sends only the selected slice. For example, a 20-byte buffer with offset 4 and limit 8
        // writes bytes 4 through 11 to the given page.
        return writePage(pageMode, ByteUtils.slice(buffer, offset, limit));
    }

}
