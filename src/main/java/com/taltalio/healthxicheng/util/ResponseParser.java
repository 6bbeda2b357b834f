/*
 * Turns server response objects into typed values with Gson. Most methods first serialize the
 * response's param with fastjson. When AppConfig.encryptEnabled is set and encrypted data is
 * present, they use the text from CryptoUtils.decrypt instead, and they log the text while
 * RuntimeConfig.enabled is set. Each method returns null for a null input, and also after printing
 * the stack trace of any exception, so a null result can mean a missing payload or a failed parse.
 */
package com.taltalio.healthxicheng.util;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drabetor.mylibrary.d.RuntimeConfig;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.lorvivan.ehui.utils.AppConfig;
import com.lorvivan.ehui.utils.CryptoUtils;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;
import com.taltalio.healthxicheng.mvp.model.entity.Children;
import com.taltalio.healthxicheng.mvp.model.entity.Data;
import com.taltalio.healthxicheng.mvp.model.entity.Rows;

import app.cache.LogUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ResponseParser {
    /**
     * type must describe a Data wrapper whose payload is a Children object; the children list
     * comes back under an unchecked cast, so element types are not verified here, and any other
     * shape fails a cast and returns null.
     */
    public static <T> List<T> parseChildrenList(BaseResponseEntity response, Type type) {
        String strResult;
        if (response == null) {
            return null;
        }
        try {
            strResult = JSON.toJSONString(response.getParam());
            if (AppConfig.encryptEnabled) {
                // Without encrypted data the param JSON built above stays in use, so an
                // unencrypted payload still parses with encryption on; every method below except
                // parseArrayList does the same.
                if (response.getEncryptData() != null) {
                    strResult = CryptoUtils.decrypt(response.getEncryptType(), response.getEncryptData());
                }
                if (RuntimeConfig.enabled) {
                    LogUtils2.debug("httpConnect", "after entry:" + strResult);
                }
            }
            return (List) ((Children) ((Data) new Gson().fromJson(strResult, type)).getData()).getChildren();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the rest, encryption mode here never falls back to param: missing encrypted data
     * returns null, and without encryption a null param returns null before any serializing.
     */
    public static <T> ArrayList<T> parseArrayList(XBaseResponse response, Class<T> c) {
        String strResult;
        if (response == null) {
            return null;
        }
        try {
            if (AppConfig.encryptEnabled) {
                if (response.getEncryptData() == null) {
                    return null;
                }
                strResult = CryptoUtils.decrypt(response.getEncryptType(), response.getEncryptData());
                if (RuntimeConfig.enabled) {
                    LogUtils2.debug("httpConnect", "after entry:" + strResult);
                }
            } else if (response.getParam() == null) {
                return null;
            } else {
                strResult = JSON.toJSONString(response.getParam());
            }
            // The decrypted or serialized text must be a JSON array; parseJsonArray does the
            // per-element mapping.
            return parseJsonArray(strResult, c);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses in two steps, first into raw JSON objects and then each object into c with its own
     * Gson call, which lets a plain Class type the elements of a generic list.
     */
    public static <T> ArrayList<T> parseJsonArray(String jsonArray, Class<T> c) {
        if (jsonArray == null) {
            return null;
        }
        try {
            ArrayList<T> values = new ArrayList();
            // An element that is not a JSON object makes the whole call return null instead of
            // being skipped.
            ArrayList<JsonObject> jsonObjects = (ArrayList) new Gson().fromJson(jsonArray, new TypeToken<ArrayList<JsonObject>>() {
            }.getType());
            Iterator it = jsonObjects.iterator();
            while (it.hasNext()) {
                values.add(new Gson().fromJson((JsonObject) it.next(), c));
            }
            return values;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * type should be a list type, such as one from a TypeToken; any other result fails the raw
     * List cast and returns null.
     */
    public static <T> List<T> parseList(XBaseResponse response, Type type) {
        String strResult;
        if (response == null) {
            return null;
        }
        try {
            strResult = JSON.toJSONString(response.getParam());
            if (AppConfig.encryptEnabled) {
                if (response.getEncryptData() != null) {
                    strResult = CryptoUtils.decrypt(response.getEncryptType(), response.getEncryptData());
                }
                if (RuntimeConfig.enabled) {
                    LogUtils2.debug("httpConnect", "after entry:" + strResult);
                }
            }
            return (List) new Gson().fromJson(strResult, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the JSON text to c; parseEntity runs the same steps for a BaseResponseEntity.
     */
    public static <T> T parseObject(XBaseResponse response, Class<T> c) {
        String strResult;
        if (response == null) {
            return null;
        }
        try {
            strResult = JSON.toJSONString(response.getParam());
            if (AppConfig.encryptEnabled) {
                if (response.getEncryptData() != null) {
                    strResult = CryptoUtils.decrypt(response.getEncryptType(), response.getEncryptData());
                }
                if (RuntimeConfig.enabled) {
                    LogUtils2.debug("httpConnect", "after entry:" + strResult);
                }
            }
            return new Gson().fromJson(strResult, c);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T parseEntity(BaseResponseEntity response, Class<T> c) {
        String strResult;
        if (response == null) {
            return null;
        }
        try {
            strResult = JSON.toJSONString(response.getParam());
            if (AppConfig.encryptEnabled) {
                if (response.getEncryptData() != null) {
                    strResult = CryptoUtils.decrypt(response.getEncryptType(), response.getEncryptData());
                }
                if (RuntimeConfig.enabled) {
                    LogUtils2.debug("httpConnect", "after entry:" + strResult);
                }
            }
            return new Gson().fromJson(strResult, c);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * type must yield a Rows instance, whose rows list is returned; parseXRowsList does the same
     * for an XBaseResponse.
     */
    public static <T> List<T> parseRowsList(BaseResponseEntity response, Type type) {
        String strResult;
        if (response == null) {
            return null;
        }
        try {
            strResult = JSON.toJSONString(response.getParam());
            if (AppConfig.encryptEnabled) {
                if (response.getEncryptData() != null) {
                    strResult = CryptoUtils.decrypt(response.getEncryptType(), response.getEncryptData());
                }
                if (RuntimeConfig.enabled) {
                    LogUtils2.debug("httpConnect", "after entry:" + strResult);
                }
            }
            // A JSON null decodes to null and throws on getRows, which the catch turns into a null
            // return.
            return (List) ((Rows) new Gson().fromJson(strResult, type)).getRows();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> parseXRowsList(XBaseResponse response, Type type) {
        String strResult;
        if (response == null) {
            return null;
        }
        try {
            strResult = JSON.toJSONString(response.getParam());
            if (AppConfig.encryptEnabled) {
                if (response.getEncryptData() != null) {
                    strResult = CryptoUtils.decrypt(response.getEncryptType(), response.getEncryptData());
                }
                if (RuntimeConfig.enabled) {
                    LogUtils2.debug("httpConnect", "after entry:" + strResult);
                }
            }
            return (List) ((Rows) new Gson().fromJson(strResult, type)).getRows();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
