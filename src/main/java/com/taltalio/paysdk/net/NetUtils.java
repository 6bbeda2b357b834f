package com.taltalio.paysdk.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 收银台的 HTTP 访问：GET 文本/字节与 JSON POST
 */
public class NetUtils {
    private static final int TIMEOUT = 30 * 1000;

    private static byte[] request(String url, String method, String json) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        try {
            if (json != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return out.toByteArray();
            }
        } finally {
            conn.disconnect();
        }
    }

    public static String get(String url) throws IOException {
        return new String(request(url, "GET", null), StandardCharsets.UTF_8);
    }

    /**
     * 下载失败时返回 null
     */
    public static byte[] getByte(String url) {
        try {
            return request(url, "GET", null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String postRequest(String url, String json) throws IOException {
        return new String(request(url, "POST", json), StandardCharsets.UTF_8);
    }
}
