/*
 * Builds the common request envelope that PrescriptionRequest serializes to JSON. buildParams
 * substitutes a default map when the caller passes null. buildRequestBody then adds fixed and
 * session fields to a key-sorted map and regroups the caller's entries under params as a pager
 * plus either data or query.
 */
package com.taltalio.healthxicheng.utils.netHospital.prescription;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.RequiresApi;

import com.google.gson.JsonObject;
import com.lorvivan.ehui.utils.AppInfoUtils;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.inquiry.utils.UserHelper;

import java.util.Map;
import java.util.TreeMap;

public class RequestParamsBuilder {

    public static Map buildParams(Map<String, Object> params, String serviceId) {
        // A null map becomes one with an empty JSON object under "params". Because it has neither
        // a data nor a query key, the collected entries are dropped and the envelope's params ends
        // up as an empty map.
        if (params == null) {
            params = new ArrayMap();
            params.put("params", new JsonObject());
        }
        return buildRequestBody(params, serviceId);
    }

    /**
     * java TreeMap 内置排序
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static Map<String, Object> buildRequestBody(Map<String, Object> params, String serviceId) {
        // TreeMap iterates keys in ascending order, so Gson writes the envelope fields in sorted
        // key order.
        Map<String, Object> request = new TreeMap();
        request.put("appId", "");
        if (!TextUtils.isEmpty(serviceId))
            request.put("serviceId", serviceId);
        request.put("encryptType", "AES");
        request.put("isEncrypt", "0");
        request.put("timestamp", System.currentTimeMillis());
        request.put("version", String.valueOf(AppInfoUtils.getVersion()));
        request.put("termId", "1234");
        request.put("", "PLAIN.PLAIN");
        request.put("sign", "");
        request.put("sessionId", UserHelper.getInstance().getSessionId());
        request.put("", UserSession.getInstance().getUserId());
        Map arr = new ArrayMap();
        Map pager = new ArrayMap();

        // Splits the caller's entries. page and pageSize go to pager, data and query only act as
        // markers and their values are dropped, and every other entry goes into the body. For
        // example, {query: x, name: "a", page: 1} becomes params {pager: {page: 1}, query: {name:
        // "a"}}.
        for (Map.Entry<String, Object> tempEntry : params.entrySet()) {
            if ("page".equals(tempEntry.getKey()) || "pageSize".equals(tempEntry.getKey())) {
                pager.put(tempEntry.getKey(), tempEntry.getValue());
            } else {
                if ("query".equals(tempEntry.getKey()) || "data".equals(tempEntry.getKey())) {
                    continue;
                }
                arr.put(tempEntry.getKey(), tempEntry.getValue());
            }
        }
        Map map3 = new ArrayMap();
        if (pager.size() > 0)
            map3.put("pager", pager);
        // data wins when both markers are present. With neither marker, the collected entries are
        // not sent.
        if (params.keySet().contains("data"))
            map3.put("data", arr);
        else if (params.keySet().contains("query"))
            map3.put("query", arr);

        request.put("params", map3);
        return request;
    }
}
