package com.just.agentweb;

import android.content.Context;
import android.webkit.WebStorage;

import java.io.File;

/** Stand-in for AgentWeb's AgentWebConfig: clears the WebView's stored data and disk cache. */
public final class AgentWebConfig {

    private AgentWebConfig() {
    }

    public static void clearDiskCache(Context context) {
        WebStorage.getInstance().deleteAllData();
        File[] dirs = context.getCacheDir().listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                String name = dir.getName().toLowerCase();
                if (name.contains("webview") || name.contains("chromium")) {
                    delete(dir);
                }
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
