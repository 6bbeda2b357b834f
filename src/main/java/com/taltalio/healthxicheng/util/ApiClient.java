/*
 * Sends the app's HTTP requests, file uploads and downloads, and reports each result to a
 * callback. postToUrl is the hub. requestService, requestServiceCached and post fill in the URL
 * (the AppSession base URL or the one given) and the cache flag. postToUrl then filters and signs
 * the parameters, wraps them with createDefaultRequest and posts them as JSON. The upload methods
 * run the same null-URL and connectivity checks but send files instead. The two download methods
 * each start their own thread and hand an open InputStream to a StreamCallback on that thread.
 */
package com.taltalio.healthxicheng.util;

import android.net.Uri;

import com.drabetor.mylibrary.net.builder.PostBodyBuilder;
import com.drabetor.mylibrary.net.builder.PostFileBuilder;
import com.drabetor.mylibrary.net.callback.ResponseCallback;
import com.drabetor.mylibrary.net.config.AppSession;
import com.drabetor.mylibrary.f.OkHttpUtil;
import com.drabetor.mylibrary.e.Logger2;
import com.drabetor.mylibrary.util.NetworkHelper;
import com.drabetor.mylibrary.http.HttpRequestConfig;
import com.lorvivan.ehui.utils.AppConfig;
import com.lorvivan.ehui.utils.AppContextHolder;
import com.lorvivan.ehui.utils.ToastUtils2;

import app.cache.LogUtils2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.net.ftp.FTPFile;

/**
 * Holds only static helpers; the instance method init has an empty body.
 */
public class ApiClient {

    /**
     * Posts the signed parameters as JSON to url. A null map becomes an empty one. Failures found
     * before sending reach callback.onError with a null first argument and code 0. Exceptions
     * thrown while building or executing are printed and reach callback.onError the same way.
     */
    public static void postToUrl(final String url, final String method,
                                  Map paramMap, final boolean cacheAble, final ResponseCallback callback) {
        // Substituting an empty map lets the filtering loop and signParams below run without a
        // null check.
        if(paramMap == null) {
            paramMap = new TreeMap();
        }
        // Drop empty values and turn every non-collection value into a string
        if(AppConfig.normalizeParams){
            // A TreeMap keeps keys in natural order, so the copy is sorted whatever map type the
            // caller passed.
            TreeMap newParam = new TreeMap();
            Iterator iterator = paramMap.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Example: {a=1, b="", c=null, d=[x]} becomes {a="1", d=[x]}; b is dropped as
                // blank and c as null.
                if(null != entry.getValue() && !"".equals(entry.getValue())) {
                    try {
                        // Collections stay as objects so the JSON serializer writes them as arrays
                        // rather than as their String.valueOf text.
                        if(!(entry.getValue() instanceof Collection)) {
                            newParam.put(entry.getKey(), String.valueOf(entry.getValue()));
                        } else {
                            newParam.put(entry.getKey(), entry.getValue());
                        }
                    } catch (Exception ex) {
                        newParam.put(entry.getKey(), entry.getValue());
                    }
                }

            }
            // The map the caller passed in is left as it is. The filtered copy replaces it only inside
            // this method.
            paramMap = newParam;
        }

        // Signing runs after filtering, so dropped keys are not in the map it receives; the map it
        // returns replaces paramMap and is what gets serialized.
        paramMap = AppConfig.signParams(paramMap, method);
        // Only getParams() of the returned config is read below.
        HttpRequestConfig request = createDefaultRequest(paramMap);
        // This checks the url argument that the body is posted to.
        if(url == null) {
            callback.onError(null, new Exception("连接地址错误"), 0);
        } else if(!NetworkHelper.getInstance().isConnected()) {
            callback.onError(null, new Exception("网络不可用"), 0);
        } else {
            String jsonParam = com.alibaba.fastjson.JSON.toJSONString(request.getParams());

            try {
                PostBodyBuilder builder = OkHttpUtil.postBody().content(jsonParam).url(url).addHeader("Content-Type", "text/xml");
                LogUtils2.debug("httpConnect", "====================http request start====================");
                LogUtils2.debug("httpConnect", "request content:" + jsonParam);
                // An empty key with cacheAble false means no caching; with caching on, url "U" and
                // method "getUser" give key "U/getUser", so different methods on one endpoint get
                // separate keys.
                String cacheKey = "";
                if(cacheAble) {
                    cacheKey = url + "/" + method;
                }

                builder.build()
                        .readTimeout(60000L)
                        .writeTimeout(60000L)
                        .connectTimeout(60000L)
                        .execute(callback, AppContextHolder.get(), cacheKey, cacheAble);
            } catch (Exception ex) {
                ex.printStackTrace();
                callback.onError(null, ex, 0);
            }

        }
    }

    /**
     * Posts to the AppSession base URL, so any cache key is that URL, then "/", then method.
     */
    public static void requestServiceCached(String method, Map paramMap, boolean cacheAble, ResponseCallback callback) {
        postToUrl(AppSession.getInstance().getBaseUrl(), method, paramMap, cacheAble, callback);
    }

    /**
     * Posts to an explicit url with caching off, so an empty cache key is passed on.
     */
    public static void post(final String url, final String method,
                            final Map paramMap, final ResponseCallback callback) {
        postToUrl(url, method, paramMap, false, callback);
    }

    /**
     * Shortest form: base URL and no caching.
     */
    public static void requestService(String method, Map paramMap, ResponseCallback callback) {
        requestServiceCached(method, paramMap, false, callback);
    }

    /**
     * Unlike postToUrl, a null url also shows a toast before onError. Every entry in files is
     * added under the form name "file", and the request is never cached (null key, false).
     */
    public static void uploadFiles(String url, Map<String, String> headers, Map<String, String> params, Map<String, File> files, ResponseCallback callback) {
        if(url == null) {
            ToastUtils2.showMsg("连接地址错误");
            callback.onError(null, new Exception("连接地址错误"), 0);
        } else if(!NetworkHelper.getInstance().isConnected()) {
            callback.onError(null, new Exception("网络不可用"), 0);
        } else {
            try {
                Logger2.logVerbose("http", "====================http request start====================");
                Logger2.logVerbose("http", "file upload:");
                Logger2.logVerbose("http", "http url:" + url);
                ((PostFileBuilder)OkHttpUtil.postFile().headers(headers)).params(params).addFiles("file", files).url(url).build().connectTimeout(60000L).readTimeout(60000L).writeTimeout(60000L).execute(callback, AppContextHolder.get(), null, false);
            } catch (Exception ex) {
                ex.printStackTrace();
                callback.onError(null, ex, 0);
            }

        }
    }

    /**
     * Uploads the single file at path under the form name "file", using the file's own name as the
     * filename; no cache key is passed.
     */
    public static void uploadFile(String url, String path, ResponseCallback callback) {
        if(url == null) {
            ToastUtils2.showMsg("连接地址错误");
            callback.onError(null, new Exception("连接地址错误"), 0);
        } else if(!NetworkHelper.getInstance().isConnected()) {
            callback.onError(null, new Exception("网络不可用"), 0);
        } else {
            try {
                Logger2.logVerbose("http", "====================http request start====================");
                Logger2.logVerbose("http", "file upload:");
                Logger2.logVerbose("http", "http url:" + url);
                Logger2.logVerbose("http", "file path:" + path);
                File file = new File(path);
                // The File is built without checking that path exists, so any failure appears only
                // through the catch below or the callback.
                OkHttpUtil.postFile().addFile("file", file.getName(), file).url(url).build().connectTimeout(60000L).readTimeout(60000L).writeTimeout(60000L).execute(callback, AppContextHolder.get(), null, false);
            } catch (Exception ex) {
                ex.printStackTrace();
                callback.onError(null, ex, 0);
            }

        }
    }

    /**
     * Pairs a URL and a parameter map into a config by passing the map to setParams.
     */
    public static HttpRequestConfig createRequest(String url, Map<String, String> params) {
        HttpRequestConfig config = new HttpRequestConfig();
        config.setUrl(url);
        config.setParams(params);
        return config;
    }

    /**
     * Fills in the base URL from AppSession, so postToUrl can use this for its parameters whatever
     * url it posts to.
     */
    public static HttpRequestConfig createDefaultRequest(Map<String, String> params) {
        return createRequest(AppSession.getInstance().getBaseUrl(), params);
    }

    /**
     * Runs on a new thread, so both callbacks fire off the calling thread. If the listing is empty
     * or null, neither callback is called. The stream is passed on open, and the callback must
     * close it. The FTP connection is closed once the callback returns.
     */
    public static void downloadFtpFile(final Uri ftp, final ApiClient.StreamCallback callback) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                org.apache.commons.net.ftp.FTPClient mFTPClient = new org.apache.commons.net.ftp.FTPClient();

                try {
                    mFTPClient.connect(ftp.getHost(), ftp.getPort());
                    boolean isRet = mFTPClient.login("FTP_USER", "FTP_PASSWORD");
                    // A failed login reports onError and skips the listing; the finally block
                    // still disconnects.
                    if(!isRet) {
                        if(callback != null) {
                            callback.onError("加载失败");
                        }
                    } else {
                        // Only the text before the first space of getSystemType()'s result is used.
                        org.apache.commons.net.ftp.FTPClientConfig config = new org.apache.commons.net.ftp.FTPClientConfig(mFTPClient.getSystemType().split(" ")[0]);
                        config.setServerLanguageCode("zh");
                        mFTPClient.configure(config);
                        // Passive mode makes the client open the data connection, which listFiles
                        // and retrieveFileStream both use.
                        mFTPClient.enterLocalPassiveMode();
                        mFTPClient.setFileType(2);
                        // Only the last entry of the listing is opened
                        FTPFile[] files = mFTPClient.listFiles();
                        if(files != null && files.length > 0) {
                            // Commons Net returns null from retrieveFileStream when the transfer
                            // cannot start, and that null is passed straight to onSuccess.
                            InputStream ftpStream = mFTPClient.retrieveFileStream(files[files.length - 1].getName());
                            if(callback != null) {
                                callback.onSuccess(ftpStream);
                            }
                        }
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    if(callback != null) {
                        callback.onError("文件加载失败");
                    }
                } finally {
                    try {
                        // Runs on every path, including after onSuccess returns, so the stream is
                        // only usable inside the callback.
                        mFTPClient.disconnect();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }

            }
        })).start();
    }

    /**
     * Builds a new OkHttpClient on each call and sends a plain GET of url.toString() on a new
     * thread.
     */
    public static void downloadFile(final Uri url, final ApiClient.StreamCallback callback) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Request request = (new Request.Builder()).url(url.toString()).build();
                    OkHttpClient client = (new OkHttpClient.Builder())
                            .readTimeout(100000L, TimeUnit.SECONDS)
                            .writeTimeout(100000L, TimeUnit.SECONDS)
                            .connectTimeout(100000L, TimeUnit.SECONDS)
                            .build();
                    Response response = client.newCall(request).execute();
                    // On a 2xx status the response is left open so the stream stays readable, and
                    // the callback must close it. Other statuses close the response here before
                    // onError.
                    if(response.isSuccessful()) {
                        InputStream inputStream = response.body().byteStream();
                        if(callback != null) {
                            callback.onSuccess(inputStream);
                        }
                    } else {
                        response.close();
                        if(callback != null) {
                            callback.onError("加载失败");
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if(callback != null) {
                        callback.onError("加载失败");
                    }
                }

            }
        })).start();
    }

    public void init() {
    }

    /**
     * Receives the result of either download method on that method's worker thread.
     */
    public static interface StreamCallback {
        void onSuccess(InputStream inputStream);

        void onError(String message);
    }


}
