package com.taltalio.paysdk.net;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.utils.EncType;
import com.taltalio.inquiry.utils.MD5Utils;
import com.taltalio.inquiry.utils.RequestParams;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.paysdk.utils.PayLogs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 收银台网关请求：以服务名（transType）和签名后的参数 POST 到 UrlConstant.BASE_URL；
 * 回包 respCode "000000" 为成功，param 按回调的泛型解析
 */
public class NetRequest {

    /**
     * 请求报文：业务参数放入 param；sign 为 appId、encryptType、param(JSON)、signType、timestamp、
     * transType、version 按名排序拼成 key=value&...&key=APP_SECRET 后的 MD5（大写）
     */
    static RequestParams getRequest(TreeMap<String, Object> param, String method) {
        RequestParams request = new RequestParams();
        request.setAppId(UrlConstant.APP_ID);
        request.setTransType(method);
        request.setVersion("1.0");
        request.setTimestamp(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
        request.setEncryptType(EncType.Plain.name());
        request.setSignType("MD5");
        request.setParam(param == null ? new TreeMap<String, Object>() : param);
        TreeMap<String, String> fields = new TreeMap<>();
        fields.put("appId", request.getAppId());
        fields.put("encryptType", request.getEncryptType());
        fields.put("param", new Gson().toJson(request.getParam()));
        fields.put("signType", request.getSignType());
        fields.put("timestamp", request.getTimestamp());
        fields.put("transType", request.getTransType());
        fields.put("version", request.getVersion());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            if (!StringUtil.isEmpty(entry.getValue())) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(UrlConstant.APP_SECRET == null ? "" : UrlConstant.APP_SECRET);
        request.setSign(MD5Utils.getMD5String(sb.toString()).toUpperCase(Locale.ROOT));
        return request;
    }

    public static void doGetRequest(final String url, final GenericsCallback<String> callBack) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                PayLogs.d("GET " + url);
                try {
                    return NetUtils.get(url);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                if (callBack == null) {
                    return;
                }
                if (result == null) {
                    callBack.onError("", "");
                } else {
                    callBack.onResponse(null, null, result);
                }
            }
        }.execute();
    }

    public static <T> void doPostRequest(final String method, final TreeMap<String, Object> param,
                                         final GenericsCallback<T> callBack) {
        new AsyncTask<Void, Void, XBaseResponse>() {
            T data;

            @Override
            protected XBaseResponse doInBackground(Void... params) {
                String json = new Gson().toJson(getRequest(param, method));
                PayLogs.d(method + " " + json);
                XBaseResponse response;
                try {
                    response = new Gson().fromJson(NetUtils.postRequest(UrlConstant.BASE_URL, json), XBaseResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                if (response != null && response.getParam() != null) {
                    try {
                        Object param = response.getParam();
                        data = callBack.parseNetworkResponse(param instanceof String ? (String) param : new Gson().toJson(param));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return response;
            }

            @Override
            protected void onPostExecute(XBaseResponse response) {
                if (callBack == null) {
                    return;
                }
                if (response == null) {
                    callBack.onError("", "");
                } else if ("000000".equals(response.getRespCode())) {
                    callBack.onResponse(response.getRespCode(), response.getRespMsg(), data);
                } else {
                    callBack.onError(response.getRespCode(), StringUtil.isEmpty(response.getRespMsg()) ? "" : response.getRespMsg());
                }
            }
        }.execute();
    }
}
