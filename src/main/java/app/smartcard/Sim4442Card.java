/*
 * Drives a SIM4442 memory card through a remote service. Each operation packs the cardType name
 * into a request Parcel, followed by any addresses, lengths or data. It then sends the request
 * under its own command number through the MasterController singleton. Methods that expect an
 * answer read an int result first, where 0 means success, and only then read extra values into the
 * caller's holder or buffer. Both Parcels are recycled whether the call returns normally or
 * throws. readInto and writeRange check the caller's array bounds locally, then delegate to
 * readBytes and writeBlock.
 */
package app.smartcard;

import android.os.Parcel;

import app.ipc.MasterController;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.b_2;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.ByteUtils;
import com.landicorp.android.eptapi.utils.ResultHolder;

/**
 * SIM4442 memory card driver; every operation is forwarded to the service
 * by command code with the encoded card name as the first argument.
 */
public class Sim4442Card
  implements CardDriver
{
  public static final int CMD_INSERT_TYPE = 251;
  public static final int CMD_READ_BLOCK = 227;
  public static final int CMD_READ_BYTES = 68;
  public static final int CMD_WRITE_BYTES = 231;
  public static final int CMD_WRITE_DATA = 194;
  public static final int ERR_BUFFER = 139;
  public static final int ERR_PARAM = 143;
  public static final int ERR_STATE = 138;
  public static final int FLAG_OFF = 0;
  public static final int FLAG_ON = 1;
  public static final int RESULT_FAIL = 1;
  public static final int RESULT_OK = 0;
  public static final int STATUS_NONE = 0;
  /**
   * Name sent as the first field of every request and returned by getName. It is set only by a
   * constructor.
   */
  private String cardType;

  public Sim4442Card()
  {
    // With no argument, the driver addresses the card named "USERCARD".
    this("USERCARD");
  }

  public Sim4442Card(String cardType)
  {
    this.cardType = cardType;
  }

  @Override
  public void activate()
    throws RequestException
  {
    // activate sends no reply Parcel, so it can report failure only by throwing.
    Parcel request = null;
    try
    {
      request = Parcel.obtain();
      // The name is turned into bytes by CharsetUtils and written as a length-prefixed byte array,
      // which the service reads before any other argument.
      request.writeByteArray(com.landicorp.android.eptapi.utils.CharsetUtils.toBytes(this.cardType));
      MasterController.getInstance().sendCommandWithData(772, request);
    }
    catch (Throwable error)
    {
      // On failure the request is recycled before the exception is rethrown, so the pooled Parcel
      // is returned even when the send throws. On success it is recycled after the try block.
      if (request != null)
        request.recycle();
      throw error;
    }
    request.recycle();
  }

  @Override
  public boolean exists()
    throws RequestException
  {
    Parcel reply = null;
    Parcel request = null;
    boolean present;
    try
    {
      request = Parcel.obtain();
      request.writeByteArray(com.landicorp.android.eptapi.utils.CharsetUtils.toBytes(this.cardType));
      reply = Parcel.obtain();
      MasterController.getInstance().sendCommandWithReply(771, request, reply);
      // The card counts as present only when the reply int is exactly 1. Any other value,
      // including 0, yields false.
      present = reply.readInt() == 1;
    }
    catch (Throwable error)
    {
      if (reply != null)
        reply.recycle();
      if (request != null)
        request.recycle();
      throw error;
    }
    // On the success path the Parcels are released only after the reply has been read, because a
    // recycled Parcel must not be read.
    request.recycle();
    reply.recycle();
    return present;
  }

  public int getInfo(ResultHolder info)
    throws RequestException
  {
    Parcel reply = null;
    Parcel request = null;
    int result;
    try
    {
      request = Parcel.obtain();
      request.writeByteArray(com.landicorp.android.eptapi.utils.CharsetUtils.toBytes(this.cardType));
      reply = Parcel.obtain();
      MasterController.getInstance().sendCommandWithReply(789, request, reply);
      // getInfo reads the second reply int into info whatever the result code is, unlike
      // verifyData, which reads it only when the result is 0.
      result = reply.readInt();
      info.setValue(reply.readInt());
    }
    catch (Throwable error)
    {
      if (reply != null)
        reply.recycle();
      if (request != null)
        request.recycle();
      throw error;
    }
    request.recycle();
    reply.recycle();
    return result;
  }

  public int getLength()
    throws RequestException
  {
    Parcel reply = null;
    Parcel request = null;
    int result;
    try
    {
      request = Parcel.obtain();
      request.writeByteArray(com.landicorp.android.eptapi.utils.CharsetUtils.toBytes(this.cardType));
      reply = Parcel.obtain();
      MasterController.getInstance().sendCommandWithReply(786, request, reply);
      // The first reply int is returned as is, and nothing further is read from the reply.
      result = reply.readInt();
    }
    catch (Throwable error)
    {
      if (reply != null)
        reply.recycle();
      if (request != null)
        request.recycle();
      throw error;
    }
    request.recycle();
    reply.recycle();
    return result;
  }

  public int getLockState(int index, b_2 locked)
    throws RequestException
  {
    Parcel reply = null;
    Parcel request = null;
    int result;
    try
    {
      request = Parcel.obtain();
      request.writeByteArray(com.landicorp.android.eptapi.utils.CharsetUtils.toBytes(this.cardType));
      request.writeInt(index);
      reply = Parcel.obtain();
      MasterController.getInstance().sendCommandWithReply(793, request, reply);
      result = reply.readInt();
      // Only when the result is 0 is a second reply int passed to locked as a boolean, nonzero
      // meaning true. On any other result, locked is left untouched.
      if (result == 0)
        locked.b(reply.readInt() != 0);
    }
    catch (Throwable error)
    {
      if (reply != null)
        reply.recycle();
      if (request != null)
        request.recycle();
      throw error;
    }
    request.recycle();
    reply.recycle();
    return result;
  }

  @Override
  public String getName()
  {
    return this.cardType;
  }

  public int getStatus()
    throws RequestException
  {
    Parcel reply = null;
    Parcel request = null;
    int result;
    try
    {
      request = Parcel.obtain();
      request.writeByteArray(com.landicorp.android.eptapi.utils.CharsetUtils.toBytes(this.cardType));
      reply = Parcel.obtain();
      MasterController.getInstance().sendCommandWithReply(790, request, reply);
      // As in getLength, the single reply int is the whole answer and goes straight back to the
      // caller.
      result = reply.readInt();
    }
    catch (Throwable error)
    {
      if (reply != null)
        reply.recycle();
      if (request != null)
        request.recycle();
      throw error;
    }
    request.recycle();
    reply.recycle();
    return result;
  }

  @Override
  public String getType()
  {
    // The type string is fixed and does not depend on cardType.
    return "INSERT_SIM4442";
  }

  public int readBlock(int block, BytesBuffer buffer)
    throws RequestException
  {
    Parcel reply = null;
    Parcel request = null;
    int result;
    try
    {
      request = Parcel.obtain();
      request.writeByteArray(com.landicorp.android.eptapi.utils.CharsetUtils.toBytes(this.cardType));
      request.writeInt(block);
      reply = Parcel.obtain();
      MasterController.getInstance().sendCommandWithReply(785, request, reply);
      result = reply.readInt();
      // Data is taken from the reply only on success, so on an error code the buffer keeps
      // whatever it held before.
      if (result == 0)
        buffer.setData(reply.createByteArray());
    }
    catch (Throwable error)
    {
      if (reply != null)
        reply.recycle();
      if (request != null)
        request.recycle();
      throw error;
    }
    request.recycle();
    reply.recycle();
    return result;
  }

  public int readBytes(int address, int length, BytesBuffer buffer)
    throws RequestException
  {
    Parcel reply = null;
    Parcel request = null;
    int result;
    try
    {
      request = Parcel.obtain();
      request.writeByteArray(com.landicorp.android.eptapi.utils.CharsetUtils.toBytes(this.cardType));
      request.writeInt(address);
      // Address and length follow the name in that order, and the service reads them in the same
      // order.
      request.writeInt(length);
      reply = Parcel.obtain();
      MasterController.getInstance().sendCommandWithReply(791, request, reply);
      result = reply.readInt();
      if (result == 0)
        buffer.setData(reply.createByteArray());
    }
    catch (Throwable error)
    {
      if (reply != null)
        reply.recycle();
      if (request != null)
        request.recycle();
      throw error;
    }
    request.recycle();
    reply.recycle();
    return result;
  }

  public int readInto(int address, byte[] dest, int offset, int length)
    throws RequestException
  {
    BytesBuffer buffer = new BytesBuffer();
    // Bounds are checked before any service call. For example, a 16-byte dest with offset 10 and
    // length 8 needs 18 bytes, so 139 (the value of ERR_BUFFER) is returned and nothing is read.
    if (dest.length < offset + length)
      return 139;
    int result = readBytes(address, length, buffer);
    // A copy happens only when readBytes stored data, which it does only on result 0. arraycopy
    // needs the returned array to hold at least length bytes and throws otherwise.
    if (buffer.getData() != null)
      System.arraycopy(buffer.getData(), 0, dest, offset, length);
    return result;
  }

  public int setParam(int index, byte value)
    throws RequestException
  {
    Parcel reply = null;
    Parcel request = null;
    int result;
    try
    {
      request = Parcel.obtain();
      request.writeByteArray(com.landicorp.android.eptapi.utils.CharsetUtils.toBytes(this.cardType));
      request.writeInt(index);
      // Masking sends the byte unsigned, so (byte)0xFF travels as 255 rather than -1.
      request.writeInt(value & 0xFF);
      reply = Parcel.obtain();
      MasterController.getInstance().sendCommandWithReply(794, request, reply);
      result = reply.readInt();
    }
    catch (Throwable error)
    {
      if (reply != null)
        reply.recycle();
      if (request != null)
        request.recycle();
      throw error;
    }
    request.recycle();
    reply.recycle();
    return result;
  }

  public int verifyData(byte[] data, ResultHolder info)
    throws RequestException
  {
    Parcel reply = null;
    Parcel request = null;
    int result;
    try
    {
      request = Parcel.obtain();
      request.writeByteArray(com.landicorp.android.eptapi.utils.CharsetUtils.toBytes(this.cardType));
      // The whole data array is written after the name as one length-prefixed array, with no
      // address.
      request.writeByteArray(data);
      reply = Parcel.obtain();
      MasterController.getInstance().sendCommandWithReply(787, request, reply);
      result = reply.readInt();
      // On a nonzero result, info is not touched.
      if (result == 0)
        info.setValue(reply.readInt());
    }
    catch (Throwable error)
    {
      if (reply != null)
        reply.recycle();
      if (request != null)
        request.recycle();
      throw error;
    }
    request.recycle();
    reply.recycle();
    return result;
  }

  public int writeBlock(int address, byte[] data)
    throws RequestException
  {
    Parcel reply = null;
    Parcel request = null;
    int result;
    try
    {
      request = Parcel.obtain();
      request.writeByteArray(com.landicorp.android.eptapi.utils.CharsetUtils.toBytes(this.cardType));
      request.writeInt(address);
      // The address goes before the data array, the reverse of nothing-but-data in writeBytes, so
      // argument order must match what the service expects.
      request.writeByteArray(data);
      reply = Parcel.obtain();
      MasterController.getInstance().sendCommandWithReply(792, request, reply);
      result = reply.readInt();
    }
    catch (Throwable error)
    {
      if (reply != null)
        reply.recycle();
      if (request != null)
        request.recycle();
      throw error;
    }
    request.recycle();
    reply.recycle();
    return result;
  }

  public int writeBytes(byte[] data)
    throws RequestException
  {
    Parcel reply = null;
    Parcel request = null;
    int result;
    try
    {
      request = Parcel.obtain();
      request.writeByteArray(com.landicorp.android.eptapi.utils.CharsetUtils.toBytes(this.cardType));
      // Unlike writeBlock, no address is sent, only the name and the data.
      request.writeByteArray(data);
      reply = Parcel.obtain();
      MasterController.getInstance().sendCommandWithReply(788, request, reply);
      result = reply.readInt();
    }
    catch (Throwable error)
    {
      if (reply != null)
        reply.recycle();
      if (request != null)
        request.recycle();
      throw error;
    }
    request.recycle();
    reply.recycle();
    return result;
  }

  public int writeRange(int address, byte[] src, int offset, int length)
    throws RequestException
  {
    // This is the same local bounds check as readInto. On failure, 139 is returned without
    // contacting the service.
    if (src.length < offset + length)
      return 139;
    // The requested range is cut out with ByteUtils.slice and written at address through
    // writeBlock, whose result code is returned unchanged.
    return writeBlock(address, ByteUtils.slice(src, offset, length));
  }
}
