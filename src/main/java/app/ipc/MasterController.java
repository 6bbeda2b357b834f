/*
 * Process-wide client for a service looked up through ServiceManagerProxy as masterCtlService,
 * with masterCtlService_extend used for extended commands. connect or connectWithStrings registers
 * the app's TaskBinder and package name. After that, transactCommand and its wrappers send
 * numbered commands and can hand the reply to a MainThreadTask, while events the service pushes
 * back reach tasks through TaskBinder. A per-thread caller pid, set by the binders' onCommand and
 * cleared by onConnect, marks calls made from inside an incoming callback. A binder death or a
 * disconnect notice resets the connection and drops all tasks.
 */
package app.ipc;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import app.event.MainThreadTask;

import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;

public class MasterController
        implements ConnectionCallback
{
  /**
   * Command numbers passed as the command argument of transactCommand and its wrappers; the
   * private constants mark the start of each numbered group.
   */
  private static final int COMMAND_0 = 0;
  public static final int COMMAND_1 = 1;
  public static final int COMMAND_2 = 2;
  public static final int COMMAND_257 = 257;
  public static final int COMMAND_258 = 258;
  private static final int EVENTCODE_512 = 512;
  public static final int EVENTCODE_513 = 513;
  public static final int COMMAND_514 = 514;
  public static final int COMMAND_515 = 515;
  public static final int COMMAND_516 = 516;
  public static final int COMMAND_517 = 517;
  public static final int COMMAND_518 = 518;
  public static final int COMMAND_519 = 519;
  public static final int COMMAND_520 = 520;
  public static final int COMMAND_521 = 521;
  public static final int COMMAND_522 = 522;
  public static final int COMMAND_523 = 523;
  public static final int COMMAND_524 = 524;
  public static final int COMMAND_525 = 525;
  public static final int COMMAND_526 = 526;
  public static final int COMMAND_527 = 527;
  public static final int COMMAND_528 = 528;
  public static final int COMMAND_529 = 529;
  private static final int COMMAND_768 = 768;
  public static final int COMMAND_769 = 769;
  public static final int COMMAND_770 = 770;
  public static final int COMMAND_771 = 771;
  public static final int COMMAND_772 = 772;
  public static final int COMMAND_773 = 773;
  public static final int COMMAND_774 = 774;
  public static final int COMMAND_775 = 775;
  public static final int COMMAND_776 = 776;
  public static final int COMMAND_777 = 777;
  public static final int COMMAND_778 = 778;
  public static final int COMMAND_779 = 779;
  private static final int COMMAND_784 = 784;
  public static final int COMMAND_785 = 785;
  public static final int COMMAND_786 = 786;
  public static final int COMMAND_787 = 787;
  public static final int COMMAND_788 = 788;
  public static final int COMMAND_789 = 789;
  public static final int COMMAND_790 = 790;
  public static final int COMMAND_791 = 791;
  public static final int COMMAND_792 = 792;
  public static final int COMMAND_793 = 793;
  public static final int COMMAND_794 = 794;
  private static final int COMMAND_800 = 800;
  public static final int COMMAND_801 = 801;
  public static final int COMMAND_802 = 802;
  public static final int COMMAND_803 = 803;
  public static final int COMMAND_804 = 804;
  public static final int COMMAND_805 = 805;
  public static final int COMMAND_806 = 806;
  public static final int COMMAND_807 = 807;
  public static final int COMMAND_808 = 808;
  public static final int COMMAND_809 = 809;
  public static final int COMMAND_810 = 810;
  private static final int COMMAND_816 = 816;
  public static final int COMMAND_817 = 817;
  public static final int COMMAND_818 = 818;
  public static final int COMMAND_819 = 819;
  public static final int COMMAND_820 = 820;
  public static final int COMMAND_821 = 821;
  public static final int COMMAND_822 = 822;
  public static final int COMMAND_823 = 823;
  private static final int COMMAND_832 = 832;
  public static final int COMMAND_833 = 833;
  public static final int COMMAND_834 = 834;
  public static final int COMMAND_836 = 836;
  public static final int COMMAND_837 = 837;
  public static final int COMMAND_848 = 848;
  public static final int COMMAND_849 = 849;
  public static final int COMMAND_850 = 850;
  public static final int COMMAND_851 = 851;
  public static final int COMMAND_852 = 852;
  public static final int COMMAND_853 = 853;
  public static final int COMMAND_854 = 854;
  public static final int COMMAND_855 = 855;
  public static final int COMMAND_856 = 856;
  public static final int COMMAND_857 = 857;
  public static final int COMMAND_858 = 858;
  public static final int COMMAND_859 = 859;
  public static final int COMMAND_860 = 860;
  public static final int COMMAND_861 = 861;
  public static final int COMMAND_862 = 862;
  public static final int COMMAND_863 = 863;
  public static final int COMMAND_864 = 864;
  public static final int COMMAND_865 = 865;
  private static final int COMMAND_1024 = 1024;
  public static final int COMMAND_1025 = 1025;
  private static final int EVENTCODE_1280 = 1280;
  public static final int EVENTCODE_1281 = 1281;
  public static final int COMMAND_1282 = 1282;
  private static final int EVENTCODE_1536 = 1536;
  public static final int EVENTCODE_1537 = 1537;
  public static final int EVENTCODE_1538 = 1538;
  public static final int EVENTCODE_1539 = 1539;
  private static final int COMMAND_1792 = 1792;
  public static final int COMMAND_1793 = 1793;
  public static final int COMMAND_1794 = 1794;
  public static final int COMMAND_1795 = 1795;
  public static final int COMMAND_1796 = 1796;
  public static final int COMMAND_1797 = 1797;
  public static final int COMMAND_1798 = 1798;
  public static final int COMMAND_1799 = 1799;
  public static final int COMMAND_1800 = 1800;
  public static final int COMMAND_1801 = 1801;
  public static final int COMMAND_1802 = 1802;
  public static final int COMMAND_1803 = 1803;
  public static final int COMMAND_1804 = 1804;
  public static final int COMMAND_1805 = 1805;
  private static final int COMMAND_16711680 = 16711680;
  public static final int COMMAND_16711681 = 16711681;
  public static final int COMMAND_16711682 = 16711682;
  public static final int COMMAND_16711683 = 16711683;
  /**
   * Bits tested by transactCommand: 0x80000000 routes a command to the extended service and
   * 0x40000000 adds the callback binder to the request.
   */
  private static final int FLAG_EXTEND_CALL = -2147483648;
  private static final int FLAG_EXTEND_CONTINUE_EVENT = 1073741824;
  /**
   * Flag bits combined with a command number. EXTEND_CONTINUE_COMMAND_2 is 0x80000000 plus
   * 0x40000000 plus 2, which transactCommand splits into an extended call carrying the callback
   * binder and command 2.
   */
  public static final int EXTEND_COMMAND_1 = -2147483647;
  public static final int EXTEND_CONTINUE_COMMAND_2 = -1073741822;
  public static final int EXTEND_CONTINUE_COMMAND_3 = -1073741821;
  /**
   * Transaction codes for IBinder.transact on the service: connect sends 2, disconnect 3,
   * transactCommand 4, sendSimpleCommand 5, connectWithStrings 7 and registerCallback 8. These
   * values are written as literals at those calls.
   */
  public static final int CMD_REGISTER = 2;
  public static final int CMD_UNREGISTER = 3;
  public static final int CMD_COMMAND = 4;
  public static final int CMD_EXEC = 5;
  public static final int CMD_DISCONNECT = 6;
  public static final int CMD_CONNECT1 = 7;
  public static final int CMD_REGCALLBACK = 8;
  /**
   * Same value as the transaction code on which TaskBinder.onTransact calls onDisconnect.
   */
  private static final int CMD_DIE = 256;
  /**
   * Created eagerly at class load; with the constructor private, other classes reach it through
   * getInstance.
   */
  private static MasterController INSTANCE = new MasterController();
  private boolean connected = false;
  private IBinder remoteBinder = null;
  private TaskBinder callbackBinder = null;
  /**
   * Set from connect's reply; it gates registerCallback and the short request form in
   * transactCommand.
   */
  private boolean supportsMultiProcess;
  /**
   * Taken once from the application context and kept across disconnects, so a later connect reuses
   * it.
   */
  private String packageName = null;
  /**
   * Holds the calling pid while this thread serves an incoming binder call; transactCommand treats
   * a set value as a nested call.
   */
  private ThreadLocal<Integer> callerPid = new ThreadLocal();
  /**
   * Linked to the cached service binder in getRemoteBinder. On death it marks the controller
   * disconnected and drops the cached binder so the next getRemoteBinder looks it up again. It
   * also delivers onFinish to every task through notifyFinish and empties TaskRegistry.
   */
  private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient()
  {
    public void binderDied()
    {
      MasterController.this.connected = false;
      MasterController.this.clearRemoteBinder();
      MasterController.this.callbackBinder.finishAllTasks();
      TaskRegistry.clearTasks();
    }
  };

  private MasterController()
  {
    // The controller becomes the TaskBinder's callback, so incoming events set and clear callerPid
    // on the binder thread.
    this.callbackBinder = new TaskBinder();
    this.callbackBinder.setCallback(this);
  }

  /**
   * Looked up on every call and never cached or linked to death; a null lookup and any lookup
   * exception both surface as RequestException.
   */
  private IBinder getExtendBinder() throws RequestException
  {
    try {
      IBinder binder = ServiceManagerProxy.getService("masterCtlService_extend");
      if (binder == null)
        throw new RequestException();

      return binder;
    }
    catch (Exception e)
    {
      throw new RequestException();
    }
  }

  public static MasterController getInstance()
  {
    return INSTANCE;
  }

  /**
   * Same lookup rules as getExtendBinder. connect, connectWithStrings and disconnect use it
   * directly, while command calls go through the cached getRemoteBinder.
   */
  private IBinder getMasterBinder()
          throws RequestException
  {
    try
    {
      IBinder binder = ServiceManagerProxy.getService("masterCtlService");
      if (binder == null)
        throw new RequestException();

      return binder;
    }
    catch (Exception e)
    {
      throw new RequestException();
    }
  }

  public boolean isSupported()
  {
    return false;
  }


  public void removeTask(MainThreadTask task)
  {
    this.callbackBinder.removeTask(task);
  }

  public void removeTasksByCode(int eventCode)
  {
    this.callbackBinder.removeTasksByCode(eventCode);
  }

  /**
   * Runs after each incoming transaction, clearing this thread's caller pid.
   */
  public void onConnect()
  {
    this.callerPid.remove();
  }

  /**
   * Runs before each incoming transaction is handled, marking this thread as serving a call from
   * that pid.
   */
  public void onCommand(int callingPid)
  {
    this.callerPid.set(Integer.valueOf(callingPid));
  }

  /**
   * Invoked when the service sends the disconnect code. Tasks get onIdle here, whereas binder
   * death gives them onFinish, and the cached binder is kept.
   */
  public void onDisconnect()
  {
    this.callbackBinder.cancelAllTasks();
    TaskRegistry.clearTasks();
    this.connected = false;
  }

  synchronized void clearRemoteBinder()
  {
    this.remoteBinder = null;
  }

  /**
   * The first call looks up the service and registers deathRecipient; later calls return the
   * cached binder until clearRemoteBinder or binder death resets it.
   */
  synchronized IBinder getRemoteBinder()
          throws RequestException, RemoteException
  {
    if (this.remoteBinder == null)
    {
      this.remoteBinder = getMasterBinder();
      this.remoteBinder.linkToDeath(this.deathRecipient, 0);
    }
    return this.remoteBinder;
  }

  public void addTask(MainThreadTask task)
  {
    this.callbackBinder.addTask(task);
  }

  public boolean hasCallerPid()
  {
    return this.callerPid.get() != null;
  }

  public synchronized boolean isConnected()
  {
    return this.connected;
  }

  /**
   * Registers with the service under transaction code 2, sending the callback binder and package
   * name. Returns false without contacting the service when already connected or when context is
   * null. The reply's first int is a status: 1, 2 and 3 map to the thrown exceptions, and any
   * other value counts as success.
   */
  public synchronized boolean connect(Context context)
          throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException
  {
    boolean fallback = false;
    if ((this.connected) || (context == null))
      return false;

    Context appContext = context.getApplicationContext();
    if (this.packageName == null)
      this.packageName = appContext.getPackageName();
    Parcel data = Parcel.obtain();
    data.writeStrongBinder(this.callbackBinder);
    data.writeString(this.packageName);
    Parcel reply = Parcel.obtain();
    try
    {
      IBinder binder = getMasterBinder();
      // A RemoteException here becomes RequestException. The finally block recycles both Parcels
      // on every path, including the status exceptions.
      binder.transact(2, data, reply, 0);
      int status = reply.readInt();
      if (status == 1)
        throw new ReloginException();

      if (status == 2)
        throw new UnsupportMultiProcess();

      if (status == 3)
        throw new ServiceOccupiedException();

      // fallback is never changed, so any second int other than 1 leaves multi-process support
      // off.
      this.supportsMultiProcess = (reply.readInt() == 1 ? true : fallback);

      this.connected = true;

      return true;
    }
    catch (RemoteException e)
    {
      throw new RequestException();
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  /**
   * Same handshake as connect, but under code 7 and followed by the argument count and each
   * string. With args {"a", "b"} the request holds the binder, the package name, 2, "a" and "b".
   * Once index reaches args.length the loop sends the request and returns or throws, so it never
   * reads past the array.
   */
  public synchronized boolean connectWithStrings(Context context, String[] args)
          throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException
  {
    boolean fallback = false;
    if ((this.connected) || (context == null))
      return false;

    Context appContext = context.getApplicationContext();
    if (this.packageName == null)
      this.packageName = appContext.getPackageName();
    Parcel data = Parcel.obtain();
    data.writeStrongBinder(this.callbackBinder);
    data.writeString(this.packageName);
    data.writeInt(args.length);
    for (int index = 0; ; index++)
    {
      if (index >= args.length)
      {
        Parcel reply = Parcel.obtain();
        try
        {
          IBinder binder = getMasterBinder();
          binder.transact(7, data, reply, 0);
          int status = reply.readInt();
          if (status == 1)
            throw new ReloginException();

          if (status == 2)
            throw new UnsupportMultiProcess();

          if (status == 3)
            throw new ServiceOccupiedException();

          this.supportsMultiProcess = (reply.readInt() == 1 ? true : fallback);

          this.connected = true;

          return true;
        }
        catch (RemoteException e)
        {
          throw new RequestException();
        }
        finally
        {
          data.recycle();
          reply.recycle();
        }
      }
      data.writeString(args[index]);
    }
  }

  /**
   * Local state is cleared before the service is told: tasks get onIdle, TaskRegistry is emptied
   * and connected turns false. So even when the code 3 transaction fails and false is returned,
   * the controller is already disconnected.
   */
  public synchronized boolean disconnect()
  {
    if (!this.connected)
      return false;
    this.callbackBinder.cancelAllTasks();
    TaskRegistry.clearTasks();
    this.connected = false;
    Parcel data = Parcel.obtain();
    data.writeString(this.packageName);
    Parcel reply = Parcel.obtain();
    try
    {
      getMasterBinder().transact(3, data, reply, 0);
    }
    catch (RemoteException | RequestException e)
    {
      return false;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
    return true;
  }

  public void sendCommand(int command)
          throws RequestException
  {
    transactCommand(command, null, null, null);
  }

  public void sendCommandWithData(int command, Parcel data)
          throws RequestException
  {
    transactCommand(command, data, null, null);
  }

  public void sendCommandWithReply(int command, Parcel data, Parcel reply)
          throws RequestException
  {
    transactCommand(command, data, reply, null);
  }

  /**
   * Sends a command under transaction code 4. A full request holds the package name, the command,
   * the callback binder when the continue flag was set, then all bytes of data. Inside an incoming
   * callback with multi-process support, only the command and data are sent.
   */
  public void transactCommand(int command, Parcel data, Parcel reply, MainThreadTask task) throws RequestException {
    // The top bit sends the command to the extended service, the next bit asks to pass the callback binder along
    boolean extendCall = (0x80000000 & command) != 0;
    boolean continueEvent = false;
    if (extendCall)
    {
      continueEvent = (0x40000000 & command) != 0;
      // Keeps the low 30 bits, so 0xC0000002 has both flags read above and leaves command 2.
      command &= 0x3fffffff;
    }
    // Inside a callback from the service only the command is sent
    boolean nestedCall = this.supportsMultiProcess && hasCallerPid();
    Parcel request = Parcel.obtain();
    try
    {
      IBinder binder;
      if (extendCall)
        binder = getExtendBinder();
      else
        binder = getRemoteBinder();
      if (!nestedCall)
      {
        request.writeString(this.packageName);
        request.writeInt(command);
        if (continueEvent)
          request.writeStrongBinder(this.callbackBinder);
      }
      else
      {
        request.writeInt(command);
      }
      if (data != null)
        request.appendFrom(data, 0, data.dataSize());
      binder.transact(4, request, reply, 0);
      // The reply is copied into a fresh Parcel because dispatchParcel recycles what it receives,
      // possibly later on another thread, while reply stays owned by the caller. Dispatch happens
      // only when the caller passes both a task and a reply Parcel.
      if ((task != null) && (reply != null))
      {
        Parcel taskParcel = Parcel.obtain();
        taskParcel.appendFrom(reply, 0, reply.dataSize());
        // Rewinds the copy so onParcel reads from its first byte.
        taskParcel.setDataPosition(0);
        task.dispatchParcel(taskParcel);
      }
    }
    catch (SecurityException e)
    {
      throw new RequestException("no permission!");
    }
    catch (RemoteException e)
    {
      Log.e("ERROR", "master controller service down !");
      // Only the cached master binder is dropped; the extended binder is looked up afresh on each
      // call anyway.
      if (!extendCall)
        clearRemoteBinder();
      throw new RequestException();
    }
    finally
    {
      request.recycle();
    }
  }

  public void sendCommandWithCallback(int command, Parcel data, MainThreadTask task)
          throws RequestException
  {
    transactCommand(command, data, null, task);
  }

  public void sendCommandWithTask(int command, MainThreadTask task)
          throws RequestException
  {
    transactCommand(command, null, null, task);
  }

  /**
   * Requires multi-process support reported by connect. Wraps the runnable in a RunnableBinder and
   * sends it with the package name under code 8. The service can later transact code 2 on that
   * binder to run the runnable with the caller pid set on the binder thread.
   */
  public void registerCallback(Runnable runnable)
          throws RequestException
  {
    if (!this.supportsMultiProcess)
      throw new RequestException("unsupport");
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      RunnableBinder runnableBinder = new RunnableBinder(this, runnable);
      IBinder binder = getRemoteBinder();
      data.writeString(this.packageName);
      data.writeStrongBinder(runnableBinder);
      binder.transact(8, data, reply, 0);
      return;
    }
    catch (SecurityException e)
    {
      throw new RequestException("no permission !");
    }
    catch (RemoteException e)
    {
      Log.e("ERROR", "master controller service down !");
      clearRemoteBinder();
      throw new RequestException();
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  /**
   * Sends the package name and one int under code 5 through the cached binder; the reply is not
   * read.
   */
  public void sendSimpleCommand(int value)
          throws RequestException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      IBinder binder = getRemoteBinder();
      data.writeString(this.packageName);
      data.writeInt(value);
      binder.transact(5, data, reply, 0);
      return;
    }
    catch (SecurityException e)
    {
      throw new RequestException("no permission !");
    }
    catch (RemoteException e)
    {
      Log.e("ERROR", "master controller service down !");
      clearRemoteBinder();
      throw new RequestException();
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  public void sendActivityTask(Activity activity)
          throws RequestException
  {
    // The activity's task id is the int that gets sent.
    sendSimpleCommand(activity.getTaskId());
  }

}
