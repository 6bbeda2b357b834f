/*
 * Listens on a named Android local socket from a background thread and serves one client at a time
 * through the subclass's handleStream. start launches the listener unless one is alive. The thread
 * closes any earlier server socket, binds a new one, accepts a client, and serves it in
 * handleClient until handleStream returns false or stop is called, then closes that client. In
 * one-shot mode the server socket is closed right after the first accept and the thread ends after
 * that client; otherwise it goes back to accept the next one.
 */
package app.ipc;

import android.net.LocalServerSocket;
import android.net.LocalSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class LocalSocketServer
{
  private LocalSocket clientSocket;
  private LocalServerSocket serverSocket;
  private String socketName;
  private boolean stopped;
  private Thread listenerThread;
  private boolean oneShot;

  /**
   * Called only while bytes are waiting on input; returning false ends the current client.
   */
  protected abstract boolean handleStream(InputStream input, OutputStream output);

  public LocalSocketServer(String socketName, boolean oneShot)
  {
    this.socketName = socketName;
    this.oneShot = oneShot;
  }

  private LocalServerSocket createServerSocket() throws IOException
  {
    serverSocket = new LocalServerSocket(this.socketName);
    return serverSocket;
  }

  private Thread createListenerThread()
  {
    return new Thread()
    {
      public void run()
      {
        try
        {
          // Any earlier server socket is closed before the socket name is bound again.
          LocalSocketServer.this.closeServerSocket();
          LocalServerSocket server = LocalSocketServer.this.createServerSocket();
          for (; ; )
          {
            LocalSocket client = LocalSocketServer.this.acceptClient(server);
            // A one-shot server stops listening once a client is accepted
            if (LocalSocketServer.this.oneShot)
              LocalSocketServer.this.closeServerSocket();
            LocalSocketServer.this.handleClient(client);
            LocalSocketServer.this.closeClientSocket();
            if (!LocalSocketServer.this.oneShot)
              continue;
            return;
          }
        }
        catch (IOException e)
        {
        }
      }
    };
  }

  private void closeClientSocket()
  {
    try
    {
      LocalSocket socket = this.clientSocket;
      if (socket != null)
      {
        synchronized (socket)
        {
          socket.close();
          this.clientSocket = null;
        }
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  private void closeServerSocket()
  {
    try
    {
      LocalServerSocket server = this.serverSocket;
      if (server != null)
      {
        synchronized (server)
        {
          server.close();
          this.serverSocket = null;
        }
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  private LocalSocket acceptClient(LocalServerSocket server) throws IOException
  {
    // Stored in the field so stop and closeClientSocket can close the client from another thread.
    this.clientSocket = server.accept();
    return this.clientSocket;
  }

  protected void finalize()
      throws Throwable
  {
    stop();
    super.finalize();
  }

  protected void handleClient(LocalSocket socket)
  {
    try
    {
      InputStream input = socket.getInputStream();
      while (true)
      {
        // The stopped flag is checked only when no bytes are waiting, so the loop keeps polling
        // available() without blocking until stop() is called or handleStream returns false.
        if (input.available() == 0)
        {
          if (this.stopped)
            return;
        }
        else
        {
          // This is the same lock closeClientSocket takes, so stop cannot close the socket while
          // handleStream is using its streams.
          synchronized (socket)
          {
            if (!handleStream(input, socket.getOutputStream()))
              return;
          }
        }
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  protected LocalSocket getClientSocket()
  {
    return this.clientSocket;
  }

  public boolean isListening()
  {
    return (this.listenerThread != null) && (this.listenerThread.isAlive());
  }

  public void stop()
  {
    closeServerSocket();
    closeClientSocket();
    this.stopped = true;
  }

  public void start()
  {
    if (isListening())
      return;
    // Reset so that after a stop and restart, handleClient does not end at its first idle check.
    this.stopped = false;
    this.listenerThread = createListenerThread();
    this.listenerThread.start();
  }
}
