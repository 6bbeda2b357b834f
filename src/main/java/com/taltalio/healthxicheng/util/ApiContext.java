/*
 * Parses response bodies with Gson and checks them for two session-ending codes. It is a
 * process-wide singleton: init must run with a Context before getInstance. parse, reached through
 * the ResponseParser interface, logs the raw text and deserializes it to the requested type. When
 * the result is an XBaseResponse, parse passes it to handleResponse.
 */
package com.taltalio.healthxicheng.util;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.drabetor.mylibrary.net.callback.ResponseParser;
import com.lorvivan.ehui.ui.dialog.ConfigurableDialog;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.mvp.ui.activity.LoginActivity;

import app.cache.ActivityUtils2;
import app.cache.LogUtils2;
import app.cache.ToastHelper2;

import java.lang.reflect.Type;

public class ApiContext implements ResponseParser {

    /**
     * If init has not run, this prints a stack trace and still returns null rather than throwing.
     */
    public static ApiContext getInstance() {
        if (instance == null) {
            try {
                throw new Exception("IJsonGenericsSerializator must init before use");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }


    /**
     * Each call replaces the instance, so a later init discards the earlier context.
     */
    public static void init(Context c) {
        instance = new ApiContext(c);
    }


    Gson gson = new Gson();

    private ApiContext(Context c) {
        context = c;
    }

    private ConfigurableDialog loadingDialog;
    Context context;
    private static ApiContext instance;

    /**
     * Both codes take the same path: show the server message, clear UserSession, then start
     * LoginActivity from the top activity with reLogin=true. Other codes and a null response are
     * left alone.
     */
    public  void handleResponse(XBaseResponse response) {
        if (null != response) {
            if ("050073".equals(response.getRespCode())) {
                ToastHelper2.showErrorMessage(Utils.getApp(),response.getRespMsg());
                UserSession.getInstance().clear();
                Intent intent=new Intent(ActivityUtils.getTopActivity(), LoginActivity.class);
                intent.putExtra("reLogin",true);
                ActivityUtils2.startActivity(ActivityUtils.getTopActivity(),intent);
            } else if ("110002".equals(response.getRespCode())) {
                ToastHelper2.showErrorMessage(Utils.getApp(),response.getRespMsg());
                UserSession.getInstance().clear();
                Intent intent=new Intent(ActivityUtils.getTopActivity(), LoginActivity.class);
                intent.putExtra("reLogin",true);
                ActivityUtils2.startActivity(ActivityUtils.getTopActivity(),intent);

            }
        }

    }


    @Override
    public <T> T parse(String response, Type typeOfT) {
        if (response != null) {
            LogUtils2.debug("httpConnect", "response:" + response);
        } else {
            LogUtils2.debug("httpConnect", "response:" + "null");
        }

        LogUtils2.debug("httpConnect", "====================http request end====================");
        // Gson returns null for a null response, which skips handleResponse. The unchecked cast to
        // T relies on typeOfT matching the caller's T.
        Object result = gson.fromJson(response, typeOfT);
        if(null != result && result instanceof XBaseResponse) {
            handleResponse((XBaseResponse)result);
        }

        return (T) result;
    }
}
