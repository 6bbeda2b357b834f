/*
 * Tracks app usage events. Menu clicks go to Umeng through MobclickAgent, and enter, exit and menu
 * events are also kept locally as a JSON list stored through ToastUtils2's getter and setter. Each
 * change loads the whole list, edits it, re-serialises it with object keys sorted and
 * pretty-printed, and writes it back. The list keeps at most one EXIT event, and
 * bindUserToEnterEvent later attaches the logged-in user to an ENTER event. clearEvents empties
 * the stored list.
 */
package com.taltalio.healthxicheng.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.drabetor.mylibrary.d.RuntimeConfig;
import com.umeng.analytics.MobclickAgent;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.mvp.model.entity.MobclickEvent;

import app.cache.GsonUtils;
import app.cache.ToastUtils2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 友盟统计
 */
public class MobclickTracker {

  private static final String PREFS_KEY = "MobclickEngine123";

  /** 统计菜单点击事件 **/
  public static void trackMenuClick(Context context, String id){
    // An empty id is neither sent to Umeng nor stored.
    if (StringUtils2.isEmpty(id))
      return;
    MobclickAgent.onEvent(context, id);
    saveEvent(MobclickEvent.getClickMenuEvent(id));
  }

  /** 统计进入App事件 **/
  public static void trackEnterApp(){
    saveEvent(MobclickEvent.getEnterAppEvent());
  }

  /** 统计退出App事件 **/
  public static void trackExitApp(){
    saveEvent(MobclickEvent.getExitAppEvent());
  }

  private static void saveEvent(MobclickEvent event){
    List<MobclickEvent> eventList = loadEvents();
    // A null list from loadEvents is treated as no stored events.
    if (eventList == null){
      eventList = new ArrayList<>();
    }
    // The first stored EXIT is replaced in place, keeping its position. For example, [ENTER,
    // EXIT(old), MENU] plus a new exit becomes [ENTER, EXIT(new), MENU].
    if (TextUtils.equals(event.getTag(), "EXIT")){
      int i = -1;
      for (int j = 0; j < eventList.size(); j++){
        if (TextUtils.equals(eventList.get(j).getTag(), "EXIT")){
          i = j;
          break;
        }
      }
      if (i >= 0)
        eventList.set(i, event);
      else
        eventList.add(event);
    }
    else {
      eventList.add(event);
    }
    ToastUtils2.setMobclickEventList(sortJson(GsonUtils.toJson3(eventList)));
    if (RuntimeConfig.enabled){
      String log = "操作后："+ToastUtils2.getMobclickEventList();
    }
  }

  public static void clearEvents(){
    if (RuntimeConfig.enabled){
      String log = "清除前："+ToastUtils2.getMobclickEventList();
    }
    // An empty string is what hasEvents reports as having no events.
    ToastUtils2.setMobclickEventList("");
    if (RuntimeConfig.enabled){
      String log = "清除后："+ToastUtils2.getMobclickEventList();
    }
  }

  /**
   * Natural String order, so keys sort by UTF-16 code units and "B" comes before "a".
   */
  private static Comparator<String> keyComparator(){
    return (a, b) -> a.compareTo(b);
  }

  public static List<MobclickEvent> loadEvents(){
    String json = ToastUtils2.getMobclickEventList();
    if (RuntimeConfig.enabled){
      String log = "操作前："+json;
    }
    return GsonUtils.fromJson(json, new TypeToken<List<MobclickEvent>>() {}.getType());
  }

  /** 判断是否有事件 **/
  public static boolean hasEvents(){
    return !TextUtils.isEmpty(ToastUtils2.getMobclickEventList());
  }

  //JSON字符串中按key排序(升序)
  @RequiresApi(api = Build.VERSION_CODES.N)
  public static void sortJsonKeys(JsonElement je) {
    // Nulls and primitives have no keys to reorder.
    if (je.isJsonNull() || je.isJsonPrimitive()) {
      return;
    }
    if (je.isJsonArray()) {
      JsonArray array = je.getAsJsonArray();
      array.iterator().forEachRemaining(MobclickTracker::sortJsonKeys);
    }
    else if (je.isJsonObject()) {
      // Copies the entries into a key-sorted TreeMap, then removes and re-adds each key.
      // JsonObject keeps insertion order, so {"b":1,"a":2} ends as {"a":2,"b":1}. Each value is
      // then sorted recursively.
      Map<String, JsonElement> treeMap = new TreeMap<>(MobclickTracker.keyComparator());
      for (Map.Entry<String, JsonElement> entry : je.getAsJsonObject().entrySet()) {
        treeMap.put(entry.getKey(), entry.getValue());
      }
      for (Map.Entry<String, JsonElement> entry : treeMap.entrySet()) {
        String key = entry.getKey();
        JsonElement value = entry.getValue();
        je.getAsJsonObject().remove(key);
        je.getAsJsonObject().add(key, value);
        MobclickTracker.sortJsonKeys(value);
      }
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.N)
  private static String sortJson(String json){
    // Pretty printing makes the stored string span several lines.
    Gson gson = new GsonBuilder().setPrettyPrinting().create();
    JsonParser parser = new JsonParser();
    JsonElement je = parser.parse(json);
    sortJsonKeys(je);
    return gson.toJson(je);
  }

  /** 绑定userId到ENTER事件 **/
  public static void bindUserToEnterEvent(){
    // Exits unless a session, a login and a user are all present.
    if (UserSession.getInstance() == null || UserSession.getInstance().getLoginVO() == null
      || UserSession.getInstance().getLoginVO().getUserDTO() == null
      || StringUtils2.isEmpty(UserSession.getInstance().getLoginVO().getUserDTO().getId() + "")){
      return;
    }
    List<MobclickEvent> eventList = loadEvents();
    if (eventList == null || eventList.size() == 0){
      return;
    }
    //绑定
    for (int j = 0; j < eventList.size(); j++){
      if (TextUtils.equals(eventList.get(j).getTag(), "ENTER")
        && StringUtils2.isEmpty(eventList.get(j).getUserId())){
        eventList.get(j).setUserId();
        break;
      }
    }
    //保存
    ToastUtils2.setMobclickEventList(sortJson(GsonUtils.toJson3(eventList)));
    if (RuntimeConfig.enabled){
      String log = "操作后："+ToastUtils2.getMobclickEventList();
    }
  }
}
