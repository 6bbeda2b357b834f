/*
 * Base for request classes that build a Retrofit service from the type argument T, using the Gson
 * and Retrofit held by HttpManager. Its helpers add a serviceId entry to a map, wrap a string map
 * as a JSON body, and move an Observable's work onto the io scheduler with results delivered on
 * the Android main thread.
 */
package com.lorvivan.ehui.http.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvivan.ehui.http.manager.HttpManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseRequest<T> {

    protected Gson gson;

    protected boolean enabled = true;

    public BaseRequest() {
        gson = HttpManager.getInstance().getGson();
    }

    /**
     * 获取T对应的Class类
     *
     * @return Class
     */
    private Class<T> getEntityClass() {
        // Works only when a subclass passes a concrete type directly, e.g. FooRequest extends
        // BaseRequest<FooApi> yields FooApi.class; a raw BaseRequest instance fails the
        // ParameterizedType cast.
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * 根据Class自动创建T
     *
     * @return T
     */
    protected T createEntity() {
        return HttpManager.getInstance().getRetrofit().create(getEntityClass());
    }

    protected Map addServiceId(Map map, String serviceId) {
        // A null map is replaced by a new HashMap; a null or empty serviceId is stored as an empty
        // string.
        if (map == null) {
            map = new HashMap();
        }
        map.put("serviceId", TextUtils.isEmpty(serviceId) ? "" : serviceId);
        return map;
    }

    protected RequestBody toRequestBody(Map<String, String> map) {
        return RequestBody.create(MediaType.parse("application/json"), gson.toJson(map));
    }

    protected <T> ObservableTransformer<T, T> schedulerTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.onTerminateDetach()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    protected <T> Observable<T> applySchedulers(Observable<T> upstream) {
        return upstream.compose(schedulerTransformer());
    }
}
