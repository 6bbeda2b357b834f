/*
 * Abstract callback that receives event payloads as Parcels and runs its hooks on a chosen thread.
 * dispatchParcel and notifyFinish both wrap their work in a Runnable for runOnThread. runOnThread
 * runs it inline once setDirect was called, otherwise hands it to the executor given to the
 * constructor, otherwise posts it to a Handler for the given Looper or the shared main-thread
 * Handler.
 */
package app.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.landicorp.android.eptapi.utils.TaskExecutor;

public abstract class MainThreadTask
{
  private static Handler mainHandler = new Handler(Looper.getMainLooper());
  private TaskExecutor executor = null;
  private Handler handler = null;
  private boolean runDirectly;

  public MainThreadTask()
  {
    this(Looper.getMainLooper());
  }

  public MainThreadTask(Looper looper)
  {
    // The main looper leaves handler null so getHandler falls back to the shared static
    // mainHandler instead of building another Handler.
    if (looper != Looper.getMainLooper())
      this.handler = new Handler(looper);
  }

  public MainThreadTask(TaskExecutor executor)
  {
    this.executor = executor;
  }

  protected final Handler getHandler()
  {
    if (this.handler == null)
      return mainHandler;
    return this.handler;
  }

  protected final TaskExecutor getExecutor()
  {
    return this.executor;
  }

  public final void dispatchParcel(final Parcel parcel)
  {
    runOnThread(new Runnable()
    {
      public void run()
      {
        MainThreadTask.this.onParcel(parcel);
        // The Parcel is recycled right after onParcel returns, so onParcel must not keep a
        // reference to it.
        parcel.recycle();
      }
    });
  }

  public abstract int getEventCode();

  public abstract void onFinish();

  public void onIdle()
  {
  }

  protected abstract void onParcel(Parcel parcel);

  public final void notifyFinish()
  {
    runOnThread(new Runnable()
    {
      public void run()
      {
        MainThreadTask.this.onFinish();
      }
    });
  }

  protected final void runOnThread(Runnable runnable)
  {
    if (this.runDirectly)
    {
      runnable.run();
      return;
    }
    if (getExecutor() != null)
    {
      getExecutor().f(runnable);
      return;
    }
    getHandler().post(runnable);
  }

  protected final void setDirect()
  {
    this.runDirectly = true;
  }
}
