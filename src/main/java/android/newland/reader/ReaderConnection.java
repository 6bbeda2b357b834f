/*
 * A connection wrapper built from an Android Context, with isConnected and connect; all three
 * members throw RuntimeException.
 */
package android.newland.reader;

import android.content.Context;

public class ReaderConnection {
  public ReaderConnection(Context context) {
    throw new RuntimeException("Stub!");
  }
  
  public boolean isConnected() {
    throw new RuntimeException("Stub!");
  }
  
  public void connect() {
    throw new RuntimeException("Stub!");
  }
}
