package com.taltalio.inquiry.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊SDK的本地存储（SharedPreferences），含搜索历史
 */
public class SPHelperUtil {
    private static final String SP_FILE = "inquiry_sdk_sp";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    private static final String KEY_SEARCH_DOCTOR = "search_history_doctor";
    private static final String KEY_SEARCH_PATIENT = "search_history_patient";
    private static final int MAX_HISTORY = 10;

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static String get(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    private static ArrayList<String> getList(String key) {
        ArrayList<String> list = new Gson().fromJson(sp.getString(key, "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    private static void addToList(String key, String content) {
        if (StringUtil.isEmpty(content)) {
            return;
        }
        ArrayList<String> list = getList(key);
        list.remove(content);
        list.add(0, content);
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        sp.edit().putString(key, new Gson().toJson(list)).apply();
    }

    public static void putSearchHistory(String content) {
        addToList(KEY_SEARCH_HISTORY, content);
    }

    public static ArrayList<String> getSearchHistory() {
        return getList(KEY_SEARCH_HISTORY);
    }

    public static void cleanSearchHistory() {
        sp.edit().remove(KEY_SEARCH_HISTORY).apply();
    }

    public static void addHistorySearchDoctor(String content) {
        addToList(KEY_SEARCH_DOCTOR, content);
    }

    public static List<String> getHistorySearchDoctorList() {
        return getList(KEY_SEARCH_DOCTOR);
    }

    public static void deleteHistorySearchDoctorList() {
        sp.edit().remove(KEY_SEARCH_DOCTOR).apply();
    }

    public static void addHistorySearchPatient(String content) {
        addToList(KEY_SEARCH_PATIENT, content);
    }

    public static List<String> getHistorySearchPatientList() {
        return getList(KEY_SEARCH_PATIENT);
    }

    public static void deleteHistorySearchPatientList() {
        sp.edit().remove(KEY_SEARCH_PATIENT).apply();
    }
}
