package com.drabetor.mylibrary.net.callback;

/**
 * 把接口返回的文本解析为指定类型
 */
public interface ResponseParser {
    <T> T parse(String response, Class<T> classOfT);
}
