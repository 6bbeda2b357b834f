/*
 * Declares block and value operations, each in a synchronous form that returns an int and an
 * asynchronous form that reports through a listener. The interface is generic over the two
 * listener types so implementations can narrow their callbacks. Both listener bases act once per
 * reply: they remove themselves from MasterController and then read an int code, sending 0 to the
 * success callback and any other code to onValue.
 */
package app.smartcard;

import android.os.Parcel;

import app.event.MainThreadTask;
import app.ipc.MasterController;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.TaskExecutor;

public interface MifareOperations<T1 extends MifareOperations.MifareStatusListener,
    T2 extends MifareOperations.MifareDataListener> {

  void writeBlockAsync(int block, int key, byte[] value, T1 l)
      throws RequestException;

  void fetchValueAsync(int block, T1 l) throws RequestException;

  int restore(int block, int value) throws RequestException;

  void readBlockAsync(int block, int key, byte[] value, T1 l)
      throws RequestException;

  void writeValueAsync(int block, byte[] value, T1 l) throws RequestException;

  int readValue(int block, BytesBuffer info) throws RequestException;

  void restoreAsync(int block, int value, T1 l) throws RequestException;

  void getValueAsync(int block, T1 l) throws RequestException;

  int writeBlock(int block, int keyGroup, byte[] key) throws RequestException;

  int readBlock(int block, int keyGroup, byte[] key) throws RequestException;

  void readValueAsync(int block, T2 l) throws RequestException;

  int getValue(int block) throws RequestException;

  void decrementAsync(int block, T1 l) throws RequestException;

  int increment(int block, int num) throws RequestException;

  void incrementAsync(int block, int num, T1 l) throws RequestException;

  int writeValue(int block, byte[] value) throws RequestException;

  int decrement(int block) throws RequestException;

  void decrementValueAsync(int block, T1 l) throws RequestException;

  abstract class MifareDataListener extends MainThreadTask {

    public MifareDataListener() {}

    public MifareDataListener(TaskExecutor handler) {
      super(handler);
    }

    /**
     * Final, so subclasses cannot skip the removal. On code 0 the rest of the reply is read as a
     * byte array for onBlock; a nonzero code goes unchanged to onValue and nothing more is read.
     */
    @Override
    protected final void onParcel(final Parcel reply) {
      MasterController.getInstance().removeTask(this);
      int code = reply.readInt();
      if (code == 0) {
        onBlock(reply.createByteArray());
      } else {
        onValue(code);
      }
    }

    protected abstract void onValue(final int code);

    protected abstract void onBlock(byte[] data);
  }

  abstract class MifareStatusListener extends MainThreadTask {

    public MifareStatusListener() {}

    public MifareStatusListener(TaskExecutor handler) {
      super(handler);
    }

    /**
     * Unlike the data listener, this method is not final. A subclass that overrides it without
     * calling through would skip the removal from MasterController.
     */
    @Override
    protected void onParcel(final Parcel reply) {
      MasterController.getInstance().removeTask(this);
      int code = reply.readInt();
      if (code == 0) {
        onDone();
      } else {
        onValue(code);
      }
    }

    protected abstract void onValue(final int code);

    protected abstract void onDone();
  }
}
