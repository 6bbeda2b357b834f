/*
 * Adapts a contact reader for APDU exchange with a CPU card. It inherits asynchronous command
 * execution from AsyncCommand, typed to ApduListener, and hands activation, presence checks,
 * synchronous transceive, info queries and response listening to an InsertCardDriver that it
 * builds with its own command codes. The user name given at construction labels the AsyncCommand
 * base, names the reader in every delegated request, and is stamped on each execute callback as
 * its expected tag.
 */
package app.smartcard;

import android.os.Parcel;

import com.landicorp.android.eptapi.card.data.ApduComm;
import com.landicorp.android.eptapi.card.data.ApduResp;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.ResultHolder;
import com.landicorp.android.eptapi.utils.TaskExecutor;

public class CpuCardDriver extends AsyncCommand<CpuCardDriver.ApduListener> implements
    CardDriver {

  public static final int CMD_LIST = 1;

  public static final int CMD_READ = 2;

  public static final int CMD_WRITE = 3;

  public static final int LIMIT_2 = 2;

  public static final int STATUS_1 = 1;

  public static final int STATUS_2 = 2;

  public static final int STATUS_3 = 3;

  public static final int STATUS_4 = 4;

  public static final int STATUS_5 = 5;

  public static final int STATUS_6 = 6;

  public static final int STATUS_7 = 7;

  public static final int LIMIT_1 = 1;

  private String userName = null;

  private InsertCardDriver driver = null;

  /**
   * Uses USERCARD as the reader name when none is given.
   */
  public CpuCardDriver() {
    this("USERCARD");
  }

  /**
   * Two command codes and the name go to the AsyncCommand base. Three more codes go to the inner
   * driver, which takes them in order as its listen, query and remove commands.
   */
  public CpuCardDriver(String userName) {
    super(775, 777, userName);
    this.userName = userName;
    driver = new InsertCardDriver(userName,
            773,
            776,
            774);
  }

  @Override
  public void activate() throws RequestException {
    // The base's pending command is cancelled before the inner driver sends its activate request,
    // so the cancel always comes first.
    cancel();
    driver.activate();
  }

  @Override
  public String getName() {
    return driver.getName();
  }

  @Override
  public String getType() {
    return "INSERT_CPU";
  }

  @Override
  public boolean exists() throws RequestException {
    return driver.exists();
  }

  @Override
  public void execute(final byte[] cmd, final ApduListener callback)
      throws RequestException {
    // Every callback is tagged with this driver's user name before the base runs the command.
    callback.setExpectedTag(userName);
    super.execute(cmd, callback);
  }

  public int transceive(final ApduComm request,
                        final byte[] response, final ApduResp info) throws RequestException {
    return driver.transceive(request, response, info);
  }

  public int transceiveEx(final ApduComm request, ApduResp response, final BytesBuffer notify)
      throws RequestException {
    return driver.transceiveEx(request, response, notify);
  }

  /**
   * Asks through the inner driver's remove command code. Any status other than 0, including an
   * error code, counts as not present.
   */
  public boolean isPresent() throws RequestException {
    return driver.queryStatus() == 0;
  }

  public int queryInfo(final BytesBuffer info, final ResultHolder state)
      throws RequestException {
    return driver.queryInfo(info, state);
  }

  public void setListener(final ApduResponseListener listener) throws RequestException {
    driver.setListener(listener);
  }

  public void setMode(int mode) {
    driver.setMode(mode);
  }

  public void setOption(int option) {
    driver.setOption(option);
  }

  /**
   * Drops the inner driver's current listener registration, if there is one.
   */
  protected void releaseListener() {
    driver.releaseListener();
  }

  /**
   * Listener for the inner driver's event channel. onMessage reads an int return code. On 0 it
   * reads a status word and a byte array for onResponse, and on any other code it passes that code
   * to onError. By the time onMessage runs, the inner driver has already released this
   * registration.
   */
  public abstract static class ApduResponseListener extends InsertCardDriver.Listener {

    public static final int CODE_227 = 227;

    public static final int CODE_162 = 162;

    public static final int CODE_178 = 178;

    public static final int CODE_251 = 251;

    public static final int CODE_143 = 143;

    public static final int CODE_194 = 194;

    public static final int CODE_138 = 138;

    public ApduResponseListener() {}

    public ApduResponseListener(TaskExecutor handler) {
      super(handler);
    }

    @Override
    public final int getEventCode() {
      return 1027;
    }

    public abstract void onError(int code);

    public abstract void onResponse(int sw, byte[] data);

    @Override
    protected final void onMessage(Parcel data) {
      int retCode = data.readInt();
      if (retCode == 0) {
        onResponse(data.readInt(), data.createByteArray());
      } else {
        onError(retCode);
      }
    }
  }

  public abstract static class ApduListener extends AsyncCommand.ResponseListener {

    public static final int CODE_226 = 226;

    public static final int CODE_227 = 227;

    public static final int CODE_251 = 251;

    public static final int CODE_230 = 230;

    public static final int CODE_231 = 231;

    public static final int CODE_143 = 143;

    public static final int CODE_194 = 194;

    public static final int CODE_138 = 138;

    @Override
    public abstract void onError(int code);

    @Override
    public abstract void onData(byte[] data);

    /**
     * Both 0 and 231 count as success. For example, code 231 is treated as success, while 226 is
     * not.
     */
    @Override
    public boolean isSuccess(int code) {
      return (code == 0) || (code == 231);
    }

    @Override
    public final int getEventCode() {
      return 1026;
    }
  }
}
