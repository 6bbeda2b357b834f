package com.baidu.tts.client.model;

import android.content.Context;

import com.baidu.tts.constants.ParamKey;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One file of a model: its name, where it is fetched from, its length, and where it lies on the
 * device once init has placed it in the app's files directory.
 */
public class ContextItem {
    private String name;
    private String url;
    private String length;
    private String absPath;

    public void init(Context application) {
        if (name != null) {
            this.absPath = new File(application.getFilesDir(), name).getAbsolutePath();
        }
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getLength() {
        return length;
    }

    public String getAbsPath() {
        return absPath;
    }

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        this.name = json.optString(ParamKey.NAME.getName(), null);
        this.url = json.optString(ParamKey.URL.getName(), null);
        this.length = json.optString(ParamKey.LENGTH.getName(), null);
        this.absPath = json.optString(ParamKey.ABS_PATH.getName(), null);
    }

    public void fromMap(Map<String, String> map) {
        this.name = map.get(ParamKey.NAME.getName());
        this.url = map.get(ParamKey.URL.getName());
        this.length = map.get(ParamKey.LENGTH.getName());
        this.absPath = map.get(ParamKey.ABS_PATH.getName());
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(ParamKey.NAME.getName(), name);
            json.put(ParamKey.URL.getName(), url);
            json.put(ParamKey.LENGTH.getName(), length);
            json.put(ParamKey.ABS_PATH.getName(), absPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
