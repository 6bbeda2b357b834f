/*
 * Binder that runs its Runnable on the binder thread when called with code 2, between the
 * callback's onCommand (given the caller's pid) and onConnect. onConnect runs even if the runnable
 * throws, and every code then goes to Binder's default onTransact.
 */
package app.ipc;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

class RunnableBinder extends Binder
{
  private Runnable task;
  private ConnectionCallback callback = null;

  public RunnableBinder(ConnectionCallback callback, Runnable task)
  {
    this.task = task;
    this.callback = callback;
  }

  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
          throws RemoteException
  {
    if (code == 2)
    {
      int callingPid = Binder.getCallingPid();
      this.callback.onCommand(callingPid);
      try
      {
        this.task.run();
      }
      finally
      {
        this.callback.onConnect();
      }
    }
    return super.onTransact(code, data, reply, flags);
  }
}
