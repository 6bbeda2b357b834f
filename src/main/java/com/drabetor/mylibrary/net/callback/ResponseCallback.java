package com.drabetor.mylibrary.net.callback;

import com.drabetor.mylibrary.f.e.ResultCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 用 ResponseParser 把响应文本解析为泛型参数 T 的回调；T 为 String 时原样返回。
 */
public abstract class ResponseCallback<T> extends ResultCallback<T> {
    private final ResponseParser parser;

    public ResponseCallback(ResponseParser parser) {
        this.parser = parser;
    }

    @Override
    public T parseString(String body, int id) {
        Type type = resultType();
        if (type == String.class) {
            return (T) body;
        }
        return parser.parse(body, type);
    }

    private Type resultType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (arg instanceof Class || arg instanceof ParameterizedType) {
                return arg;
            }
        }
        return String.class;
    }
}
