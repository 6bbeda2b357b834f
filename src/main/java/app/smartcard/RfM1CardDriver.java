/*
 * Implements the block and value operations for an RF card reader identified by name, by sending
 * requests through MasterController. Each operation has a fixed command code shared by its
 * synchronous and asynchronous forms, and each request writes its int arguments first, then any
 * data bytes, then the reader name. Synchronous forms pass a null callback to transactCommand and
 * return the reply's leading int. Asynchronous forms return nothing, send nothing when the
 * listener is null, and add the listener to MasterController before transacting so that it
 * receives the reply. Block reads and writes go through two shared helpers that check the key type
 * first.
 */
package app.smartcard;

import android.os.Parcel;

import app.ipc.MasterController;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.CharsetUtils;

public class RfM1CardDriver implements Card,
    MifareOperations<RfM1CardDriver.M1WriteListener, RfM1CardDriver.M1ReadListener> {

  public static final int TYPE_READ = 1;

  public static final int TYPE_WRITE = 2;

  private static final int CODE_1 = 1;

  private static final int CODE_2 = 2;

  /**
   * Controller used by the value operations, halt and exists. The two block helpers call
   * MasterController.getInstance() directly instead.
   */
  private MasterController service = MasterController.getInstance();

  private String readerName;

  public RfM1CardDriver(String readerName) {
    this.readerName = readerName;
  }

  /**
   * Reads only the leading int. Callers that need a payload keep reading from the same reply
   * afterwards.
   */
  private int readResult(final Parcel reply) {
    return reply.readInt();
  }

  /**
   * Only TYPE_READ and TYPE_WRITE are accepted as key types. Any other value, for example 3,
   * returns 139 before any parcel is obtained. op selects read (CODE_1) or write (CODE_2) within
   * the same command.
   */
  private int sendCommand(final int op, final int block, final int key,
                          final byte[] value) throws RequestException {
    if (key != TYPE_READ && key != TYPE_WRITE) {
      return 139;
    }
    Parcel args = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    args.writeInt(op);
    args.writeInt(block);
    args.writeInt(key);
    args.writeByteArray(value);
    args.writeByteArray(CharsetUtils.toBytes(readerName));
    // The arguments are written before the try, and the finally recycles both parcels whether the
    // transaction returns or throws.
    try {
      MasterController.getInstance().transactCommand(519, args, reply, null);
      return readResult(reply);
    } finally {
      args.recycle();
      reply.recycle();
    }
  }

  /**
   * Unlike sendCommand, a bad key type here returns silently with no code, and a null listener
   * also sends nothing. In both cases the listener is never called.
   */
  private void sendCommandAsync(final int op, final int block, final int key,
                                final byte[] value, final M1WriteListener listener)
      throws RequestException {
    if (listener == null) {
      return;
    }
    if (key != TYPE_READ && key != TYPE_WRITE) {
      return;
    }
    Parcel args = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    args.writeInt(op);
    args.writeInt(block);
    args.writeInt(key);
    args.writeByteArray(value);
    args.writeByteArray(CharsetUtils.toBytes(readerName));
    // The listener is added before the transaction, and MifareStatusListener.onParcel removes it
    // again when the reply arrives.
    MasterController.getInstance().addTask(listener);
    try {
      MasterController.getInstance().transactCommand(519, args, reply, listener);
    } finally {
      args.recycle();
      reply.recycle();
    }
  }

  @Override
  public void writeBlockAsync(int block, int keyGroup, byte[] key, M1WriteListener l)
      throws RequestException {
    // Uses the same command and field layout as writeBlock with op CODE_2. The byte array is
    // written in the value position of the request.
    sendCommandAsync(CODE_2, block, keyGroup, key, l);
  }

  @Override
  public void readBlockAsync(int block, int keyGroup, byte[] key, M1WriteListener l)
      throws RequestException {
    // Uses the same command and field layout as readBlock with op CODE_1.
    sendCommandAsync(CODE_1, block, keyGroup, key, l);
  }

  /**
   * Shares its command code with getValue. Only the block number and the reader name are sent.
   */
  @Override
  public void getValueAsync(int block, M1WriteListener l) throws RequestException {
    if (l == null) {
      return;
    }
    Parcel args = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    args.writeInt(block);
    args.writeByteArray(CharsetUtils.toBytes(readerName));
    service.addTask(l);
    try {
      service.transactCommand(522, args, reply, l);
    } finally {
      args.recycle();
      reply.recycle();
    }
  }

  /**
   * Behaves exactly like getValueAsync, including the null check on the listener.
   */
  @Override
  public void fetchValueAsync(int block, M1WriteListener l) throws RequestException {
    getValueAsync(block, l);
  }

  /**
   * Behaves exactly like decrementAsync.
   */
  @Override
  public void decrementValueAsync(int block, M1WriteListener l) throws RequestException {
    decrementAsync(block, l);
  }

  /**
   * Shares its command code with writeValue, sending the block, the value bytes and the reader
   * name.
   */
  @Override
  public void writeValueAsync(int block, byte[] value, M1WriteListener l)
      throws RequestException {
    if (l == null) {
      return;
    }
    Parcel args = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    args.writeInt(block);
    args.writeByteArray(value);
    args.writeByteArray(CharsetUtils.toBytes(readerName));
    service.addTask(l);
    try {
      service.transactCommand(521, args, reply, l);
    } finally {
      args.recycle();
      reply.recycle();
    }
  }

  /**
   * Shares its command code with decrement. No amount is sent, only the block and the reader name.
   */
  @Override
  public void decrementAsync(int block, M1WriteListener l) throws RequestException {
    if (l == null) {
      return;
    }
    Parcel args = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    args.writeInt(block);
    args.writeByteArray(CharsetUtils.toBytes(readerName));
    service.addTask(l);
    try {
      service.transactCommand(523, args, reply, l);
    } finally {
      args.recycle();
      reply.recycle();
    }
  }

  /**
   * Shares its command code with increment, with num written after the block.
   */
  @Override
  public void incrementAsync(int block, int num, M1WriteListener l) throws RequestException {
    if (l == null) {
      return;
    }
    Parcel args = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    args.writeInt(block);
    args.writeInt(num);
    args.writeByteArray(CharsetUtils.toBytes(readerName));
    service.addTask(l);
    try {
      service.transactCommand(524, args, reply, l);
    } finally {
      args.recycle();
      reply.recycle();
    }
  }

  /**
   * Shares its command code with restore, with num written after the block.
   */
  @Override
  public void restoreAsync(int block, int num, M1WriteListener l) throws RequestException {
    if (l == null) {
      return;
    }
    Parcel args = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    args.writeInt(block);
    args.writeInt(num);
    args.writeByteArray(CharsetUtils.toBytes(readerName));
    service.addTask(l);
    try {
      service.transactCommand(525, args, reply, l);
    } finally {
      args.recycle();
      reply.recycle();
    }
  }

  /**
   * This is the only asynchronous form that takes an M1ReadListener; its onBlock receives the byte
   * array that follows a 0 code. Here the arguments are written inside the try, after the listener
   * has been added.
   */
  @Override
  public void readValueAsync(int block, M1ReadListener l) throws RequestException {
    if (l == null) {
      return;
    }
    Parcel args = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    service.addTask(l);
    try {
      args.writeInt(block);
      args.writeByteArray(CharsetUtils.toBytes(readerName));
      service.transactCommand(520, args, reply, l);
    } finally {
      args.recycle();
      reply.recycle();
    }
  }

  @Override
  public int restore(int block, int value) throws RequestException {
    Parcel args = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    args.writeInt(block);
    args.writeInt(value);
    args.writeByteArray(CharsetUtils.toBytes(readerName));
    try {
      service.transactCommand(525, args, reply, null);
      return readResult(reply);
    } finally {
      args.recycle();
      reply.recycle();
    }
  }

  @Override
  public int readValue(int block, BytesBuffer info)
      throws RequestException {
    // Returns 139 without sending any request when info is null. Otherwise info is filled only
    // when the code is 0, so a code of 5, for example, leaves it untouched.
    if (info == null) {
      return 139;
    }
    Parcel args = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      args.writeInt(block);
      args.writeByteArray(CharsetUtils.toBytes(readerName));
      service.transactCommand(520, args, reply, null);
      int code = readResult(reply);
      if (code == 0) {
        info.setData(reply.createByteArray());
      }
      return code;
    } finally {
      args.recycle();
      reply.recycle();
    }
  }

  @Override
  public int writeBlock(int block, int key, byte[] value) throws RequestException {
    // Delegates to the shared helper with op CODE_2, so a bad key type returns 139.
    return sendCommand(CODE_2, block, key, value);
  }

  @Override
  public int readBlock(int block, int key, byte[] value) throws RequestException {
    // Delegates to the shared helper with op CODE_1, so a bad key type returns 139.
    return sendCommand(CODE_1, block, key, value);
  }

  /**
   * Returns the leading int of the reply and reads nothing after it.
   */
  @Override
  public int getValue(int block) throws RequestException {
    Parcel args = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    args.writeInt(block);
    args.writeByteArray(CharsetUtils.toBytes(readerName));
    try {
      service.transactCommand(522, args, reply, null);
      return readResult(reply);
    } finally {
      args.recycle();
      reply.recycle();
    }
  }

  /**
   * Sends the block, then num, then the reader name, and returns the reply's leading int.
   */
  @Override
  public int increment(int block, int num) throws RequestException {
    Parcel args = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    args.writeInt(block);
    args.writeInt(num);
    args.writeByteArray(CharsetUtils.toBytes(readerName));
    try {
      service.transactCommand(524, args, reply, null);
      return readResult(reply);
    } finally {
      args.recycle();
      reply.recycle();
    }
  }

  /**
   * Sends the block, the value bytes and the reader name, and returns the reply's leading int.
   */
  @Override
  public int writeValue(int block, byte[] value) throws RequestException {
    Parcel args = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    args.writeInt(block);
    args.writeByteArray(value);
    args.writeByteArray(CharsetUtils.toBytes(readerName));
    try {
      service.transactCommand(521, args, reply, null);
      return readResult(reply);
    } finally {
      args.recycle();
      reply.recycle();
    }
  }

  /**
   * Sends only the block and the reader name; no amount goes into the request.
   */
  @Override
  public int decrement(int block) throws RequestException {
    Parcel args = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    args.writeInt(block);
    args.writeByteArray(CharsetUtils.toBytes(readerName));
    try {
      service.transactCommand(523, args, reply, null);
      return readResult(reply);
    } finally {
      args.recycle();
      reply.recycle();
    }
  }

  @Override
  public String getType() {
    return "RF_M1";
  }

  /**
   * Sends its command with no arguments, so the request does not name this reader.
   */
  @Override
  public void halt() throws RequestException {
    service.sendCommand(516);
  }

  /**
   * Returns the reader name given at construction.
   */
  @Override
  public String getUid() {
    return readerName;
  }

  /**
   * Returns true only when the reply int is exactly 1. The request carries only the reader name.
   */
  @Override
  public boolean exists() throws RequestException {
    Parcel reply = Parcel.obtain();
    Parcel args = Parcel.obtain();
    try {
      args.writeByteArray(CharsetUtils.toBytes(readerName));
      service.sendCommandWithReply(515, args, reply);
      return reply.readInt() == 1;
    } finally {
      args.recycle();
      reply.recycle();
    }
  }

  /**
   * Fixes the event code at 0 and leaves both callbacks abstract. Each constant equals the number
   * in its name, for comparing against the nonzero code passed to onValue.
   */
  public abstract static class M1ReadListener extends
      MifareOperations.MifareDataListener {

    public static final int CODE_139 = 139;

    public static final int CODE_143 = 143;

    public static final int CODE_2 = 2;

    public static final int CODE_3 = 3;

    public static final int CODE_4 = 4;

    public static final int CODE_5 = 5;

    public static final int CODE_6 = 6;

    public static final int CODE_7 = 7;

    public static final int CODE_8 = 8;

    public static final int CODE_9 = 9;

    public static final int CODE_10 = 10;

    public static final int CODE_17 = 17;

    public static final int CODE_18 = 18;

    public static final int CODE_19 = 19;

    public static final int CODE_20 = 20;

    public static final int CODE_1 = 1;

    public static final int CODE_22 = 22;

    public static final int CODE_23 = 23;

    public static final int CODE_24 = 24;

    public static final int CODE_25 = 25;

    public static final int CODE_231 = 231;

    public static final int CODE_162 = 162;

    public static final int CODE_163 = 163;

    public static final int CODE_164 = 164;

    public static final int CODE_165 = 165;

    public static final int CODE_166 = 166;

    public static final int CODE_167 = 167;

    public static final int CODE_179 = 179;

    @Override
    public final int getEventCode() {
      return 0;
    }

    @Override
    public abstract void onValue(int code);

    @Override
    public abstract void onBlock(byte[] data);
  }

  /**
   * Mirrors M1ReadListener, with the same event code 0 and the same constants, but reports success
   * through onDone instead of a byte array.
   */
  public abstract static class M1WriteListener extends
      MifareOperations.MifareStatusListener {

    public static final int CODE_139 = 139;

    public static final int CODE_143 = 143;

    public static final int CODE_2 = 2;

    public static final int CODE_3 = 3;

    public static final int CODE_4 = 4;

    public static final int CODE_5 = 5;

    public static final int CODE_6 = 6;

    public static final int CODE_7 = 7;

    public static final int CODE_8 = 8;

    public static final int CODE_9 = 9;

    public static final int CODE_10 = 10;

    public static final int CODE_17 = 17;

    public static final int CODE_18 = 18;

    public static final int CODE_19 = 19;

    public static final int CODE_20 = 20;

    public static final int CODE_1 = 1;

    public static final int CODE_22 = 22;

    public static final int CODE_23 = 23;

    public static final int CODE_24 = 24;

    public static final int CODE_25 = 25;

    public static final int CODE_231 = 231;

    public static final int CODE_162 = 162;

    public static final int CODE_163 = 163;

    public static final int CODE_164 = 164;

    public static final int CODE_165 = 165;

    public static final int CODE_166 = 166;

    public static final int CODE_167 = 167;

    public static final int CODE_179 = 179;

    @Override
    public final int getEventCode() {
      return 0;
    }

    @Override
    public abstract void onValue(int code);

    @Override
    public abstract void onDone();
  }
}
