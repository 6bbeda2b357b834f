/*
 * Sends commands to the service and hands one asynchronous result to a single replaceable Listener
 * through an inner MainThreadTask adapter. sendValue adds the adapter and issues 0x601; the
 * reply's onParcel removes it and decodes the result. A zero code carries bytes, turned into text
 * when CharsetUtils.detect names a charset and otherwise given raw to a BytesListener, while a
 * non-zero code goes to onCode. sendBytes (0x603) and reset (0x602) block for a reply, and each of
 * the three requests calls adapter.onFinish when it fails. The listener is read at delivery time,
 * so replacing it redirects pending results.
 */
package com.landicorp.android.eptapi.device;

import android.os.Parcel;

import app.event.MainThreadTask;
import app.ipc.MasterController;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.CharsetUtils;

import java.io.UnsupportedEncodingException;

/**
 * 事件读取器
 */
public class EventDispatcher
{
  /**
   * 默认实例
   */
  private static EventDispatcher instance = new EventDispatcher();

  /**
   * 获取实例
   */
  public static EventDispatcher getInstance() {
    return instance;
  }

  /**
   * One adapter is reused by every sendValue call.
   */
  private ListenerAdapter adapter = new ListenerAdapter();
  /**
   * May be null; each adapter callback checks it before use.
   */
  private Listener listener;

  /**
   * 触发事件监听器
   */
  private class ListenerAdapter extends MainThreadTask
  {
    /**
     * {@inheritDoc}
     *
     * 通知监听器已连接
     */
    @Override
    public void onFinish() {
      // Called by the task framework and directly after a failed request, so onConnected can
      // signal a failure too.
      if(null != listener) {
        listener.onConnected();
      }
    }

    @Override
    protected final void onParcel(Parcel in) {
      // Removed first so a later sendValue can add the same adapter again.
      MasterController.getInstance().removeTask(this);
      int code = in.readInt();
      if(0 == code) {
        byte[] bytes = in.createByteArray();
        String charset = CharsetUtils.detect(bytes);
        // A null from detect means no charset was recognized, so the bytes go out unchanged.
        if(null == charset) {
          onRawData(bytes);
        } else {
          try {
            String text = new String(bytes, charset);
            onText(text);
          } catch (UnsupportedEncodingException e) {
            // A detected charset name the runtime cannot decode also falls back to raw bytes.
            onRawData(bytes);
          }
        }
      } else {
        onCode(code);
      }
    }

    /**
     * 事件监听
     * @param data 事件原始数据
     */
    public void onRawData(byte[] data) {
      // Raw bytes reach only a listener that also implements BytesListener; others never see them.
      if (null != listener && listener instanceof BytesListener) {
        ((BytesListener)listener).onBytes(data);
      }
    }

    /**
     * {@inheritDoc}
     *
     * @return 事件代码为固定的1281
     */
    @Override
    public final int getEventCode() {
      return 0x501;
    }

    /**
     * 事件监听
     * @param code 错误代码
     * @see Listener#ERROR_CODE_ONE
     * @see Listener#ERROR_CODE_TWO
     */
    public void onCode(int code) {
      if (null != listener) {
        listener.onCode(code);
      }
    }

    /**
     * 事件监听
     * @param text 事件文本
     */
    public void onText(String text) {
      if (null != listener) {
        listener.onText(text);
      }
    }
  }

  /**
   * 设置事件监听器
   */
  public void setListener(Listener listener) {
    // Not synchronized; the new listener receives the next result delivered.
    this.listener = listener;
  }

  /**
   * 发送底层命令
   * @param data 命令内容
   */
  public int sendBytes(byte[] data) {
    Parcel p1 = Parcel.obtain();
    p1.writeByteArray(data);
    Parcel p2 = Parcel.obtain();
    try{
      MasterController.getInstance().sendCommandWithReply(0x603, p1, p2);
      // Returns the first int of the reply, or -1 after a RequestException.
      return p2.readInt();
    } catch (RequestException e) {
      adapter.onFinish();
      return -1;
    } finally {
      p1.recycle();
      p2.recycle();
    }
  }

  /**
   * 发送一个整数数值
   * @param data 命令内容
   */
  public void sendValue(int data) {
    Parcel p = Parcel.obtain();
    p.writeInt(data);
    try {
      MasterController.getInstance().addTask(adapter);
      MasterController.getInstance().transactCommand(0x601, p, null, adapter);
    } catch (RequestException e) {
      // Takes back the adapter added above, so it is not left registered after a failed send.
      MasterController.getInstance().removeTask(adapter);
      adapter.onFinish();
    } finally {
      p.recycle();
    }
  }

  /**
   * 发送复位命令
   */
  public void reset() {
    Parcel p2 = Parcel.obtain();
    try{
      // Sends no payload; the reply is never read.
      MasterController.getInstance().sendCommandWithReply(0x602, null, p2);
    } catch (RequestException e) {
      adapter.onFinish();
    } finally {
      p2.recycle();
    }
  }

  /**
   * 解除监听器
   */
  public void clearListener() {
    setListener(null);
  }

  /**
   * 事件监听器
   */
  public interface Listener
  {
    /**
     * 错误代码
     */
    int ERROR_CODE_ONE = 3;
    /**
     * 错误代码
     */
    int ERROR_CODE_TWO = 0x8f;

    /**
     * 事件监听器
     * @param data 事件文本
     */
    void onText(String data);

    /**
     * 事件监听
     * @param error 错误代码
     * @see Listener#ERROR_CODE_ONE
     * @see Listener#ERROR_CODE_TWO
     */
    void onCode(int error);

    /**
     * 处理连接事件
     */
    void onConnected();

  }

  /**
   * 事件监听器
   */
  public interface BytesListener
  {
    /**
     * 事件监听
     * @param data 事件原始数据
     */
    void onBytes(byte[] data);
  }
}
