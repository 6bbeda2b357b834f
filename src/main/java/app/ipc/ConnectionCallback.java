/*
 * Hooks a Binder calls before and after each incoming call, and on disconnect.
 */
package app.ipc;

interface ConnectionCallback
{
  public abstract void onCommand(int callingPid);

  public abstract void onConnect();

  public abstract void onDisconnect();
}
