/*
 * Parses a JSON string once, in the constructor, into a version and domain, language and quality
 * string arrays, and keeps the original text. Any exception while parsing is swallowed, leaving
 * the fields not yet assigned null. The setters change only the parsed fields; toJson always
 * re-parses the stored text, so setter changes never show up in its output.
 */
package com.baidu.tts.client.model;

import com.baidu.tts.constants.ParamKey;

import lib.common.tts.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelConfig {
    private String domains[];
    private String languages[];
    private String qualities[];
    private String version;
    private String rawJson;

    public ModelConfig(String json) {
        this.rawJson = json;
        try {
            JSONObject jsonObject = new JSONObject(rawJson);
            // optString gives an empty string when the version key is missing, so version is empty
            // rather than null for valid JSON without it.
            this.version = jsonObject.optString(ParamKey.VERSION.getName());
            this.domains = JsonUtils.toStringArray(jsonObject.optJSONArray(ParamKey.DOMAIN.getName()));
            this.languages = JsonUtils.toStringArray(jsonObject.optJSONArray(ParamKey.LANGUAGE.getName()));
            this.qualities = JsonUtils.toStringArray(jsonObject.optJSONArray(ParamKey.QUALITY.getName()));
        } catch (Exception e) {

        }

    }

    public String[] getDomains() {
        return domains;
    }

    public String[] getLanguages() {
        return languages;
    }

    public String[] getQualities() {
        return qualities;
    }

    public String getRawJson() {
        return rawJson;
    }

    public String getVersion() {
        return version;
    }

    public void setDomains(String domains[]) {
        this.domains = domains;
    }

    public void setLanguages(String[] languages) {
        this.languages = languages;
    }

    public void setQualities(String qualities[]) {
        this.qualities = qualities;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Builds a fresh object from the stored text on each call, and returns null when that text is
     * not valid JSON.
     */
    public JSONObject toJson() {
        try {
            return new JSONObject(this.rawJson);
        } catch (JSONException e) {
            return null;
        }
    }
}
