package com.valvivik;

/**
 * Which APIs the data collector reports on, as MSEC_USE_NET_LIB_* flags.
 */
public class CollectionConfig {
  private static volatile int apiType = MSecClient.MSEC_USE_NET_LIB_ALL;

  public static void update(int type) {
    apiType = type;
  }

  public static int getApiType() {
    return apiType;
  }
}
