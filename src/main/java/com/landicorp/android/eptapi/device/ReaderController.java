/*
 * Controls a reader with three status slots and runs one listen request at a time, delivering the
 * outcome to one of three listener types. Each start method registers its listener, adds it to the
 * service and sends command 0x1 with three ints: the enabled flag, 0 for status or 1 for data and
 * text listeners, and the debug flag. Each listener's onParcel first detaches from the shared
 * controller, then reads a result code and three status/data pairs. StatusListener also hides
 * slots whose bit is clear in mask, reading mask when the reply arrives. stop detaches and sends
 * 0x2 only while a listener is registered.
 */
package com.landicorp.android.eptapi.device;

import android.app.Activity;
import android.os.Parcel;

import app.event.MainThreadTask;
import app.ipc.MasterController;
import app.ipc.TaskRegistry;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.CharsetUtils;
import com.landicorp.android.eptapi.utils.TaskExecutor;

/**
 * 读取器，参考调用步骤：启动监听，读卡，取读卡结果。
 *<pre>
 * ReaderController portController = ReaderController.getInstance();
 * portController.setMode(ReaderController.MODE_FLAG_1);
 * portController.startListening(new StatusListener());
 *</pre>

 */
public class ReaderController {
  /**
   * 掩码标志――启用第一个状态
   *
   * @see #setMode(int)
   */
  public static final int MODE_FLAG_1 = 0x01;
  /**
   * 掩码标志――启用第二个状态
   *
   * @see #setMode(int)
   */
  public static final int MODE_FLAG_2 = 0x02;
  /**
   * 掩码标志――启用第三个状态
   *
   * @see #setMode(int)
   */
  public static final int MODE_FLAG_4 = 0x04;
  /**
   * 读取器状态监听器
   */
  public static abstract class StatusListener extends MainThreadTask {

    public StatusListener() {
      super();
    }

    public StatusListener(TaskExecutor executor) {
      super(executor);
    }

    /**
     * All three listener types report the same event code 0x101.
     */
    @Override
    public final int getEventCode() {
      return DEFAULT_STATUS_TYPE;
    }
    /**
     * 状态正常
     */
    public static final int STATUS_OK = 0;
    /**
     * 读取器动作状态
     */
    public static final int STATUS_ONE = 1;
    /**
     * 读取器动作状态
     */
    public static final int STATUS_TWO = 2;
    /**
     * 读取器动作状态
     */
    public static final int STATUS_THREE = 3;
    /**
     * 读取器动作状态
     */
    public static final int STATUS_FOUR = 4;
    /**
     * 读取器动作状态
     */
    public static final int STATUS_FIVE = 5;
    /**
     * 读取器动作状态
     */
    public static final int STATUS_SIX = 6;
    /**
     * 状态数量：2
     */
    public static final int STATUS_MAX_TWO = 2;
    /**
     * 状态数量：3
     */
    public static final int STATUS_MAX_THREE = 3;
    /**
     * 错误
     */
    public static final int STATUS_ERROR_ALL = 0xff01;

    private static final int DEFAULT_STATUS_TYPE = 0x101;

    /**
     * 当前指定位置的状态可用
     *
     * @param pos
     *          位置下标
     * @param status
     *          状态代码
     * @param data
     *          状态关联内容
     * @return 是否可用
     */
    public boolean isEnabledAt(int pos, int status, String data) {
      // Default: a slot counts as enabled when its status is non-zero; pos and data are ignored
      // here but open to overrides.
      return status != 0;
    }

    /**
     * 状态代码均为0或1时有效
     * @param status
     *          状态代码数组
     * @param data
     *          状态关联内容
     * @return 是否有效
     */
    public boolean isValid(int[] status, String[] data) {
      // Example: statuses {0,1,1} pass; {0,2,1} fail and onParcel reports STATUS_ERROR_ALL.
      for (int cmd : status) {
        if (cmd != 0 && cmd != 1) {
          return false;
        }
      }
      return true;
    }

    @Override
    protected final void onParcel(Parcel in) {
      // 先解除当前监听
      ReaderController.getInstance().detachListener();
      int code = in.readInt();
      // Holds code != 0 and only selects the early error path below.
      boolean success = code != 0;
      boolean[] enabled = new boolean[STATUS_MAX_THREE];
      String[] data = new String[STATUS_MAX_THREE];
      int[] status = new int[STATUS_MAX_THREE];
      // All three pairs are read before any decision, so the parcel is consumed on every path.
      for (int i = 0; i < STATUS_MAX_THREE; ++i) {
        status[i] = in.readInt();
        data[i] = in.readString();
      }
      // 调用结果非0且没有更多数据时，直接报告该错误代码
      if (success && in.dataAvail() == 0) {
        // Example: code 7 with nothing after the pairs goes straight to onError(7).
        onError(code);
        return;
      }
      // Codes 0 and 0xff01 lead to slot processing; any other code with trailing data also ends in
      // onError(code).
      if (code == STATUS_ERROR_ALL || code == STATUS_OK) {
        if (isValid(status, data)) {
          for (int i = 0; i < STATUS_MAX_THREE; ++i) {
            enabled[i] = isEnabledAt(i, status[i], data[i]);
            // Bit i of mask gates slot i: with the default mask 0x06, slot 0 is reported disabled
            // with data "" while slots 1 and 2 keep their values.
            if ((getInstance().mask & (1 << i)) == 0) {
              status[i] = 0;
              enabled[i] = false;
              data[i] = "";
            }
          }
          onStatus(enabled, data);
        } else {
          onError(STATUS_ERROR_ALL);
        }
      } else {
        onError(code);
      }

    }

    /**
     * 当状态发生错误
     */
    public abstract void onError(int code);

    /**
     * 终端读取器上发生了动作
     *
     * @param statusOfEnabled
     *          指示每种动作是否被指定
     * @param statusOfDataList
     *          每种动作的关联数据，未启用的位置为空字符串
     */
    public abstract void onStatus(boolean[] statusOfEnabled, String[] statusOfDataList);
  }

  /**
   * 读取器原始数据监听器
   *
   */
  public static abstract class DataListener extends MainThreadTask {
    /**
     * 状态正常
     */
    public static final int STATUS_OK = 0;
    /**
     * 读取器动作状态
     */
    public static final int STATUS_ONE = 1;
    /**
     * 读取器动作状态
     */
    public static final int STATUS_TWO = 2;
    /**
     * 读取器动作状态
     */
    public static final int STATUS_THREE = 3;
    /**
     * 读取器动作状态
     */
    public static final int STATUS_FOUR = 4;
    /**
     * 读取器动作状态
     */
    public static final int STATUS_FIVE = 5;
    /**
     * 读取器动作状态
     */
    public static final int STATUS_SIX = 6;
    /**
     * 状态数量：2
     */
    public static final int STATUS_MAX_TWO = 2;
    /**
     * 状态数量：3
     */
    public static final int STATUS_MAX_THREE = 3;
    /**
     * 错误
     */
    public static final int STATUS_ERROR_ALL = 0xff01;

    private static final int DEFAULT_STATUS_TYPE = 0x101;
    @Override
    public final int getEventCode() {
      return DEFAULT_STATUS_TYPE;
    }

    public DataListener() {
      super();
    }

    public DataListener(TaskExecutor executor) {
      super(executor);
    }

    /**
     * Same reply layout as StatusListener, but slots get no validity check and no mask filtering,
     * and byte arrays are passed as read.
     */
    @Override
    protected final void onParcel(Parcel in) {
      // 先解除当前监听
      ReaderController.getInstance().detachListener();
      int code = in.readInt();
      int[] status = new int[STATUS_MAX_THREE];
      byte[][] data = new byte[STATUS_MAX_THREE][];
      for (int i = 0; i < STATUS_MAX_THREE; ++i) {
        status[i] = in.readInt();
        data[i] = in.createByteArray();
      }
      if (code == STATUS_ERROR_ALL || code == STATUS_OK) {
        onData(status, data);
      } else {
        onError(code);
      }
    }

    /**
     * 当状态发生错误
     */
    public abstract void onError(int code);

    /**
     * 终端读取器上发生了动作
     *
     * @param code
     *          每种动作的状态代码
     * @param data
     *          每种动作的原始数据
     */
    public abstract void onData(int[] code, byte[][] data);
  }

  /**
   * Id of the registered listener; 0 before the first start.
   */
  private int listenerId = 0;

  /**
   * Called by every listener's onParcel, by stop and by failed starts; false when no listener is
   * registered.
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
   * 读取器文本监听器
   *
   */
  public static abstract class TextListener extends MainThreadTask {
    /**
     * 状态正常
     */
    public static final int STATUS_OK = 0;
    /**
     * 读取器动作状态
     */
    public static final int STATUS_ONE = 1;
    /**
     * 读取器动作状态
     */
    public static final int STATUS_TWO = 2;
    /**
     * 读取器动作状态
     */
    public static final int STATUS_THREE = 3;
    /**
     * 读取器动作状态
     */
    public static final int STATUS_FOUR = 4;
    /**
     * 读取器动作状态
     */
    public static final int STATUS_FIVE = 5;
    /**
     * 读取器动作状态
     */
    public static final int STATUS_SIX = 6;
    /**
     * 状态数量：2
     */
    public static final int STATUS_MAX_TWO = 2;
    /**
     * 状态数量：3
     */
    public static final int STATUS_MAX_THREE = 3;
    /**
     * 错误
     */
    public static final int STATUS_ERROR_ALL = 0xff01;

    private static final int DEFAULT_STATUS_TYPE = 0x101;

    @Override
    public final int getEventCode() {
      return DEFAULT_STATUS_TYPE;
    }

    public TextListener() {
      super();
    }

    public TextListener(TaskExecutor executor) {
      super(executor);
    }

    /**
     * Decodes each slot's bytes with CharsetUtils.fromBytes; a null array becomes "".
     */
    @Override
    protected final void onParcel(Parcel in) {
      // 先解除当前监听
      ReaderController.getInstance().detachListener();
      int code = in.readInt();
      int[] status = new int[STATUS_MAX_THREE];
      String[] data = new String[STATUS_MAX_THREE];
      for (int i = 0; i < STATUS_MAX_THREE; ++i) {
        status[i] = in.readInt();
        byte[] bytes = in.createByteArray();
        data[i] = (bytes == null ? "" : CharsetUtils.fromBytes(bytes));
      }
      if (code == STATUS_ERROR_ALL || code == STATUS_OK) {
        onText(status, data);
      } else {
        // Errors still receive the decoded slot text.
        onTextError(code, data);
      }
    }

    /**
     * 终端读取器上发生错误
     * @param code 错误代码
     * @param data 有可能已读取的数据
     */
    public abstract void onTextError(int code, String[] data);

    /**
     * 终端读取器上发生了动作
     *
     * @param code
     *          每种动作的状态代码
     * @param data
     *          每种动作的文本数据，没有数据时为空字符串
     */
    public abstract void onText(int[] code, String[] data);
  }

  private MasterController service = MasterController.getInstance();

  private static ReaderController instance = new ReaderController();

  /**
   * 获取实例
   */
  public static ReaderController getInstance() {
    return instance;
  }

  /**
   * Sent as the first int of every start command; true unless setEnabled changes it.
   */
  private boolean enabled = true;
  /**
   * Sent as the third int; set by setFlag.
   */
  private boolean debug;
  /**
   * Default 0x06: slots 1 and 2 enabled, slot 0 off.
   */
  private int mask = MODE_FLAG_2 | MODE_FLAG_4;

  private ReaderController() {
    this.debug = false;
  }

  /**
   * 清除指定模式的开关
   *
   * @param mode
   *          模式开关种类 {@link #MODE_FLAG_1} {@link #MODE_FLAG_2} {@link #MODE_FLAG_4}
   */
  public void clearMode(int mode) {
    // Values outside 1..7, such as 0 or 0x08, leave the mask unchanged.
    if (!isValidMode(mode)) {
      return;
    }
    // Example: mask 0x06 with clearMode(0x02) becomes 0x04.
    mask &= ~mode;
  }

  /**
   * 指定模式的开关
   *
   * @param mode
   *          模式开关种类 {@link #MODE_FLAG_1} {@link #MODE_FLAG_2} {@link #MODE_FLAG_4}
   */
  public void setMode(int mode) {
    if (!isValidMode(mode)) {
      return;
    }
    // Example: mask 0x06 with setMode(0x01) becomes 0x07.
    mask |= mode;
  }

  /**
   * 以指定的掩码值启动读取器
   *
   * @param mode
   *          掩码值：{@link #MODE_FLAG_1},{@link #MODE_FLAG_2},{@link #MODE_FLAG_4},其中可取部分或全部标志的或值。
   * @param listener
   *          读卡监听器。
   */
  public synchronized void startWithMode(int mode, StatusListener listener) throws RequestException {
    // The null, busy and invalid-mode checks all return silently before anything is registered.
    if (listener == null)
      return;
    if (TaskRegistry.getTask(listenerId) != null)
      return;
    if (!isValidMode(mode)) {
      return;
    }
    listenerId = TaskRegistry.registerTask(listener);
    // Replaces the whole mask rather than adding bits; a failed send below still leaves the new
    // mask in place.
    this.mask = mode;
    Parcel data = Parcel.obtain();
    data.writeInt((enabled ? 1 : 0));
    data.writeInt(0);
    data.writeInt((debug ? 1 : 0));
    try {
      service.addTask(listener);
      // Sends sendSimpleCommand(-1) before the command, where the activity variants send the
      // activity.
      service.sendSimpleCommand(-1);
      service.sendCommandWithCallback(0x1, data, listener);
    } catch (RequestException e) {
      // Unregisters the listener so the next start is not blocked, then rethrows.
      detachListener();
      throw e;
    } finally {
      data.recycle();
    }
  }

  /**
   * 以指定的掩码值和界面启动读取器
   *
   * @param mode
   *          掩码值：{@link #MODE_FLAG_1},{@link #MODE_FLAG_2},{@link #MODE_FLAG_4},其中可取部分或全部标志的或值。
   * @param listener
   *          读卡监听器。
   */
  public synchronized void startWithModeAndActivity(Activity activity, int mode, StatusListener listener)
      throws RequestException {
    // Same as startWithMode, but sends the given activity before command 0x1.
    if (listener == null)
      return;
    if (TaskRegistry.getTask(listenerId) != null)
      return;
    if (!isValidMode(mode)) {
      return;
    }
    listenerId = TaskRegistry.registerTask(listener);
    this.mask = mode;
    Parcel data = Parcel.obtain();
    data.writeInt((enabled ? 1 : 0));
    data.writeInt(0);
    data.writeInt((debug ? 1 : 0));
    try {
      service.addTask(listener);
      service.sendActivityTask(activity);
      service.sendCommandWithCallback(0x1, data, listener);
    } catch (RequestException e) {
      detachListener();
      throw e;
    } finally {
      data.recycle();
    }
  }

  /**
   * 以指定的界面启动读取器
   *
   * @param listener
   *          读卡监听器。
   */
  public synchronized void startWithActivity(Activity activity, StatusListener listener) throws RequestException {
    // Uses the current mask unchanged.
    if (listener == null)
      return;
    if (TaskRegistry.getTask(listenerId) != null)
      return;
    listenerId = TaskRegistry.registerTask(listener);
    Parcel data = Parcel.obtain();
    data.writeInt((enabled ? 1 : 0));
    data.writeInt(0);
    data.writeInt((debug ? 1 : 0));
    try {
      service.addTask(listener);
      service.sendActivityTask(activity);
      service.sendCommandWithCallback(0x1, data, listener);
    } catch (RequestException e) {
      detachListener();
      throw e;
    } finally {
      data.recycle();
    }
  }

  /**
   * 启动读取器
   *
   * @param listener
   *          读卡监听器。
   */
  public synchronized void startListening(StatusListener listener) throws RequestException {
    // Uses the current mask and sends no activity.
    if (listener == null)
      return;
    if (TaskRegistry.getTask(listenerId) != null)
      return;
    listenerId = TaskRegistry.registerTask(listener);
    Parcel data = Parcel.obtain();
    data.writeInt((enabled ? 1 : 0));
    data.writeInt(0);
    data.writeInt((debug ? 1 : 0));
    try {
      service.addTask(listener);
      service.sendSimpleCommand(-1);
      service.sendCommandWithCallback(0x1, data, listener);
    } catch (RequestException e) {
      detachListener();
      throw e;
    } finally {
      data.recycle();
    }
  }

  /**
   * 启动读取器
   *
   * @param listener
   *          读卡监听器。
   */
  public synchronized void startListeningData(DataListener listener) throws RequestException {
    if (listener == null)
      return;
    if (TaskRegistry.getTask(listenerId) != null)
      return;
    listenerId = TaskRegistry.registerTask(listener);
    Parcel data = Parcel.obtain();
    data.writeInt((enabled ? 1 : 0));
    // Second int 1 selects data-style replies, which DataListener reads as byte arrays.
    data.writeInt(1);
    data.writeInt((debug ? 1 : 0));
    try {
      service.addTask(listener);
      service.sendSimpleCommand(-1);
      service.sendCommandWithCallback(0x1, data, listener);
    } catch (RequestException e) {
      detachListener();
      throw e;
    } finally {
      data.recycle();
    }
  }

  /**
   * 启动读取器
   *
   * @param listener
   *          读卡监听器。
   */
  public synchronized void startListeningText(TextListener listener) throws RequestException {
    if (listener == null)
      return;
    if (TaskRegistry.getTask(listenerId) != null)
      return;
    listenerId = TaskRegistry.registerTask(listener);
    Parcel data = Parcel.obtain();
    data.writeInt((enabled ? 1 : 0));
    // Uses the same request as startListeningData; TextListener only decodes the bytes as text.
    data.writeInt(1);
    data.writeInt((debug ? 1 : 0));
    try {
      service.addTask(listener);
      service.sendSimpleCommand(-1);
      service.sendCommandWithCallback(0x1, data, listener);
    } catch (RequestException e) {
      detachListener();
      throw e;
    } finally {
      data.recycle();
    }
  }

  /**
   * 设置启动读取器时发送的标志
   *
   * @param flag
   *          标志值
   */
  public void setFlag(boolean flag) {
    // Stored only; takes effect with the next start call.
    debug = flag;
  }

  /**
   * 设置启动读取器时发送的启用标志（默认启用）
   *
   * @param enabled
   *          是否启用
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * 停止读取器
   *
   * @throws RequestException
   *           如果调用底层API时出现错误，则会抛出此异常
   */
  public synchronized void stop() throws RequestException {
    // Sends 0x2 only when a listener was detached; otherwise nothing is sent.
    if (detachListener()) {
      service.sendCommand(0x2);
    }
  }

  /**
   * Accepts exactly the seven non-zero combinations of the three flags, values 1 through 7.
   */
  private boolean isValidMode(int mode) {
    switch (mode) {
    case MODE_FLAG_1:
    case MODE_FLAG_2:
    case MODE_FLAG_4:
    case (MODE_FLAG_1 | MODE_FLAG_2):
    case (MODE_FLAG_1 | MODE_FLAG_4):
    case (MODE_FLAG_2 | MODE_FLAG_4):
    case (MODE_FLAG_1 | MODE_FLAG_2 | MODE_FLAG_4):
      return true;
    default:
      return false;
    }

  }
}
