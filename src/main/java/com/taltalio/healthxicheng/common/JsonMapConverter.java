/*
 * Converts JSON text into string-keyed maps using the platform org.json parser. jsonToMap flattens
 * one object into string values. parseNestedJson also accepts a top-level array and maps one level
 * of nested objects through jsonToMap and nested arrays through arrayToMap. Both methods log and
 * return an empty map for text that does not start with the expected bracket, and return null when
 * parsing fails.
 */
package com.taltalio.healthxicheng.common;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:从json转Map一系列麻烦
 */
public class JsonMapConverter {

  /**
   * Trims the input first, then parses only text starting with '{'. A blank or empty string makes
   * charAt(0) throw StringIndexOutOfBoundsException, which is not caught here.
   */
  public static Map<String, String> jsonToMap(String json) {
    json = json.trim();
    Map<String, String> map = new HashMap<>();
    try {
      if (json.charAt(0) == '{') {
        JSONObject jsonObject = new JSONObject(json);
        Iterator<String> iterator = jsonObject.keys();
        String key;
        String value;
        while (iterator.hasNext()) {
          key = iterator.next();
          // getString coerces every value to text, so {"a":1,"b":{"c":2}} yields "a"→"1" and
          // "b"→"{\"c\":2}".
          value = jsonObject.getString(key).trim();
          map.put(key, value);
        }
      } else {
        // Non-object input returns the empty map, while malformed JSON returns null, so callers
        // must handle both results.
        Log.e("异常", "json2Map: " + "字符串格式错误");
      }
    } catch (JSONException e) {
      Log.e("异常", "json2Map: ", e);
      map = null;
    }
    return map;
  }

  /**
   * Array elements are keyed "0", "1", and so on. Nested objects go through jsonToMap and nested
   * arrays are keyed the same way, so deeper levels stay as JSON text.
   */
  Map<String, Object> parseNestedJson(String str) {
    str = str.trim();
    Map<String, Object> map = new HashMap<>();
    try {
      if (str.charAt(0) == '[') {
        JSONArray jsonArray = new JSONArray(str);
        for (int i = 0; i < jsonArray.length(); i++) {
          Object temp = jsonArray.get(i);
          if (temp instanceof JSONArray || temp instanceof JSONObject) {
            // For example, [1,{"a":2},[3]] becomes {"0":"1","1":{"a":"2"},"2":{"0":"3"}}.
            map.put(i + "", temp instanceof JSONArray ? arrayToMap((JSONArray) temp)
                : jsonToMap(temp.toString().trim()));
          } else {
            map.put(i + "", jsonArray.getString(i));
          }
        }

      } else if (str.charAt(0) == '{') {
        JSONObject jsonObject = new JSONObject(str);
        Iterator<String> iterator = jsonObject.keys();
        String key;
        Object value;
        while (iterator.hasNext()) {
          key = iterator.next();
          value = jsonObject.get(key);
          if (value instanceof JSONArray || value instanceof JSONObject) {
            map.put(key, value instanceof JSONArray ? arrayToMap((JSONArray) value)
                : jsonToMap(value.toString().trim()));
          } else {
            map.put(key, value.toString().trim());

          }
        }
      } else {
        Log.e("异常", "json2Map: " + "字符串格式错误");
      }
    } catch (JSONException e) {
      Log.e("异常", "json2Map: ", e);
      map = null;
    }
    return map;
  }

  /**
   * Uses getString, so elements that are objects or arrays stay as JSON text. JSONException
   * propagates to the caller's catch block, which turns the whole result into null.
   */
  private static Map<String, String> arrayToMap(JSONArray array) throws JSONException {
    Map<String, String> map = new HashMap<>();
    for (int i = 0; i < array.length(); i++) {
      map.put(i + "", array.getString(i).trim());
    }
    return map;
  }
}
