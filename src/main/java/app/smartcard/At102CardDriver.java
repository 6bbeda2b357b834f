package app.smartcard;

import android.os.Parcel;

import app.ipc.MasterController;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.CharsetUtils;

/**
 * AT102 memory card driver. Like the other memory cards it checks presence with 771 and powers the
 * card with 772, each request starting with the encoded card name.
 */
public class At102CardDriver implements CardDriver {
    private String cardName;
    /**
     * Card mode, fixed at construction as with EepromCardCommand.
     */
    private int mode;

    public At102CardDriver(int mode) {
        this(mode, "USERCARD");
    }

    public At102CardDriver(int mode, String cardName) {
        this.mode = mode;
        this.cardName = cardName;
    }

    @Override
    public void activate() throws RequestException {
        Parcel req = Parcel.obtain();
        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));
            MasterController.getInstance().sendCommandWithData(772, req);
        } finally {
            req.recycle();
        }
    }

    @Override
    public String getName() {
        return cardName;
    }

    @Override
    public String getType() {
        return "INSERT_AT102";
    }

    @Override
    public boolean exists() throws RequestException {
        Parcel req = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            req.writeByteArray(CharsetUtils.toBytes(cardName));
            MasterController.getInstance().sendCommandWithReply(771, req, reply);
            return reply.readInt() == 1;
        } finally {
            req.recycle();
            reply.recycle();
        }
    }
}
