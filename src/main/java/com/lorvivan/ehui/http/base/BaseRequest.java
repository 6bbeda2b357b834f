package com.lorvivan.ehui.http.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvivan.ehui.http.manager.HttpManager;

import io.reactivex.e0;
import io.reactivex.f0;
import io.reactivex.z;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * T is the Retrofit service interface that createEntity builds from the shared HttpManager
 * Retrofit.
 */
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
        // Works only when the runtime class directly extends BaseRequest with a concrete type
        // argument; otherwise the cast or index fails.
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

    /**
     * A null map is replaced by a new one; a given map is changed in place.
     */
    protected Map addServiceId(Map map, String serviceId) {
        if (map == null) {
            map = new HashMap();
        }
        // Null or empty ids are stored as "", so the key is always present.
        map.put("serviceId", TextUtils.isEmpty(serviceId) ? "" : serviceId);
        return map;
    }

    protected RequestBody toRequestBody(Map<String, String> map) {
        return RequestBody.create(MediaType.parse("application/json"), gson.toJson(map));
    }

    protected <T> f0<T, T> schedulerTransformer() {
        return new f0<T, T>() {
            @Override
            public e0<T> a(z<T> upstream) {
                return upstream.k4()
                        .J5(io.reactivex.w0.b_2.d())
                        .b4(io.reactivex.q0.d.a_2.c());
            }
        };
    }

    protected <T> z<T> applySchedulers(z<T> upstream) {
        return upstream.s0(schedulerTransformer());
    }
}
