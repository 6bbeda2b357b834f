/*
 * Wraps one shared OkHttpClient in a lazily created singleton together with a callback executor
 * and an optional response cache. Static factory methods hand out request builders. executeRequest
 * enqueues a built call, checks and parses the response through the caller's ResultCallback,
 * optionally stores the parsed result as JSON in the cache, and reports the outcome through
 * sendSuccess or sendFailure on the callback executor. init must be called with a Context before
 * any response can be cached.
 */
package com.drabetor.mylibrary.f;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.drabetor.mylibrary.net.builder.GetRequestBuilder;
import com.drabetor.mylibrary.net.builder.MethodRequestBuilder;
import com.drabetor.mylibrary.net.builder.PostBodyBuilder;
import com.drabetor.mylibrary.net.builder.PostFileBuilder;
import com.drabetor.mylibrary.net.builder.PostRequestBuilder;
import com.drabetor.mylibrary.net.builder.PostStringBuilder;
import com.drabetor.mylibrary.f.d.ResponseCache;
import com.drabetor.mylibrary.f.e.ResultCallback;
import com.drabetor.mylibrary.f.i.RequestCall;
import com.drabetor.mylibrary.f.j.CallbackExecutor;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpUtil {

    public static final long TIMEOUT_MS = 10 * 1000L;

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private static volatile OkHttpUtil instance;

    private OkHttpClient okHttpClient;

    /**
     * Created lazily on the first cache write in onResponse, so clearCache does nothing before
     * then.
     */
    private ResponseCache responseCache;

    private CallbackExecutor callbackExecutor;

    /**
     * Static and shared by all callers; set only by init and checked before every cache write.
     */
    private static Context appContext;

    public static void init(Context context){
        appContext = context;
    }

    /**
     * Get default instance from OkHttpUtil
     */
    public static OkHttpUtil getDefault(){
        // A missing init only prints a stack trace. The instance is still returned, but responses
        // will not be cached while appContext is null.
        if(appContext==null){
            try {
                throw new Exception("you need initOkHttpUtil before use.");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Passing null means a first call builds the default client; if an instance already exists
        // it is returned unchanged.
        return getInstance(null);
    }

    private OkHttpUtil(OkHttpClient okHttpClient){
        if (okHttpClient == null) {
            // 使用系统默认的证书校验，只对主机名做白名单校验
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Certificates are still checked by the platform default, and a host must also appear
            // in the AppSession whitelist to connect.
            builder.hostnameVerifier(new TrustAllManager.WhitelistHostnameVerifier());
            this.okHttpClient = builder.build();
        } else {
            this.okHttpClient = okHttpClient;
        }
        // Success and failure callbacks are posted through this executor rather than run on
        // OkHttp's worker thread.
        callbackExecutor = CallbackExecutor.getInstance();
    }

    /**
     * Get instance from OkHttpUtil
     */
    public static OkHttpUtil getInstance(OkHttpClient okHttpClient) {
        // The client argument only matters for the call that creates the instance; later calls
        // ignore it and return the existing singleton.
        if (instance == null) {
            synchronized (OkHttpUtil.class) {
                if (instance == null) {
                    instance = new OkHttpUtil(okHttpClient);
                }
            }
        }
        return instance;
    }

    public static class HttpMethod {
        public static final String HEAD = "HEAD";
        public static final String DELETE = "DELETE";
        public static final String PUT = "PUT";
        public static final String PATCH = "PATCH";
    }

    /**
     * Each factory method returns a fresh builder, so builders are never shared between requests.
     */
    public static PostRequestBuilder post() {
        return new PostRequestBuilder();
    }

    public static GetRequestBuilder get() {
        return new GetRequestBuilder();
    }

    public static PostFileBuilder postFile() {
        return new PostFileBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static PostBodyBuilder postBody() { return new PostBodyBuilder();}

    public static MethodRequestBuilder put() {
        return new MethodRequestBuilder(HttpMethod.PUT);
    }

    public static MethodRequestBuilder delete() {
        return new MethodRequestBuilder(HttpMethod.DELETE);
    }

    public static MethodRequestBuilder patch() {
        return new MethodRequestBuilder(HttpMethod.PATCH);
    }


    /**
     * Requires the platform to report exactly one trust manager, and that it be an
     * X509TrustManager; any other setup throws IllegalStateException.
     */
    private X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (GeneralSecurityException e) {
            throw new AssertionError();
        }
    }

    /**
     * 通过tag标记取消请求
     * @param tag 标记，等同于okhttp的Request中的tag
     * */
    public void cancelByTag(Object tag) {
        // Both queued and running calls are scanned, so a matching request is cancelled whether or
        // not it has started. Matching uses equals, and tag must not be null.
        List<Call> warnings = okHttpClient.dispatcher().queuedCalls();
        for (Call call : warnings) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        List<Call> list = okHttpClient.dispatcher().runningCalls();
        for (Call call : list) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * 清除响应缓存
     */
    public void clearCache(){
        if(responseCache!=null){
            responseCache.clear();
        }
    }

    /**
     * Execute RequestCall
     *
     * @param requestCall okhttpUtil的RequestCall
     * @param callback 监听请求成功/失败的回调
     * @param cacheKey 缓存键
     * @param cacheResponseString 缓存值，回调时由于要做判断，所以将缓存值也传入进来
     * @param enableCache 是否启用缓存
     */
    public void executeRequest(final RequestCall requestCall,
                             ResultCallback callback,
                             final String cacheKey,
                             final String cacheResponseString,
                             final boolean enableCache) {
        if (callback == null)
            callback = ResultCallback.DEFAULT;

        final ResultCallback finalCallback = callback;
        // The request id is captured before enqueueing so every callback can report which request
        // it belongs to.
        final int id = requestCall.getRequest().getId();

        requestCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                try {
                    sendFailure(call, e, finalCallback, id);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // A response can still arrive after cancellation; it is reported as a failure
                    // and is neither parsed nor cached.
                    if (call.isCanceled()) {
                        try {
                            sendFailure(call, new IOException("Canceled!"), finalCallback, id);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        return;
                    }
                    // The callback decides what counts as success; a rejected response is reported
                    // with its HTTP status code.
                    if (!finalCallback.validateResponse(response, id)) {
                        try {
                            sendFailure(call, new IOException("request failed , reponse's code is : " + response.code()), finalCallback, id);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        return;
                    }

                    final Object o = finalCallback.parseResponse(response, id);
                    if(enableCache){
                        // The parsed object is written to the cache as JSON only if it differs
                        // from the cached string passed in. For example, if cacheResponseString is
                        // {"a":1} and the new result serializes to {"a":2}, the entry under
                        // cacheKey is replaced; if both are equal, nothing is written.
                        String json = JSON.toJSONString(o);
                        // 比较与原缓存值有无不同，有则不同更新进缓存
                        if(!json.equals(cacheResponseString) && enableCache && appContext!=null){
                            if(responseCache == null)
                                responseCache = new ResponseCache(appContext);
                            responseCache.put(cacheKey, json);
                        }
                    }
                    // Any exception from parsing or caching skips this line and goes to the catch
                    // below, so each response produces a single success or failure report.
                    sendSuccess(o, finalCallback, id);
                } catch (Exception e) {
                    try {
                        sendFailure(call, e, finalCallback, id);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } finally {
                    // Runs on every path, including the cancelled and rejected returns, so the
                    // response body is always closed after handling.
                    if (response.body() != null)
                        response.body().close();
                }
            }
        });
    }

    /**
     * 发送接口请求失败
     * @param call okhttp的Call
     * @param e 异常
     * @param callback 监听请求结果的回调
     * @param id 接口id，用来标记是哪个接口，Callback中传给外部，以关联接口id去实现功能逻辑的展开
     */
    public void sendFailure(final Call call, final Exception e, final ResultCallback callback, final int id) {
        // With a null callback nothing is posted. Otherwise onError always runs before onAfter, on
        // the callback executor.
        if (callback == null) return;
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    /**
     * 发送接口请求成功
     * @param object 请求结果
     * @param callback 监听请求结果的回调
     * @param id 接口id，用来标记是哪个接口，Callback中传给外部，以关联接口id去实现功能逻辑的展开
     */
    public void sendSuccess(final Object object, final ResultCallback callback, final int id) {
        // Mirrors sendFailure: onResponse runs before onAfter, in one task on the callback
        // executor.
        if (callback == null) return;
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object, id);
                callback.onAfter(id);
            }
        });
    }

    public Executor getExecutor() {
        return callbackExecutor.getExecutor();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
