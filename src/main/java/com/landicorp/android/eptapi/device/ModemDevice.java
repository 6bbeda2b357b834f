package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.utils.ByteUtils;
import com.landicorp.android.eptapi.utils.ResultHolder;

/**
 * Modem设备，参考调用步骤：打开，初始化，拨号，读数据，或写数据，读写完毕，关闭。
 *
 * <pre>
 * ModemDevice modem = ModemDevice.getInstance();
 * modem.open();
 * modem.initDial(baudrate, parity, skipDialtone);
 * modem.dial(number);
 *......
 * modem.write(sendData.length, sendData);
 * int length = modem.read(receiveData.length, receiveData, 0, timeout);
 *
 * modem.close();
 * </pre>
 */
public class ModemDevice {
  /**
   * Several codes share a value: MODEM_CODE_1, _14, _20, _29 and _46 are all 1. A returned value
   * therefore cannot be mapped back to a single constant name.
   */
  public static final int MODEM_CODE_64 = -1;
  public static final int MODEM_CODE_1 = 1;
  public static final int MODEM_CODE_3 = 70;
  public static final int MODEM_CODE_4 = 80;
  public static final int MODEM_CODE_5 = 79;
  public static final int MODEM_CODE_6 = 68;
  public static final int MODEM_CODE_7 = 71;
  public static final int MODEM_CODE_8 = 48;
  public static final int MODEM_CODE_9 = 69;
  public static final int MODEM_CODE_10 = 86;
  public static final int MODEM_CODE_11 = 90;
  public static final int MODEM_CODE_12 = 78;
  public static final int MODEM_CODE_13 = 0;
  public static final int MODEM_CODE_14 = 1;
  public static final int MODEM_CODE_15 = 55;
  public static final int MODEM_CODE_16 = 67;
  public static final int MODEM_CODE_17 = 51;
  public static final int MODEM_CODE_18 = 54;
  public static final int MODEM_CODE_19 = 86;
  public static final int MODEM_CODE_20 = 1;
  public static final int MODEM_CODE_21 = 2;
  public static final int MODEM_CODE_22 = 3;
  public static final int MODEM_CODE_23 = 4;
  public static final int MODEM_CODE_24 = 5;
  public static final int MODEM_CODE_25 = 84;
  public static final int MODEM_CODE_26 = 80;
  public static final int MODEM_CODE_27 = 0;
  public static final int MODEM_CODE_28 = 48;
  public static final int MODEM_CODE_29 = 1;
  public static final int MODEM_CODE_30 = 5;
  public static final int MODEM_CODE_31 = 2;
  public static final int MODEM_CODE_32 = 3;
  public static final int MODEM_CODE_33 = 4;
  public static final int MODEM_CODE_34 = 5;
  public static final int MODEM_CODE_35 = 6;
  public static final int MODEM_CODE_36 = 7;
  public static final int MODEM_CODE_37 = 8;
  public static final int MODEM_CODE_38 = 9;
  public static final int MODEM_CODE_39 = 10;
  public static final int MODEM_CODE_40 = 11;
  public static final int MODEM_CODE_41 = 78;
  public static final int MODEM_CODE_42 = 69;
  public static final int MODEM_CODE_43 = 79;

  public static final int MODEM_CODE_44 = 7;
  public static final int MODEM_CODE_45 = 8;

  public static final int MODEM_CODE_46 = 1;
  public static final int MODEM_CODE_47 = 2;
  public static final int MODEM_CODE_48 = 3;
  public static final int MODEM_CODE_49 = 4;
  public static final int MODEM_CODE_50 = 5;
  public static final int MODEM_CODE_51 = 6;
  public static final int MODEM_CODE_52 = 17;
  public static final int MODEM_CODE_53 = 0;
  public static final int MODEM_CODE_54 = 139;

  private static ModemDevice instance;

  /**
   * 获取实例
   */
  public static ModemDevice getInstance() {
    return instance;
  }

  static {
    // The native library is loaded before the default instance is built. Any use of the class
    // fails at initialization if the library cannot be loaded.
    System.loadLibrary("eptand_jni");
    instance = new ModemDevice();
  }

  private IModem.DeviceHandle handle;
  private String deviceName;
  private IModem modem;

  /**
   * The constructor is public, so extra instances can exist. Each has its own handle, and its
   * synchronized methods lock only that instance.
   */
  public ModemDevice() {
    this.modem = new IModem();
    this.deviceName = "MODEM";
  }

  /**
   * 设置接听模式
   *
   * @param modemCode
   *          要设置的模式选项
   * @param remark
   *          结果保持器，为null时使用新建的实例
   *
   * @see ResultHolder
   * @return 底层返回值，设备未打开时返回-1
   */
  public synchronized int answer(int modemCode, ResultHolder remark) {
    // Every device call returns -1 without reaching the native layer while no handle is held.
    if (handle == null)
      return -1;
    // A fresh holder lets callers pass null when they do not need the extra result. Whatever the
    // native call stores in it is then discarded.
    if (remark == null) {
      remark = new ResultHolder();
    }
    return modem.answer(handle.getId(), modemCode, remark);
  }

  /**
   * 清空数据缓冲区
   *
   * @return 底层返回值，设备未打开时返回-1
   */
  public synchronized int clearInputBuffer() {
    if (handle == null)
      return -1;
    return modem.clearInputBuffer(handle.getId());
  }

  /**
   * 关闭Modem设备
   */
  public synchronized void close() {
    if (handle == null)
      return;
    handle.close();
    // Clearing the handle makes later calls return -1 and lets open() open the device again.
    handle = null;
  }

  /**
   * 拨号获取线路
   *
   * @param number
   *          拨出去的号码
   *
   * @return 底层返回值，设备未打开时返回-1
   */
  public synchronized int dial(String number) {
    if (handle == null)
      return -1;
    return modem.dial(handle.getId(), number);
  }

  /**
   * 释放线路
   *
   * @return 底层返回值，设备未打开时返回-1
   */
  public synchronized int hangUp() {
    if (handle == null)
      return -1;
    return modem.dialOff(handle.getId());
  }

  /**
   * 获得线路状态
   *
   * @param remark
   *          结果保持器，为null时使用新建的实例
   *
   * @return 底层返回值，设备未打开时返回-1
   */
  public synchronized int getLineStatus(ResultHolder remark) {
    if (handle == null)
      return -1;
    if (remark == null) {
      remark = new ResultHolder();
    }
    return modem.getLineStatus(handle.getId(), remark);
  }

  /**
   * 初始化拨号
   *
   * @param baudrate
   *          波特率
   * @param parity
   *          校验方式
   * @param skipDialtone
   *          拨号音选项
   *
   * @return 底层返回值，设备未打开时返回-1
   */
  public synchronized int initDial(int baudrate, int parity, int skipDialtone) {
    if (handle == null)
      return -1;
    return modem.initDial(handle.getId(), baudrate, parity, skipDialtone);
  }

  /**
   * 初始化SDLC
   *
   * @param baudrate
   *          波特率
   * @param parity
   *          校验方式
   * @param character
   *          字符值(SDLC)
   *
   * @return 底层返回值，设备未打开时返回-1
   */
  public synchronized int initSdlc(int baudrate, int parity, int character) {
    if (handle == null)
      return -1;
    return modem.initSdlc(handle.getId(), baudrate, parity, character);
  }

  /**
   * Ioctl
   *
   * @param command
   *          命令
   * @param data
   *          输入的数据
   *
   * @return 底层返回值，设备未打开时返回-1
   */
  public synchronized int ioctl(int command, String data) {
    if (handle == null)
      return -1;
    return modem.ioctl(handle.getId(), command, data);
  }

  /**
   * 判断数据接收缓冲区是否为空
   *
   * @return 如果没有数据可读取或设备未打开,则返回true;有数据可读取，则返回false
   */
  public synchronized boolean isInputBufferEmpty() {
    // A closed device reports an empty buffer (true), not an error value.
    if (handle == null)
      return true;
    return modem.isInputBufferEmpty(handle.getId());
  }

  /**
   * 判断Modem设备是否已经打开
   *
   * @return true if ModemDevice is opening, else return false.
   */
  public synchronized boolean isOpen() {
    return handle != null;
  }

  /**
   * 打开Modem设备。
   *
   * @return 已打开时返回0，否则返回打开的结果
   */
  public synchronized int open() {
    // A second open returns 0 without reopening. The handle is kept only when getOpenResult
    // reports 0, so isOpen() stays true until close().
    if (handle != null)
      return 0;
    handle = IModem.DeviceHandle.open(deviceName);
    int result = handle.getOpenResult();
    if (result != 0)
      handle = null;
    return result;
  }

  /**
   * 读取数据
   *
   * @param length
   *          读取长度
   * @param data
   *          用来保存数据
   * @param offset
   *          保存位置
   * @param timeout
   *          超时时间
   *
   * @return 底层返回值，设备未打开时返回-1
   */
  public synchronized int read(int length, byte[] data, int offset, int timeout) {
    if (handle == null)
      return -1;
    return modem.read(handle.getId(), length, data, offset, timeout);
  }

  /**
   * 以命令1执行ioctl
   *
   * @return 底层返回值，设备未打开时返回-1
   */
  public synchronized int queryIoctl() {
    if (handle == null)
      return -1;
    // The query form passes command 1 with null data.
    return modem.ioctl(handle.getId(), 1, null);
  }

  /**
   * 检测是否有振铃
   *
   * @return 底层返回值，设备未打开时返回-1
   */
  public synchronized int detectRing() {
    if (handle == null)
      return -1;
    return modem.ringDetect(handle.getId());
  }

  /**
   * 写数据
   *
   * @param data
   *          要写的内容(字节流)
   *
   * @return 底层返回值，设备未打开时返回-1
   */
  public synchronized int write(int length, byte[] data) {
    if (handle == null)
      return -1;
    return modem.write(handle.getId(), length, data);
  }

  /**
   * 写数据中指定范围的内容
   *
   * @param data
   *          要写的内容(字节流)
   *
   * @return 底层返回值，设备未打开时返回-1
   */
  public int writeRange(int length, byte[] data, int offset, int count) {
    // This method is not synchronized itself. The slice is made first, then write takes the lock.
    // length is forwarded unchanged and is not derived from count.
    return write(length, ByteUtils.slice(data, offset, count));
  }
}
