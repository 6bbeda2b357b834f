package com.baidu.tts.client.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One model's parameters, kept as string pairs.
 */
public class ParamItem {
    private Map<String, String> params = new HashMap<String, String>();

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, json.optString(key));
        }
    }

    public void fromMap(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    public String get(String key) {
        return params.get(key);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
