/*
 * Posts a JSON request on a background thread and hands the outcome to a callback on the UI
 * thread. sendRequest wraps the caller's params in the common envelope from RequestParamsBuilder,
 * posts it with NetUtils and decodes the reply into BaseResponse. The callback then turns result
 * into its own type. onPostExecute picks onError or onResponse from the decoded code.
 */
package com.taltalio.healthxicheng.utils.netHospital.prescription;

import android.os.AsyncTask;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.taltalio.inquiry.net.GenericsCallback;
import com.taltalio.inquiry.net.NetCallBack;
import com.taltalio.inquiry.net.NetUtils;
import com.taltalio.paysdk.utils.PayLogs;

import java.util.Map;

public class PrescriptionRequest {

    public static void sendRequest(final String url, final String serviceId,final Map<String, Object> params,
                                  final GenericsCallback callback) {
        AsyncTask<Void, Void, BaseResponse> task = new AsyncTask<Void, Void, BaseResponse>() {
            @Override
            protected BaseResponse doInBackground(Void... voids) {
                Gson gson = new Gson();
                // If the post throws, response keeps this initial value and the decode below fails
                // or yields null, so the caller gets onError instead of an exception.
                String response = "";
                PayLogs.d(url + "");
                String params2 = new Gson().toJson(RequestParamsBuilder.buildParams(params,serviceId));
                PayLogs.d(params2 + "");
                try {
                    response = NetUtils.postRequest(url,
                            params2);
                    PayLogs.d(response + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BaseResponse netResponse = null;
                try {
                    netResponse = gson.fromJson(response, BaseResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null == netResponse) {
                    return null;
                }
                if (netResponse.getResult() != null && callback != null) {
                    // Re-serializes the generically decoded result and lets the callback parse it
                    // into its concrete type, still on the background thread.
                    netResponse.setResult(callback.parseNetworkResponse(gson.toJson(netResponse.getResult())));
                }
                return netResponse;
            }

            @Override
            protected void onPostExecute(BaseResponse baseResponse) {
                super.onPostExecute(baseResponse);
                NetCallBack back = callback;
                if (null != back) {
                    if (baseResponse == null) {
                        back.onError("");
                        return;
                    }
                    // Any code other than "000000" counts as a failure, and a null or empty msg is
                    // passed on as empty text.
                    if (!"000000".equals(baseResponse.getCode())) {
                        String msg = StringUtils.isEmpty(baseResponse.getMsg()) ? "" : baseResponse.getMsg();
                        callback.onError(msg);
                        return;
                    }
                    // Here result is whatever parseNetworkResponse returned, or null if the reply
                    // carried no result.
                    callback.onResponse(baseResponse.getCode(), baseResponse.getMsg(), baseResponse.getResult());
                }
            }
        };
        // A new AsyncTask is built on each call because one AsyncTask instance can execute only
        // once.
        task.execute();
    }
}
