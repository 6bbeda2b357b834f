package com.valvivik;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads HTML assets that a WebView is about to open and keeps their content opened through
 * MSecClient.protectHtmlData, so a protected asset can be served in clear.
 */
public class AssetLoader {
  private static final Map<String, byte[]> prepared = new HashMap<>();

  /**
   * path is relative to the assets folder. A missing asset is skipped.
   */
  public static void load(String path) {
    if (MSecClient.appContext == null || path == null)
      return;
    try (InputStream in = MSecClient.appContext.getAssets().open(path)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int n;
      while ((n = in.read(buffer)) != -1)
        out.write(buffer, 0, n);
      byte[] content = MSecClient.protectHtmlData(out.toByteArray());
      synchronized (prepared) {
        prepared.put(path, content);
      }
    } catch (IOException e) {
      CodeLogger.logIfDebug(6230);
    }
  }

  public static void prepareHtmlAsset(String path) {
    load(path);
  }

  /**
   * The prepared content of the asset, or null.
   */
  public static byte[] get(String path) {
    synchronized (prepared) {
      return prepared.get(path);
    }
  }
}
