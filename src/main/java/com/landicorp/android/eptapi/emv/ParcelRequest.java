package com.landicorp.android.eptapi.emv;

import android.os.Parcel;

import app.ipc.MasterController;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BinaryParsable;

import java.util.ArrayList;
import java.util.List;

/**
 * One request to the service under a fixed command id: the request code, then what writeRequest
 * adds. The reply starts with a status; readResponse reads the rest only when it is 0.
 */
public abstract class ParcelRequest {
    /**
     * Returned by send when the service cannot be reached.
     */
    public static final int ERROR_REQUEST = -1;

    private int id;

    public ParcelRequest(int id) {
        this.id = id;
    }

    public abstract void writeRequest(Parcel in);

    public abstract void readResponse(Parcel out);

    public int send(int code) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInt(code);
            writeRequest(data);
            MasterController.getInstance().sendCommandWithReply(id, data, reply);
            int status = reply.readInt();
            if (status == 0) {
                readResponse(reply);
            }
            return status;
        } catch (RequestException e) {
            return ERROR_REQUEST;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * A list is a count, then each element as a byte array.
     */
    public static <T extends BinaryParsable> List<T> createList(Parcel parcel, Class<T> type) {
        List<T> list = new ArrayList<T>();
        readList(parcel, type, list);
        return list;
    }

    public static <T extends BinaryParsable> void readList(Parcel parcel, Class<T> type, List<T> list) {
        int count = parcel.readInt();
        for (int i = 0; i < count; i++) {
            try {
                T item = type.newInstance();
                item.fromBinary(parcel.createByteArray());
                list.add(item);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
