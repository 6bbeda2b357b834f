package com.valvivik;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpClientMiddleware;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Queue;
import java.util.WeakHashMap;

public class AsyncServerHook {
  public static boolean initialized;
  public static Field queueField;
  public static Method middlewareMethod;

  // Replaces AsyncServer's per-thread server registry so every server that gets
  // registered is scanned for clients missing the header middleware.
  public static void installHooks() {
    // Runs at most once; the flag is set before the attempt, so a failed install is not retried.
    if (initialized)
      return;
    initialized = true;
    try {
      Field localField = AsyncServer.class.getDeclaredField("threadServer");
      queueField = AsyncServer.class.getDeclaredField("mQueue");
      middlewareMethod = AsyncHttpClient.class.getDeclaredMethod("getMiddleware");
      localField.setAccessible(true);
      localField.set(null, new ServerThreadLocal());
      localField.setAccessible(false);
      CodeLogger.logIfDebug(6216);
      return;
    } catch (Throwable localThrowable) {
      // Falls back to a WeakHashMap registry named mServers when threadServer is absent. Both
      // paths need mQueue and getMiddleware.
      try {
        Field localField = AsyncServer.class.getDeclaredField("mServers");
        queueField = AsyncServer.class.getDeclaredField("mQueue");
        middlewareMethod = AsyncHttpClient.class.getDeclaredMethod("getMiddleware");
        localField.setAccessible(true);
        localField.set(null, new ServerWeakMap());
        localField.setAccessible(false);
        CodeLogger.logIfDebug(6216);
        return;
      } catch (Throwable localThrowable1) {
        CodeLogger.logIfDebug(6217);
      }
    }
  }

  public static void hookServer(AsyncServer paramAsyncServer) {
    scanServerQueue(paramAsyncServer);
  }

  /**
   * Adds at most one HeaderInjectMiddleware per client, so rescanning the same server doesn't
   * stack duplicates.
   */
  public static void addMiddleware(AsyncHttpClient paramAsyncHttpClient) throws InvocationTargetException,
      IllegalAccessException {
    if (paramAsyncHttpClient == null)
      return;
    for (AsyncHttpClientMiddleware localMiddleware :
        (Collection<AsyncHttpClientMiddleware>) middlewareMethod.invoke(paramAsyncHttpClient)) {
      if (localMiddleware instanceof HeaderInjectMiddleware)
        return;
    }
    paramAsyncHttpClient.insertMiddleware(new HeaderInjectMiddleware());
  }

  /**
   * Looks two levels deep: Runnable fields of the queued tasks, then AsyncHttpClient fields of
   * those runnables. Any reflection error stops the scan silently, leaving later clients
   * unchecked.
   */
  public static void scanServerQueue(AsyncServer paramAsyncServer) {
    if (paramAsyncServer == null)
      return;
    try {
      queueField.setAccessible(true);
      for (Object localTask : (Queue) queueField.get(paramAsyncServer)) {
        for (Field localField : localTask.getClass().getDeclaredFields()) {
          if (localField.getType() == Runnable.class) {
            localField.setAccessible(true);
            Object localObject = localField.get(localTask);
            for (Field localField2 : localObject.getClass().getDeclaredFields()) {
              if (localField2.getType() == AsyncHttpClient.class) {
                localField2.setAccessible(true);
                addMiddleware((AsyncHttpClient) localField2.get(localObject));
              }
            }
          }
        }
      }
    } catch (Throwable localThrowable) {
    }
  }

  /**
   * The server is scanned right after it is stored for the current thread; a null server is
   * skipped by scanServerQueue.
   */
  public static class ServerThreadLocal extends ThreadLocal<AsyncServer> {
    public ServerThreadLocal() {
    }

    @Override
    public void set(AsyncServer paramAsyncServer) {
      super.set(paramAsyncServer);
      AsyncServerHook.hookServer(paramAsyncServer);
    }
  }

  public static class ServerWeakMap extends WeakHashMap<Thread, AsyncServer> {
    public ServerWeakMap() {
    }

    @Override
    public AsyncServer put(Thread paramThread, AsyncServer paramAsyncServer) {
      // Returns the new server rather than the replaced one that Map.put would return.
      super.put(paramThread, paramAsyncServer);
      AsyncServerHook.hookServer(paramAsyncServer);
      return paramAsyncServer;
    }
  }
}
