/*
 * Holds a list of ParamItem entries and the SpeechResult it belongs to, and converts that list
 * from JSON arrays or string maps and back to a JSON array. The list stays null until addItem,
 * setItems or a non-null loadFromMaps creates it, so getItems can return null. parseItems appends
 * to what is already held, while loadFromMaps replaces it.
 */
package com.baidu.tts.client.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.common.tts.model.result.SpeechResult;
import lib.common.tts.util.ArrayUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigList {
    private List<ParamItem> items;
    private SpeechResult owner;

    public void addItem(ParamItem item) {
        if (this.items == null) {
            this.items = new ArrayList<ParamItem>();
        }
        this.items.add(item);
    }

    public List<ParamItem> getItems() {
        return items;
    }

    public SpeechResult getOwner() {
        return owner;
    }

    public boolean hasNoItems() {
        return ArrayUtils.isEmpty(items);
    }

    /**
     * Appends one ParamItem per array entry in array order. optJSONObject yields null for an entry
     * that is not an object, and that value is handed to parseJson unchanged.
     */
    public void parseItems(JSONArray array) {
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject json = array.optJSONObject(i);
            ParamItem item = new ParamItem();
            item.parseJson(json);
            addItem(item);
        }
    }

    /**
     * A null list leaves the current items as they are, but an empty list replaces them with an
     * empty list.
     */
    public void loadFromMaps(List<Map<String, String>> items) {
        if (items != null) {
            List<ParamItem> newItems = new ArrayList<ParamItem>();
            for (Map<String, String> map : items) {
                ParamItem item = new ParamItem();
                item.fromMap(map);
                newItems.add(item);
            }
            this.items = newItems;
        }
    }

    public void setItems(List<ParamItem> items) {
        this.items = items;
    }

    public void setOwner(SpeechResult owner) {
        this.owner = owner;
    }

    /**
     * Never returns null: with no items the result is an empty JSONArray.
     */
    public JSONArray toJson() {
        JSONArray array = new JSONArray();
        if (!this.hasNoItems()) {
            for (ParamItem item : items) {
                JSONObject json = item.toJson();
                array.put(json);
            }

        }
        return array;
    }
}
