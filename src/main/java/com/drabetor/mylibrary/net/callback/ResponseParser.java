package com.drabetor.mylibrary.net.callback;

import java.lang.reflect.Type;

/**
 * 把接口返回的文本解析为指定类型
 */
public interface ResponseParser {
    <T> T parse(String response, Type typeOfT);
}
