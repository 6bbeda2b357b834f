/*
 * Holds a list of ContextItem entries and the SpeechResult it belongs to, builds them from JSON
 * arrays or string maps, and serializes them back to a JSON array. initAll passes an Android
 * Context to every held item, so it runs after the list is filled. The list stays null until
 * addItem, setItems or a non-empty loadFromMaps creates it. Positional lookups return null only
 * when no list exists yet.
 */
package com.baidu.tts.client.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.common.tts.model.result.SpeechResult;
import lib.common.tts.util.ArrayUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContextItemList {
    private List<ContextItem> items;
    private SpeechResult owner;

    public void addItem(ContextItem item) {
        if (this.items == null) {
            this.items = new ArrayList<ContextItem>();
        }
        this.items.add(item);
    }

    /**
     * Does nothing while the list is null. Items added afterwards are not initialized unless this
     * is called again.
     */
    public void initAll(Context application) {
        if (this.items != null) {
            for (ContextItem item : items) {
                item.init(application);
            }
        }
    }

    /**
     * Null only when no list exists. A position outside the list makes List.get throw
     * IndexOutOfBoundsException.
     */
    public ContextItem getItem(int position) {
        if (this.items != null) {
            return this.items.get(position);
        }

        return null;
    }

    public List<ContextItem> getItems() {
        return items;
    }

    public SpeechResult getOwner() {
        return owner;
    }

    /**
     * Returns null when no list exists, otherwise whatever getName returns for the item at that
     * position.
     */
    public String getItemName(int position) {
        ContextItem item = getItem(position);
        if (item != null) {
            return item.getName();
        }

        return null;
    }

    public boolean hasNoItems() {
        return ArrayUtils.isEmpty(items);
    }

    public void parseItems(JSONArray array) {
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject json = array.optJSONObject(i);
            ContextItem item = new ContextItem();
            item.parseJson(json);
            addItem(item);
        }
    }

    /**
     * Unlike ConfigList.loadFromMaps, an empty list is ignored here as well as null, so the
     * current items survive. Only a list with at least one map replaces them.
     */
    public void loadFromMaps(List<Map<String, String>> items) {
        if (items != null && !items.isEmpty()) {
            List<ContextItem> newItems = new ArrayList<ContextItem>();
            for (Map<String, String> map : items) {
                ContextItem item = new ContextItem();
                item.fromMap(map);
                newItems.add(item);
            }
            this.items = newItems;
        }
    }

    public void setItems(List<ContextItem> items) {
        this.items = items;
    }

    public void setOwner(SpeechResult owner) {
        this.owner = owner;
    }

    public JSONArray toJson() {
        JSONArray array = new JSONArray();
        if (!this.hasNoItems()) {
            for (ContextItem item : items) {
                JSONObject json = item.toJson();
                array.put(json);
            }
        }
        return array;
    }
}
