/*
 * Wraps one card device of a given type and runs at most one listen request at a time through the
 * shared MasterController service. startListening and startListeningNoUi register the listener in
 * TaskRegistry, keep its id, add it to the service and send command 0x301 with the card type
 * bytes. The reply reaches CardListener.onParcel, which clears the listening flag, detaches
 * through its owner reader and calls onSuccess for code 0 or onFailure otherwise. stop detaches
 * and sends 0x302 only while a listener is still registered, and isReady is a blocking query with
 * 0x303.
 */
package com.landicorp.android.eptapi.device;

import android.app.Activity;
import android.os.Parcel;

import app.event.MainThreadTask;
import app.ipc.MasterController;
import app.ipc.TaskRegistry;
import app.smartcard.CardDriver;
import com.landicorp.android.eptapi.device.k.CardManager;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.CharsetUtils;
import com.landicorp.android.eptapi.utils.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

/**
 * 卡器件。读取器构造时需要指定卡类型，一般用户的卡使用USERCARD类型即可。
 *
 * <pre>
 * // 获取默认实例
 * CardReader cardReader = CardReader.getInstance();
 * try {
 *     cardReader.startListening(this, new CardReader.CardListener() {
 *         public void onSuccess() {
 *
 *         }
 *
 *         public void onFailure(int errorCode) {
 *
 *         }
 *     });
 * } catch (RequestException e) {
 *
 * }
 * </pre>
 *
 */
public class CardReader {

  /**
   * Readers by card type, created lazily under the class lock of getInstance(String); the default
   * instance is not stored here.
   */
  private static Map<String, CardReader> instancesByName;

  public static final String CARD_TYPE_MASTERCARD = "MASTERCARD";

  /**
   * 卡器件监听器
   */
  public static abstract class CardListener extends MainThreadTask {

    public CardListener() {
      super();
    }

    public CardListener(TaskExecutor executor) {
      super(executor);
    }

    /**
     * Fixed event code 0x401, shared by every card listener.
     */
    @Override
    public int getEventCode() {
      return DEFAULT_RESULT_CODE;
    }

    /**
     * Reader that last started this listener; onParcel uses it to detach.
     */
    private CardReader owner;

    /**
     * Set only by startListeningNoUi, to the reader's card type; compared with the string that
     * follows the code in a reply.
     */
    private String tag;

    /**
     * True from a start call until the reply, an idle callback or a failed start; startListening
     * reads it with owner to refuse a listener that is busy on another reader. Always accessed
     * under the listener's own lock.
     */
    private boolean listening;

    /**
     * 对卡操作成功
     */
    public abstract void onSuccess();

    /**
     * 对卡操作失败
     */
    public abstract void onFailure(int errorCode);

    public static final int RESULT_CODE_RETRY = 0x8A;

    public static final int RESULT_CODE_CANCEL = 0x8F;

    private static final int DEFAULT_RESULT_CODE = 0x401;

    /**
     * Clears the flag only; the task id stays registered with the reader.
     */
    @Override
    public void onIdle() {
      synchronized(this) {
        setListening(false);
      }
    }

    @Override
    protected final void onParcel(Parcel in) {
      // Reply layout: an int result code, optionally followed by a string tag.
      int code = in.readInt();
      if (in.dataAvail() > 0) {
        String tag = in.readString();
        // A listener started by startListening has a null tag, so any reply carrying a tag string
        // is dropped; a NoUi listener tagged "USERCARD" drops a reply tagged "MASTERCARD".
        if (!tag.equals(this.tag)) {
          return;
        }
      }
      CardReader reader = owner;
      synchronized(this) {
        setListening(false);
      }
      // Detaching before the callbacks lets onSuccess or onFailure start a new listen, since the
      // start methods return early while the old id is still registered.
      reader.detachListener();
      if (code == 0) {
        onSuccess();
      } else {
        onFailure(code);
      }
    }

    public String getTag() {
      return tag;
    }

    public void setTag(String tag) {
      this.tag = tag;
    }

    public CardReader getOwner() {
      return owner;
    }

    void setOwner(CardReader owner) {
      this.owner = owner;
    }

    boolean isListening() {
      return listening;
    }

    void setListening(boolean listening) {
      this.listening = listening;
    }
  }

  /**
   * Readers come only from getInstance; the card type is fixed for the reader's lifetime.
   */
  private CardReader(String cardType) {
    this.cardType = cardType;
  }

  /**
   * Reader of type "USERCARD" made at class load; getInstance("USERCARD") builds a separate reader
   * in the map.
   */
  private static CardReader DEFAULT_INSTANCE = new CardReader();

  /**
   * 新建默认卡器件实例
   */
  private CardReader() {
    this("USERCARD");
  }

  /**
   * 获取默认卡器件实例
   */
  public static CardReader getInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * 获取指定名称的卡器件实例
   */
  public static synchronized CardReader getInstance(String cardType) {
    if (instancesByName == null) {
      instancesByName = new HashMap<String, CardReader>();
    }
    // The first getInstance("MASTERCARD") creates and stores a reader; later calls return that
    // same object.
    CardReader reader = instancesByName.get(cardType);
    if (reader == null) {
      reader = new CardReader(cardType);
      instancesByName.put(cardType, reader);
    }
    return reader;
  }

  private int listenerId = 0;

  /**
   * Removes the task under listenerId from the registry and the service; false when nothing is
   * registered, which lets stop skip its command.
   */
  private synchronized boolean detachListener() {
    MainThreadTask listener = TaskRegistry.removeTask(listenerId);
    if (null == listener) {
      return false;
    }
    service.removeTask(listener);
    return true;
  }

  /**
   * 获取卡器件信息
   */
  public CardDriver queryParameter(String name) {
    return CardManager.getInstance().getChip(cardType, name);
  }

  /**
   * 探测卡器件状态
   *
   * @return true表示就绪，否则表示不就绪
   * @exception com.landicorp.android.eptapi.exception.RequestException
   *              如果调用底层API时出现错误，则会抛出此异常
   */
  public boolean isReady() throws RequestException {
    Parcel reply = Parcel.obtain();
    Parcel data= Parcel.obtain();
    try {
      // The card type bytes are the payload; a reply int of 1 gives true, any other value false.
      data.writeByteArray(CharsetUtils.toBytes(cardType));
      service.sendCommandWithReply(0x303, data, reply);
      return reply.readInt() == 1;
    } finally {
      data.recycle();
      reply.recycle();
    }
  }

  private String cardType;

  private MasterController service = MasterController.getInstance();

  /**
   * 以默认参数发起卡监听
   *
   * @exception com.landicorp.android.eptapi.exception.RequestException
   *              如果调用底层API时出现错误，则会抛出此异常
   */
  public synchronized void startListening(Activity activity,CardListener listener) throws RequestException {
    if (listener == null)
      return;
    // While the previous listener is still registered the call does nothing, keeping one listen
    // per reader.
    if (TaskRegistry.getTask(listenerId) != null)
      return;
    synchronized(listener) {
      if (listener.isListening() && listener.getOwner() != this) {
        throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
      }
      listener.setOwner(this);
      listener.setListening(true);
    }
    // listenerId is overwritten here, so detachListener and stop act only on the most recent
    // listener.
    listenerId = TaskRegistry.registerTask(listener);

    Parcel data = Parcel.obtain();
    data.writeByteArray(CharsetUtils.toBytes(cardType));
    try {
      // The listener is added to the service before the command, so a callback arriving at once
      // already finds it.
      service.addTask(listener);
      service.sendActivityTask(activity);
      service.sendCommandWithCallback(0x301, data, listener);
    } catch (RequestException e) {
      // Rolls back registration and the listening flag before rethrowing, so a later start is not
      // blocked.
      detachListener();
      synchronized(listener) {
        listener.setListening(false);
      }
      throw e;
    } finally {
      data.recycle();
    }
  }
  /**
   * Like startListening but sends sendSimpleCommand(-1) instead of an activity, uses
   * transactCommand with no reply parcel, and tags the listener with the card type.
   */
  public synchronized void startListeningNoUi(CardListener listener) throws RequestException {
    if (listener == null) {
      return;
    }
    if (TaskRegistry.getTask(listenerId) != null)
      return;
    synchronized(listener) {
      if (listener.isListening() && listener.getOwner() != this) {
        throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
      }
      listener.setOwner(this);
      listener.setListening(true);
      listener.setTag(cardType);
    }
    listenerId = TaskRegistry.registerTask(listener);

    Parcel data = Parcel.obtain();
    data.writeByteArray(CharsetUtils.toBytes(cardType));
    try {
      service.addTask(listener);
      service.sendSimpleCommand(-1);
      service.transactCommand(0x301, data, null, listener);
    } catch (RequestException e) {
      detachListener();
      synchronized(listener) {
        listener.setListening(false);
      }
      throw e;
    } finally {
      data.recycle();
    }
  }

  /**
   * 停止监听卡事件
   *
   * @exception com.landicorp.android.eptapi.exception.RequestException
   *              如果调用底层API时出现错误，则会抛出此异常
   */
  public synchronized void stop() throws RequestException {
    // Sends 0x302 only when a listener was actually detached; with nothing registered the call
    // sends nothing.
    if (detachListener()) {
      Parcel data = Parcel.obtain();
      try {
        data.writeByteArray(CharsetUtils.toBytes(cardType));
        service.sendCommandWithData(0x302, data);
      } finally {
        data.recycle();
      }
    }
  }
}
