/*
 * Runs HTTP calls off the main thread with AsyncTask and hands results back in onPostExecute on
 * the main thread, so callbacks can update views. Each POST signs the parameter map through
 * SignUtil, sends it as JSON via NetUtils, parses the reply into XBaseResponse, and re-serializes
 * its param so it can be converted to the caller's type. The GenericsCallback overload parses
 * param by the callback's type argument. The Callback overload converts it with DealJson to a list
 * or object of a given class and, for some error codes, forces a logout. Only the Callback
 * overload records its task in mAsyncTask, which cleanTask can cancel.
 */
package com.taltalio.inquiry.net;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.utils.DealJson;
import com.taltalio.inquiry.utils.InquiryLogs;
import com.taltalio.inquiry.utils.SignUtil;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

import java.util.TreeMap;

public class NetRequest {
    /**
     * Latest task started by the Callback-based doPostRequest; each call overwrites it, so only
     * that task can be cancelled by cleanTask.
     */
    private static AsyncTask<Void, Void, XBaseResponse> mAsyncTask;

    /**
     * Cancels only a task that is running and not already cancelled, and clears the field only in
     * that case; a finished or pending task stays referenced.
     */
    public static void cleanTask() {
        if (mAsyncTask != null) {
            if (!mAsyncTask.isCancelled() && mAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
                mAsyncTask.cancel(true);
                mAsyncTask = null;
            }
        }

    }

    /**
     * Fetches url with NetUtils.get. Any exception yields null, which reaches onError, while a
     * string result goes to onResponse as t, with null code and message and without
     * parseNetworkResponse.
     */
    public static void doGetRequest(final String url, final GenericsCallback callBack) {
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                InquiryLogs.d("" + url);

                try {

                    String result = NetUtils.get(url);
                    InquiryLogs.d("" + new Gson().toJson(result));
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;

            }

            @Override
            protected void onPostExecute(String param) {
                super.onPostExecute(param);
                if ( callBack != null) {
                    if(param == null)
                        callBack.onError( "");
                    else {
                        callBack.onResponse(null, null, param);
                    }
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * Posts to BASE_URL + PREFIX + address and delivers param as parsed by
     * callBack.parseNetworkResponse.
     */
    public static void doPostRequest(final String address, final TreeMap<String, Object> param,
                                     final GenericsCallback callBack) {

        AsyncTask<Void, Void, XBaseResponse> asyncTask = new AsyncTask<Void, Void, XBaseResponse>() {

            @Override
            protected XBaseResponse doInBackground(Void... params) {
                //在doInBackground 方法中执行异步任务,不可在此方法中修改UI
                if (isCancelled()) {
                    // Cancelled before starting: skip the network call.
                    return null;
                }
                String url = UrlConstant.BASE_URL + UrlConstant.PREFIX + address;
                InquiryLogs.d("" + url);

                // The body is the JSON form of what SignUtil.getRequest builds from the key-sorted
                // parameter map.
                String json = new Gson().toJson(SignUtil.getRequest(param));
                InquiryLogs.d("" + json);
                String result;
                try {

                    result = NetUtils.postRequest(url, json);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }
               InquiryLogs.d("" + new Gson().toJson(result));
                // A network failure leaves result null, Gson's fromJson then yields null, and
                // onPostExecute turns that into onError.
                XBaseResponse baseResponse = null;
                try {
                    baseResponse = new Gson().fromJson(result, XBaseResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (baseResponse != null) {
                    try {
                        // A String param passes through unchanged; any other value is turned back
                        // into JSON text so parseNetworkResponse can parse it into T.
                        String json_responseJson = baseResponse.getParam() instanceof String ? (String) baseResponse.getParam() : new Gson().toJson(baseResponse.getParam());
                        baseResponse.setParam( callBack.parseNetworkResponse(json_responseJson));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A param that fails to parse becomes null, but the response is still
                        // delivered with its code.
                        baseResponse.setParam(null);
                    }
                }
                return baseResponse;
            }

            @Override
            protected void onPostExecute(XBaseResponse param) {
                super.onPostExecute(param);
                if ( callBack != null) {
                    if(param == null)
                        callBack.onError( "");
                    else {
                        // Only respCode 000000 counts as success here; any other code reports
                        // respMsg, or an empty message when respMsg is empty.
                        if("000000".equals(param.getRespCode())){
                            callBack.onResponse(param.getRespCode(), param.getRespMsg(), param.getParam());
                        }else {
                            callBack.onError( !StringUtil.isEmpty(param.getRespMsg()) ? param.getRespMsg() : "");
                        }
                    }
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * isList and clazz decide how param is converted; the task is kept in mAsyncTask for
     * cleanTask.
     */
    public static void doPostRequest(final String address, final TreeMap<String, Object> param, final Callback callBack, final boolean isList, final Class clazz) {


        mAsyncTask = new AsyncTask<Void, Void, XBaseResponse>() {

            @Override
            protected XBaseResponse doInBackground(Void... params) {
                //在doInBackground 方法中执行异步任务,不可在此方法中修改UI
                if (isCancelled()) {
                    return null;
                }
                // An address that already starts with http is used as a full URL; anything else is
                // appended to BASE_URL and PREFIX.
                String url = (address.startsWith("http") ? address : (UrlConstant.BASE_URL + UrlConstant.PREFIX + address));
                InquiryLogs.d("" + url);

                String json = new Gson().toJson(SignUtil.getRequest(param));
                InquiryLogs.d("" + json);
                String result;
                try {

                    result = NetUtils.postRequest(url, json);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }
                InquiryLogs.d("" + new Gson().toJson(result));
                XBaseResponse baseResponse = null;
                try {
                    baseResponse = new Gson().fromJson(result, XBaseResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (baseResponse != null) {
                    try {
                        String json_responseJson = new Gson().toJson(baseResponse.getParam());
                        // Storing the JSON text first means a failed DealJson conversion leaves
                        // param as that string rather than the raw parsed value.
                        baseResponse.setParam(json_responseJson);
                        // DealJson.toList is used for list replies and toObject otherwise, each
                        // with clazz as the target.
                        if (isList) {
                            baseResponse.setParam(DealJson.toList(json_responseJson, clazz));
                        } else {
                            baseResponse.setParam(DealJson.toObject(json_responseJson, clazz));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return baseResponse;
            }

            @Override
            protected void onPostExecute(XBaseResponse param) {
                super.onPostExecute(param);
                if ( callBack != null) {
                    // A missing response, from a network or JSON failure, reaches onError with
                    // empty code and message.
                    if(param == null)
                        callBack.onError( "", "");
                    else {
                        // Accepted codes pass the whole XBaseResponse, with its converted param,
                        // to onResponse.
                        if ("000000".equals(param.getRespCode()) || "".equals(param.getRespCode())) {
                            callBack.onResponse(param);
                        } else {
                            // Other codes are reported along with the code itself, and the logout
                            // check below runs after onError.
                            callBack.onError( param.getRespCode(), !StringUtil.isEmpty(param.getRespMsg()) ? param.getRespMsg() : "");
                            // these response codes force the user to log out
                            if ("".equals(param.getRespCode())
                                    || "".equals(param.getRespCode())
                                    || "".equals(param.getRespCode())
                                    || "".equals(param.getRespCode())
                                    || "".equals(param.getRespCode())
                                    || "".equals(param.getRespCode()) || ("999999".equals(param.getRespCode()) &&  "".equals(param.getRespMsg()))) {
                                // The logout goes to the doctor or patient task's listener
                                // according to the current user role, and is skipped when that
                                // listener is not set.
                                if (UserHelper.getInstance().isDoctor()) {
                                    if (DoctorTask.getInstance().getInquiryListener() != null) {
                                        DoctorTask.getInstance().getInquiryListener().focreLogout();
                                    }
                                } else {
                                    if (PatientTask.getInstance().getInquiryListener() != null) {
                                        PatientTask.getInstance().getInquiryListener().focreLogout();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };

        mAsyncTask.execute();
    }

}
