/*
 * Drives a named contact card reader through MasterController by writing requests into Android
 * Parcels. Each request starts with the reader name as bytes, and each synchronous reply is read
 * as an int status followed by optional payloads. The listen, query and remove command codes come
 * from the constructor, and mode and option are appended to listen and query requests. Each driver
 * tracks one Listener registration through a TaskRegistry handle: setListener registers it and
 * sends the listen command, and the listener's first matching parcel, or a later activate,
 * releases it.
 */
package app.smartcard;

import android.os.Parcel;

import app.event.MainThreadTask;
import app.ipc.MasterController;
import app.ipc.TaskRegistry;

import com.landicorp.android.eptapi.card.data.ApduComm;
import com.landicorp.android.eptapi.card.data.ApduResp;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.ResultHolder;
import com.landicorp.android.eptapi.utils.TaskExecutor;

/**
 * insert ic card driver
 *
 */
public class InsertCardDriver implements CardDriver {

  public static final int PROTOCOL_INSERT = 1;

  public static final int MODE_CONTACT = 2;

  public static final int MODE_SWIPE = 3;

  public static final int DEFAULT_MODE = MODE_CONTACT;

  public static final int STATE_IDLE = 1;

  public static final int STATE_ACTIVE = 2;

  public static final int STATE_BUSY = 3;

  public static final int STATE_ERROR = 4;

  public static final int STATE_DONE = 5;

  public static final int STATE_TIMEOUT = 6;

  public static final int STATE_CLOSED = 7;
  public static final int DEFAULT_SLOT = 1;

  /**
   * Key of the listener in TaskRegistry. It stays 0 until the first setListener and is not reset
   * on release, because releaseListener simply stops when no task is found under it.
   */
  private int listenerHandle = 0;

  private int listenCode = 0;

  private int queryCode = 0;

  private int removeCode = 0;

  private int option = 0;

  private int mode = 0;

  private String readerName = null;

  /**
   * Starts with mode set to PROTOCOL_INSERT and option set to MODE_CONTACT. Both are written as
   * ints after the name in query and listen requests, and setMode and setOption can change them.
   */
  public InsertCardDriver(String contactName, int listenCode, int queryCode, int removeCode) {
    this.listenCode = listenCode;
    this.removeCode = removeCode;
    this.queryCode = queryCode;
    this.option = MODE_CONTACT;
    this.mode = PROTOCOL_INSERT;
    this.readerName = contactName;
  }

  @Override
  public void activate() throws RequestException {
    // try to cancel listener
    releaseListener();
    // Any registered listener has already been dropped at this point, and the activate request
    // carries only the reader name.
    Parcel params = Parcel.obtain();
    params.writeByteArray(readerName.getBytes());
    try {
      MasterController.getInstance().sendCommandWithData(772, params);
    } finally {
      params.recycle();
    }
  }

  @Override
  public String getName() {
    return readerName;
  }

  @Override
  public String getType() {
    return "INSERT_CARD";
  }

  /**
   * Sends an APDU command to the card and returns the status code.
   */
  public int transceive(final ApduComm cmd, final byte[] params, final ApduResp response)
      throws RequestException {
    final Parcel args = Parcel.obtain();
    final Parcel reply = Parcel.obtain();
    try {
      args.writeByteArray(readerName.getBytes());
      args.writeByteArray(cmd.toBinary());
      args.writeByteArray(params);
      MasterController.getInstance()
          .sendCommandWithReply(778, args, reply);
      // The reply is an int status, optionally followed by a byte array. response is filled only
      // when bytes remain after the status, so a reply holding only a status leaves response as it
      // was.
      int status = reply.readInt();
      if (reply.dataAvail() > 0) {
        response.fromBinary(reply.createByteArray());
      }
      return status;
    } finally {
      args.recycle();
      reply.recycle();
    }
  }

  @Override
  public boolean exists() throws RequestException {
    Parcel params = Parcel.obtain();
    params.writeByteArray(readerName.getBytes());
    Parcel reply = Parcel.obtain();
    try {
      MasterController.getInstance()
          .sendCommandWithReply(771, params, reply);
      // Returns true only when the reply int is exactly 1; any other value, such as 0 or 2, gives
      // false.
      return reply.readInt() == 1;
    } finally {
      params.recycle();
      reply.recycle();
    }
  }

  /**
   * Sends an APDU command to the card; extra reply data, if any, goes to the callback.
   */
  public int transceiveEx(final ApduComm cmd, final ApduResp params,
                          final BytesBuffer callback) throws RequestException {
    final Parcel args = Parcel.obtain();
    final Parcel reply = Parcel.obtain();
    try {
      args.writeByteArray(readerName.getBytes());
      args.writeByteArray(cmd.toBinary());
      MasterController.getInstance()
          .sendCommandWithReply(779, args, reply);
      // After the status, the reply may hold up to two byte arrays. The first fills params, and
      // the second, if still present, goes to callback. A reply with only one array leaves
      // callback untouched.
      int status = reply.readInt();
      if (reply.dataAvail() > 0) {
        params.fromBinary(reply.createByteArray());
      }
      if (reply.dataAvail() > 0) {
        callback.setData(reply.createByteArray());
      }
      return status;
    } finally {
      args.recycle();
      reply.recycle();
    }
  }

  /**
   * Sends the remove command code, not the query code, and returns the raw reply int without
   * interpreting it.
   */
  public int queryStatus() throws RequestException {
    Parcel params = Parcel.obtain();
    params.writeByteArray(readerName.getBytes());
    Parcel reply = Parcel.obtain();
    try {
      MasterController.getInstance().sendCommandWithReply(removeCode, params, reply);
      return reply.readInt();
    } finally {
      params.recycle();
      reply.recycle();
    }
  }

  public int queryInfo(final BytesBuffer info,
                       final ResultHolder status) throws RequestException {
    final Parcel args = Parcel.obtain();
    final Parcel reply = Parcel.obtain();
    try {
      args.writeByteArray(readerName.getBytes());
      args.writeInt(mode);
      args.writeInt(option);
      MasterController.getInstance().sendCommandWithReply(queryCode, args, reply);
      // On a nonzero code neither status nor info is written, so callers must check the return
      // value before reading them.
      int code = reply.readInt();
      if (code == 0) {
        status.setValue(reply.readInt());
        info.setData(reply.createByteArray());
      }
      return code;
    } finally {
      args.recycle();
      reply.recycle();
    }
  }

  /**
   * A null listener is ignored. While a task is still registered under the current handle, further
   * calls return without registering anything, which keeps at most one pending listener per
   * driver.
   */
  public synchronized void setListener(final Listener listener)
      throws RequestException {
    if (listener == null) {
      return;
    }
    if (TaskRegistry.getTask(listenerHandle) != null) {
      return;
    }
    // Locking the listener keeps the check and the update of its driver and listening flag
    // together. A listener already listening on a different driver is rejected, while reusing it
    // on this same driver is allowed.
    synchronized (listener) {
      if (listener.isListening() && listener.getDriver() != this) {
        throw new IllegalArgumentException(
            "one listener cannot be used to listen two drivers!");
      }
      listener.setDriver(this);
      listener.setListening(true);
    }
    listenerHandle = TaskRegistry.registerTask(listener);
    Parcel params = Parcel.obtain();
    params.writeByteArray(readerName.getBytes());
    params.writeInt(mode);
    params.writeInt(option);
    MasterController.getInstance().addTask(listener);
    // If the listen command fails, the listening flag is cleared and the new registration is
    // released before the exception is rethrown. Without this, getTask would still find the task
    // and every later setListener would silently do nothing.
    try {
      MasterController.getInstance().sendCommandWithCallback(listenCode, params, listener);
    } catch (RequestException e) {
      synchronized (listener) {
        listener.setListening(false);
      }
      releaseListener();
      throw e;
    } finally {
      params.recycle();
    }
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public void setOption(int option) {
    this.option = option;
  }

  /**
   * Removes the task under the current handle from TaskRegistry and, only if one was there, from
   * MasterController as well. With nothing registered, the call does nothing.
   */
  protected synchronized void releaseListener() {
    MainThreadTask task = TaskRegistry.removeTask(listenerHandle);
    if (task == null) {
      return;
    }
    MasterController.getInstance().removeTask(task);
  }

  /**
   * Base for one-shot listeners bound to a single driver through setDriver. The driver's
   * setListener sets the binding and the listening flag together.
   */
  abstract static class Listener extends MainThreadTask {

    InsertCardDriver driver = null;
    private boolean listening;

    public Listener() {}

    public Listener(TaskExecutor handler) {
      super(handler);
    }

    @Override
    protected final void onParcel(final Parcel parcel) {
      // The driver field is read once into a local so the whole method works with one reference. A
      // listener that was never bound ignores every parcel.
      InsertCardDriver insertCardDriver = driver;
      if (insertCardDriver == null) {
        return;
      }
      // The parcel starts with a reader name. Parcels meant for another reader are dropped without
      // releasing anything, so the listener keeps waiting.
      String remote = parcel.readString();
      boolean name = remote.equals(insertCardDriver.readerName);
      if (!name) {
        return;
      }
      // Listening is cleared and the registration released before delivery. This lets the
      // subclass's onMessage call setListener again to wait for the next event.
      synchronized (this) {
        setListening(false);
      }
      insertCardDriver.releaseListener();
      onMessage(parcel);
    }

    /**
     * Clears only the listening flag and leaves the TaskRegistry registration in place.
     */
    @Override
    public void onIdle() {
      synchronized (this) {
        setListening(false);
      }
    }

    protected abstract void onMessage(final Parcel parcel);

    public InsertCardDriver getDriver() {
      return driver;
    }

    protected final void setDriver(final InsertCardDriver impl) {
      driver = impl;
    }

    public boolean isListening() {
      return listening;
    }

    public void setListening(final boolean listening) {
      this.listening = listening;
    }
  }
}
