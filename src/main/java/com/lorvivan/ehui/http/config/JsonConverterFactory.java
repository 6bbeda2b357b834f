/*
 * Retrofit converter factory that writes request objects as UTF-8 JSON with Gson and reads
 * responses through a server envelope. Each response is first parsed as BaseEntity. When it
 * carries a respCode or respMsg, two codes trigger a re-login and fail the call. Otherwise the
 * envelope is re-serialized with fastjson before the target type's Gson adapter reads it, after
 * decrypting encryptData into param when AppConfig.encryptEnabled is set. Responses without those
 * fields are read from the raw text.
 */
package com.lorvivan.ehui.http.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.http.base.BaseEntity;
import com.lorvivan.ehui.utils.AppConfig;
import com.lorvivan.ehui.utils.AppContextHolder;
import com.lorvivan.ehui.utils.BlankCheckUtils;
import com.lorvivan.ehui.utils.CryptoUtils;
import com.lorvivan.ehui.utils.LogUtils2;
import com.lorvivan.ehui.utils.ToastUtils2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {
    /**
     * A Gson with default settings created here, used for the envelope parse and for every adapter
     * this factory builds.
     */
    private final Gson gson = new Gson();
    private static final String RELOGIN_CODE_1 = "050073";
    private static final String RELOGIN_CODE_2 = "110002";

    // 返回一个用于将 DO 类（@Body 注解）转化为 request body 的 Converter
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                              Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter);
    }

    // 返回一个用于将 reponse body 转化为 DO类的 Converter
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseBodyConverter<>(gson, adapter);
    }

    class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        // 设置请求的 mediaType， charset 设置编码。
        private final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        private final Charset charset = Charset.forName("UTF-8");
        private final TypeAdapter<T> adapter;
        private final Gson gson;

        JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        // 将泛型 T 对应的对象转化为 request body
        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), charset);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the
            // bytes before this could miss characters still held by the writer.
            jsonWriter.close();
            return RequestBody.create(mediaType, buffer.readByteString());
        }
    }

    class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        // 将 response body 转化为 泛型T 对应的对象。
        @Override
        public T convert(ResponseBody value) throws IOException {
            // string() consumes the body, so every branch below works from this String rather than
            // the stream.
            String response = value.string();
            BaseEntity status = gson.fromJson(response, BaseEntity.class);
            // The envelope branch runs only when parsing gave an object and at least one of
            // respCode or respMsg is non-blank; e.g. a body holding only a data field skips to the
            // raw read at the end.
            if (status != null && (!BlankCheckUtils.isBlank(status.getRespCode()) || !BlankCheckUtils.isBlank(status.getRespMsg()))) {
                try {
                    // Either re-login code clears the stored user info, opens the group's
                    // LoginActivity with reLogin=true, shows respMsg and throws so the call fails;
                    // the catch below rewraps that exception as an IOException.
                    if (RELOGIN_CODE_1.equals(status.getRespCode()) || RELOGIN_CODE_2.equals(status.getRespCode())) {
                        CommonUserInfos.getInstance().release();
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(CommonUserInfos.getInstance().getGroupPrefix() + "LoginActivity")
                                .withBoolean("reLogin", true)
                                .navigation();
                        ToastUtils2.show(status.getRespMsg());
                        throw new RuntimeException(status.getRespMsg());
                    } else if (!AppConfig.encryptEnabled) {
                        // With encryption off, the target type is read from the BaseEntity as
                        // re-serialized by fastjson, not from the raw response text.
                        String result = com.alibaba.fastjson.JSON.toJSONString(status);
                        if (AppContextHolder.isLogEnabled()) {
                            LogUtils2.json(result);
                        }
                        return adapter.read(gson.newJsonReader(new StringReader(result)));

                    } else {
                        if (AppContextHolder.isLogEnabled()) {
                            LogUtils2.json(response);
                        }
                        if (status.getEncryptData() == null) {
                            // 没有加密数据时直接按原实体解析
                            return adapter.read(gson.newJsonReader(new StringReader(com.alibaba.fastjson.JSON.toJSONString(status))));
                        } else {
                            // Decrypts encryptData using its encryptType, parses the plaintext as
                            // JSON and stores it in param before the envelope is re-serialized.
                            status.setParam(com.alibaba.fastjson.JSON.parse(CryptoUtils.decrypt(status.getEncryptType(), status.getEncryptData())));
                            String result = com.alibaba.fastjson.JSON.toJSONString(status);
                            if (AppContextHolder.isLogEnabled()) {
                                LogUtils2.json(result);
                            }
                            return adapter.read(gson.newJsonReader(new StringReader(result)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The call fails with the server message or the decryption/parse error.
                    throw new IOException(e.getMessage(), e);
                } finally {
                    // Closes the body on every exit from the envelope branch, including the
                    // re-login throw and decryption or parse failures.
                    value.close();
                }
            } else {
                // Reached when the body has no envelope fields or parses to null; the raw text is
                // logged when logging is on and read directly.
                if (AppContextHolder.isLogEnabled()) {
                    LogUtils2.json(response);
                }
                return adapter.read(gson.newJsonReader(new StringReader(response)));

            }
        }
    }
}
