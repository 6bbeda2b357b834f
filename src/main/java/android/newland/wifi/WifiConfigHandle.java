/*
 * Wraps an android.net.wifi.WifiConfiguration and exposes a network id as int; both members throw
 * RuntimeException.
 */
package android.newland.wifi;

import android.net.wifi.WifiConfiguration;

public class WifiConfigHandle {
  public WifiConfigHandle(WifiConfiguration configuration) {
    throw new RuntimeException("Stub!");
  }
  
  public int getNetworkId() {
    throw new RuntimeException("Stub!");
  }
}
