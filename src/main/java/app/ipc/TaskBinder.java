/*
 * Binder handed to the service as this process's callback endpoint, keeping MainThreadTasks in
 * lists keyed by event code. Every incoming transaction except code 256 starts with an event code.
 * Each task registered for that code gets its own copy of the remaining payload through
 * dispatchParcel, between the callback's onCommand and onConnect. Code 256 calls onDisconnect
 * instead, and all list access holds the tasksByCode lock.
 */
package app.ipc;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseArray;

import app.event.MainThreadTask;

import java.util.LinkedList;
import java.util.List;

class TaskBinder extends Binder
{
  private static final String logTag = TaskBinder.class.getSimpleName();
  private SparseArray<LinkedList<MainThreadTask>> tasksByCode = new SparseArray();
  private ConnectionCallback callback = null;

  /**
   * Tasks are keyed by getEventCode at the time of the call; a task already in its code's list, by
   * equals, is not added again.
   */
  public void addTask(MainThreadTask task)
  {
    synchronized (this.tasksByCode)
    {
      LinkedList existingList = (LinkedList) this.tasksByCode.get(task.getEventCode());
      if (existingList == null)
      {
        LinkedList newList = new LinkedList();
        this.tasksByCode.put(task.getEventCode(), newList);
        newList.add(task);
      }
      else
      {
        if (existingList.contains(task))
          return;

        existingList.add(task);
      }
      return;
    }
  }

  /**
   * Used on binder death; notifyFinish routes onFinish through each task's runOnThread, so it runs
   * on that task's thread unless the task was set direct.
   */
  public void finishAllTasks()
  {
    synchronized (this.tasksByCode)
    {
      int size = this.tasksByCode.size();
      for (int index = 0; index < size; index++)
      {
        for (MainThreadTask task : this.tasksByCode.valueAt(index))
        {
          if (task == null)
            continue;
          task.notifyFinish();
        }
      }
      this.tasksByCode.clear();
    }
  }

  /**
   * onIdle is called on this thread while the lock is held, then every list is dropped.
   */
  public void cancelAllTasks()
  {
    synchronized (this.tasksByCode)
    {
      int size = this.tasksByCode.size();
      for (int index = 0; index < size; index++)
      {
        for (MainThreadTask task : this.tasksByCode.valueAt(index))
        {
          if (task == null)
            continue;
          task.onIdle();
        }
      }
      this.tasksByCode.clear();
    }
  }

  public void setCallback(ConnectionCallback callback)
  {
    this.callback = callback;
  }

  /**
   * Calls onIdle whenever a list exists for the task's code, even if the task was not in it, and
   * removes lists that become empty.
   */
  public void removeTask(MainThreadTask task)
  {
    synchronized (this.tasksByCode)
    {
      LinkedList list = (LinkedList) this.tasksByCode.get(task.getEventCode());
      if (list != null)
      {
        list.remove(task);
        task.onIdle();
        if (list.isEmpty())
          this.tasksByCode.remove(task.getEventCode());
      }
      return;
    }
  }

  public void removeTasksByCode(int eventCode)
  {
    synchronized (this.tasksByCode)
    {
      // The mapping is removed before any onIdle runs, so the code's tasks are dropped even if one
      // onIdle throws.
      LinkedList<MainThreadTask> list = this.tasksByCode.get(eventCode);
      this.tasksByCode.remove(eventCode);
      if (list != null)
      {
        for (MainThreadTask task : list)
          task.onIdle();
      }
    }
  }

  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
          throws RemoteException
  {
    // The disconnect code reads no event code and reaches no task.
    if ((code == 256) && (this.callback != null))
    {
      this.callback.onDisconnect();
      return super.onTransact(code, data, reply, flags);
    }
    int callingPid = Binder.getCallingPid();
    String receivedMessage = "------------------RECEIVED-----------[" + code + "] callingPid=" + callingPid;
    boolean handled;
    try
    {
      this.callback.onCommand(callingPid);
      synchronized (this.tasksByCode)
      {
        // This first int selects which registered tasks receive the event.
        int eventCode = data.readInt();
        String eventCodeMessage = "eventCode [0x" + Integer.toHexString(eventCode) + "]";
        List<MainThreadTask> tasks = this.tasksByCode.get(eventCode);
        if ((tasks != null) && (!tasks.isEmpty()))
        {
          // Every task gets its own copy of the remaining event payload
          for (MainThreadTask task : tasks)
          {
            if (task == null)
              continue;
            Parcel taskParcel = Parcel.obtain();
            // Copies from the current read position, just past the event code, to the end, so each
            // task's Parcel holds only the payload and can be recycled on its own.
            taskParcel.appendFrom(data, data.dataPosition(), data.dataSize() - data.dataPosition());
            taskParcel.setDataPosition(0);
            task.dispatchParcel(taskParcel);
          }
        }
        handled = super.onTransact(code, data, reply, flags);
      }
    }
    finally
    {
      this.callback.onConnect();
    }
    return handled;
  }
}
