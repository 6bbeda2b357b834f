package com.taltalio.healthxicheng.app;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets the Retrofit services return {@code Observable<T>}: each subscription runs the call once
 * (on the subscriber's scheduler) and emits the body, or fails with the HTTP error.
 */
public class ObservableCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable return type must be parameterized as Observable<Foo>");
        }
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Observable<?>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Observable<?> adapt(final Call<Object> call) {
                return Observable.fromCallable(new Callable<Object>() {
                    @Override
                    public Object call() throws IOException {
                        Response<Object> response = call.clone().execute();
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new HttpException(response);
                        }
                        return response.body();
                    }
                });
            }
        };
    }
}
