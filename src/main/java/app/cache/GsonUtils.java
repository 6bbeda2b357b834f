/*
 * Holds two shared Gson instances that createGson builds once, one writing null fields and one
 * omitting them, and routes parsing and serialization through them. Every fromJson overload and
 * the no-argument getGson use the null-writing instance; toJson2 picks an instance by its flag,
 * and toJson3 always writes nulls.
 */
package app.cache;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.lang.reflect.Type;

public class GsonUtils {
    private static final Gson GSON_WITH_NULLS = createGson(true);
    private static final Gson GSON = createGson(false);

    private GsonUtils() {
        // Throwing here also stops instantiation through reflection, so the class is only used
        // through its static members.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static Gson createGson(final boolean serializeNulls) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (serializeNulls) {
            gsonBuilder.serializeNulls();
        }
        return gsonBuilder.create();
    }

    /**
     * 转义成实体对象
     *
     * @param json  json数据
     * @param clazz 实体对象类
     * @param <T>   实体对象
     * @return 对应的实体对象
     */
    public static <T> T fromJson(final Reader json, final Class<T> clazz) {
        return GSON_WITH_NULLS.fromJson(json, clazz);
    }

    /**
     * 解析json数据返回对应的集合对象
     */
    public static <T> T fromJson(final Reader json, final Type typeOfT) {
        return GSON_WITH_NULLS.fromJson(json, typeOfT);
    }

    /**
     * 解析json字符串返回对应的实体对象
     */
    public static <T> T fromJson(final String json, final Class<T> clazz) {
        return GSON_WITH_NULLS.fromJson(json, clazz);
    }
    /**
     * 解析json字符串返回对应的集合对象
     */
    public static <T> T fromJson(final String json, final Type typeOfT) {
        return GSON_WITH_NULLS.fromJson(json, typeOfT);
    }
    /**
     * 获取Gson对象
     *
     * @return Gson对象
     */
    public static Gson getGson() {
        return getGson(true);
    }

    /**
     * 获取Gson对象
     *
     * @param serializeNulls 序列化null
     * @return Gson对象
     */
    public static Gson getGson(final boolean serializeNulls) {
        return serializeNulls ? GSON_WITH_NULLS : GSON;
    }


    /**
     * 转义成Json数据
     *
     * @param src 源数据
     */
    public static String toJson3(final Object src) {
        return toJson2(src, true);
    }

    /**
     * 转义成Json数据
     *
     * @param src            源数据
     * @param serializeNulls 序列化null
     */
    public static String toJson2(final Object src, final boolean serializeNulls) {
        // For an object whose only field name is null, true yields {"name":null} and false yields
        // {}.
        return serializeNulls ? GSON_WITH_NULLS.toJson(src) : GSON.toJson(src);
    }

}
