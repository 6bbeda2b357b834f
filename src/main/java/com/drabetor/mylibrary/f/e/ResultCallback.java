package com.drabetor.mylibrary.f.e;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求结果回调：parseResponse 在工作线程解析响应，onResponse/onError/onAfter 在主线程回调。
 */
public abstract class ResultCallback<T> {

    public boolean validateResponse(Response response, int id) {
        return response.isSuccessful();
    }

    public T parseResponse(Response response, int id) throws Exception {
        return parseString(response.body().string(), id);
    }

    /**
     * 把响应文本（或缓存文本）转换为结果
     */
    public abstract T parseString(String body, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    public void onAfter(int id) {
    }

    public static ResultCallback DEFAULT = new ResultCallback() {
        @Override
        public Object parseString(String body, int id) {
            return body;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };
}
