package com.taltalio.inquiry.net;

import com.google.gson.Gson;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * HttpURLConnection 上的 GET、JSON POST 与文件上传；已登录时带 sessionId 请求头
 */
public class NetUtils {
    private static final int TIMEOUT = 30 * 1000;

    private static HttpURLConnection open(String url, String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        String sessionId = UserHelper.getInstance().getSessionId();
        if (!StringUtil.isEmpty(sessionId)) {
            conn.setRequestProperty("sessionId", sessionId);
        }
        return conn;
    }

    private static byte[] read(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            throw new IOException("HTTP " + code);
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    public static String postRequest(String url, String json) throws IOException {
        HttpURLConnection conn = open(url, "POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(read(conn), StandardCharsets.UTF_8);
    }

    public static String get(String url) throws IOException {
        return new String(read(open(url, "GET")), StandardCharsets.UTF_8);
    }

    /**
     * 下载失败时返回 null
     */
    public static byte[] getByte(String url) {
        try {
            return read(open(url, "GET"));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * multipart 上传一个文件（字段名 file），进度按已写字节报告
     */
    public static void uploadFile(String path, String filePath, LoadCallback callback) {
        try {
            File file = new File(filePath);
            String boundary = UUID.randomUUID().toString();
            HttpURLConnection conn = open(UrlConstant.getBaseUrl(path), "POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            int total = (int) file.length();
            try (OutputStream out = conn.getOutputStream(); InputStream in = new FileInputStream(file)) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                        + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                byte[] buffer = new byte[4096];
                int len;
                int progress = 0;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    progress += len;
                    callback.onProgress(progress, total);
                }
                out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            XBaseResponse response = new Gson().fromJson(new String(read(conn), StandardCharsets.UTF_8), XBaseResponse.class);
            if (response != null && UrlConstant.CODE_SUCCESS.equals(response.getRespCode())) {
                callback.onSuccess(response);
            } else {
                callback.onError(response == null ? "" : response.getRespMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
        }
    }
}
