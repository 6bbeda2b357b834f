package com.fenbetor.onepay.sdk.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenbetor.onepay.sdk.domain.ResponseParams;
import com.fenbetor.onepay.sdk.domain.ext.AccountQueryParams;
import com.fenbetor.onepay.sdk.domain.ext.AccountQueryResult;
import com.fenbetor.onepay.sdk.domain.ext.CardCheckParams;
import com.fenbetor.onepay.sdk.domain.ext.CardCheckResult;
import com.fenbetor.onepay.sdk.domain.ext.ConsumeCancelParams;
import com.fenbetor.onepay.sdk.domain.ext.ConsumeCancelResult;
import com.fenbetor.onepay.sdk.domain.ext.ConsumeParams;
import com.fenbetor.onepay.sdk.domain.ext.ConsumeResult;
import com.fenbetor.onepay.sdk.domain.ext.GetPutFileFeeParams;
import com.fenbetor.onepay.sdk.domain.ext.GetPutFileFeeResult;
import com.fenbetor.onepay.sdk.domain.ext.GetPutFileInfoParams;
import com.fenbetor.onepay.sdk.domain.ext.GetPutFileInfoResult;
import com.fenbetor.onepay.sdk.domain.ext.MMPayParam;
import com.fenbetor.onepay.sdk.domain.ext.MMPayResult;
import com.fenbetor.onepay.sdk.domain.ext.MedicalSettleParams;
import com.fenbetor.onepay.sdk.domain.ext.MedicalSettleQueryParams;
import com.fenbetor.onepay.sdk.domain.ext.MedicalSettleQueryResult;
import com.fenbetor.onepay.sdk.domain.ext.MedicalSettleResult;
import com.fenbetor.onepay.sdk.domain.ext.MmpPushResult;
import com.fenbetor.onepay.sdk.domain.ext.OpenAccountParams;
import com.fenbetor.onepay.sdk.domain.ext.OpenAccountResult;
import com.fenbetor.onepay.sdk.domain.ext.PayForegiftParams;
import com.fenbetor.onepay.sdk.domain.ext.PayForegiftResult;
import com.fenbetor.onepay.sdk.domain.ext.PrepareRefundParams;
import com.fenbetor.onepay.sdk.domain.ext.PrepareRefundResult;
import com.fenbetor.onepay.sdk.domain.ext.PrintMediRecordParams;
import com.fenbetor.onepay.sdk.domain.ext.PrintMediRecordResult;
import com.fenbetor.onepay.sdk.domain.ext.QueryBalanceParams;
import com.fenbetor.onepay.sdk.domain.ext.QueryBalanceResult;
import com.fenbetor.onepay.sdk.domain.ext.QueryDetailParams;
import com.fenbetor.onepay.sdk.domain.ext.QueryDetailResult;
import com.fenbetor.onepay.sdk.domain.ext.QueryGuarderParam;
import com.fenbetor.onepay.sdk.domain.ext.QueryGuarderResult;
import com.fenbetor.onepay.sdk.domain.ext.QueryHeaSysAccountParams;
import com.fenbetor.onepay.sdk.domain.ext.QueryHeaSysAccountResult;
import com.fenbetor.onepay.sdk.domain.ext.QueryWaitPayParams;
import com.fenbetor.onepay.sdk.domain.ext.QueryWaitPayResult;
import com.fenbetor.onepay.sdk.domain.ext.QueryWaitVoucherParams;
import com.fenbetor.onepay.sdk.domain.ext.QueryWaitVoucherResult;
import com.fenbetor.onepay.sdk.domain.ext.RechargeCloseParams;
import com.fenbetor.onepay.sdk.domain.ext.RechargeCloseResult;
import com.fenbetor.onepay.sdk.domain.ext.RechargeConsumeCancelParams;
import com.fenbetor.onepay.sdk.domain.ext.RechargeConsumeCancelResult;
import com.fenbetor.onepay.sdk.domain.ext.RechargeConsumeParams;
import com.fenbetor.onepay.sdk.domain.ext.RechargeConsumeResult;
import com.fenbetor.onepay.sdk.domain.ext.RechargeParams;
import com.fenbetor.onepay.sdk.domain.ext.RechargeResult;
import com.fenbetor.onepay.sdk.domain.ext.RefundConfirmParams;
import com.fenbetor.onepay.sdk.domain.ext.RefundConfirmResult;
import com.fenbetor.onepay.sdk.domain.ext.RefundParams;
import com.fenbetor.onepay.sdk.domain.ext.RefundResult;
import com.fenbetor.onepay.sdk.domain.ext.RegisterTermParams;
import com.fenbetor.onepay.sdk.domain.ext.RegisterTermResult;
import com.fenbetor.onepay.sdk.domain.ext.SendSmsParams;
import com.fenbetor.onepay.sdk.domain.ext.SendSmsResult;
import com.fenbetor.onepay.sdk.domain.ext.SettleParams;
import com.fenbetor.onepay.sdk.domain.ext.SettleResult;
import com.fenbetor.onepay.sdk.domain.ext.TestCallParams;
import com.fenbetor.onepay.sdk.domain.ext.TestCallResult;
import com.fenbetor.onepay.sdk.domain.ext.TradeQueryParams;
import com.fenbetor.onepay.sdk.domain.ext.TradeQueryResult;import com.fenbetor.onepay.sdk.exception.PayException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * HIS HisOnepay 接口服务：把业务参数按 encryptType 加密、按 signType 签名后 POST 到 serviceUrl，
 * 校验返回的签名并解密出业务结果。
 * <p>
 * 报文：{appId, method, timestamp, encryptType, signType, param, sign}，返回
 * {respCode, respMsg, param, sign}。签名为除 sign 外各字段按名排序后 k=v 以 & 连接，末尾加
 * &key=appSecret，再取 MD5 或 SHA256 的大写十六进制。encryptType 为 AES 时 param 是
 * AES/ECB/PKCS5Padding（密钥为 appSecret 的 MD5）后的 Base64，为 PLAIN 时是明文 JSON。
 */
public class HisOnepayService {

    /**
     * 未指定 serviceUrl 时使用的地址，取系统属性 onepay.serviceUrl。
     */
    public static final String SERVICE_URL_PROPERTY = "onepay.serviceUrl";

    public static final String ENCRYPT_AES = "AES";
    public static final String ENCRYPT_PLAIN = "PLAIN";
    public static final String SIGN_MD5 = "MD5";
    public static final String SIGN_SHA256 = "SHA256";
    public static final String METHOD_PREFIX = "hisOnepay.";

    private static final int TIMEOUT_MILLIS = 30000;

    private final String serviceUrl;
    private final String appId;
    private final String appSecret;
    private final String encryptType;
    private final String signType;

    public HisOnepayService(String appId, String appSecret, String encryptType, String signType) {
        this(System.getProperty(SERVICE_URL_PROPERTY, "http://127.0.0.1:8686/onepay/gateway"),
                appId, appSecret, encryptType, signType);
    }

    public HisOnepayService(String serviceUrl, String appId, String appSecret, String encryptType,
                            String signType) {
        this.serviceUrl = serviceUrl;
        this.appId = appId;
        this.appSecret = appSecret;
        this.encryptType = encryptType;
        this.signType = signType;
    }

    public ResponseParams<AccountQueryResult> accountInfo(AccountQueryParams params) throws PayException {
        return call("accountInfo", params, AccountQueryResult.class);
    }

    public ResponseParams<GetPutFileInfoResult> getPutFileInfo(GetPutFileInfoParams params) throws PayException {
        return call("getPutFileInfo", params, GetPutFileInfoResult.class);
    }

    public ResponseParams<CardCheckResult> cardCheck(CardCheckParams params) throws PayException {
        return call("cardCheck", params, CardCheckResult.class);
    }

    public ResponseParams<GetPutFileFeeResult> getPutFileFee(GetPutFileFeeParams params) throws PayException {
        return call("getPutFileFee", params, GetPutFileFeeResult.class);
    }

    public ResponseParams<ConsumeCancelResult> consumeCancel(ConsumeCancelParams params) throws PayException {
        return call("consumeCancel", params, ConsumeCancelResult.class);
    }

    public ResponseParams<ConsumeResult> consume(ConsumeParams params) throws PayException {
        return call("consume", params, ConsumeResult.class);
    }

    public ResponseParams<RechargeConsumeCancelResult> rechargeConsumeCancel(RechargeConsumeCancelParams params) throws PayException {
        return call("rechargeConsumeCancel", params, RechargeConsumeCancelResult.class);
    }

    public ResponseParams<RechargeConsumeResult> rechargeConsume(RechargeConsumeParams params) throws PayException {
        return call("rechargeConsume", params, RechargeConsumeResult.class);
    }

    public ResponseParams<QueryBalanceResult> queryBalance(QueryBalanceParams params) throws PayException {
        return call("queryBalance", params, QueryBalanceResult.class);
    }

    public ResponseParams<RechargeResult> recharge(RechargeParams params) throws PayException {
        return call("recharge", params, RechargeResult.class);
    }

    public ResponseParams<TradeQueryResult> tradeQuery(TradeQueryParams params) throws PayException {
        return call("tradeQuery", params, TradeQueryResult.class);
    }

    public ResponseParams<QueryDetailResult> queryDetail(QueryDetailParams params) throws PayException {
        return call("queryDetail", params, QueryDetailResult.class);
    }

    public ResponseParams<RefundConfirmResult> confirmRefund(RefundConfirmParams params) throws PayException {
        return call("confirmRefund", params, RefundConfirmResult.class);
    }

    public ResponseParams<PrepareRefundResult> prepareRefund(PrepareRefundParams params) throws PayException {
        return call("prepareRefund", params, PrepareRefundResult.class);
    }

    public ResponseParams<RegisterTermResult> registerTerm(RegisterTermParams params) throws PayException {
        return call("registerTerm", params, RegisterTermResult.class);
    }

    public ResponseParams<PayForegiftResult> payForegift(PayForegiftParams params) throws PayException {
        return call("payForegift", params, PayForegiftResult.class);
    }

    public ResponseParams<PayForegiftResult> payMedicalDeposit(PayForegiftParams params) throws PayException {
        return call("payMedicalDeposit", params, PayForegiftResult.class);
    }

    public ResponseParams<OpenAccountResult> openAccount(OpenAccountParams params) throws PayException {
        return call("openAccount", params, OpenAccountResult.class);
    }

    public ResponseParams<SettleResult> settle(SettleParams params) throws PayException {
        return call("settle", params, SettleResult.class);
    }

    public ResponseParams<RefundResult> refund(RefundParams params) throws PayException {
        return call("refund", params, RefundResult.class);
    }

    public ResponseParams<MedicalSettleResult> medicalSettle(MedicalSettleParams params) throws PayException {
        return call("medicalSettle", params, MedicalSettleResult.class);
    }

    public ResponseParams<MedicalSettleQueryResult> medicalSettleQuery(MedicalSettleQueryParams params) throws PayException {
        return call("medicalSettleQuery", params, MedicalSettleQueryResult.class);
    }

    public ResponseParams<SendSmsResult> sendSms(SendSmsParams params) throws PayException {
        return call("sendSms", params, SendSmsResult.class);
    }

    public ResponseParams<QueryWaitPayResult> queryWaitPay(QueryWaitPayParams params) throws PayException {
        return call("queryWaitPay", params, QueryWaitPayResult.class);
    }

    public ResponseParams<QueryWaitVoucherResult> queryWaitVoucher(QueryWaitVoucherParams params) throws PayException {
        return call("queryWaitVoucher", params, QueryWaitVoucherResult.class);
    }

    public ResponseParams<QueryHeaSysAccountResult> queryHeaSysAccount(QueryHeaSysAccountParams params) throws PayException {
        return call("queryHeaSysAccount", params, QueryHeaSysAccountResult.class);
    }

    public ResponseParams<QueryGuarderResult> queryGuarder(QueryGuarderParam params) throws PayException {
        return call("queryGuarder", params, QueryGuarderResult.class);
    }

    public ResponseParams<TestCallResult> testCall(TestCallParams params) throws PayException {
        return call("testCall", params, TestCallResult.class);
    }

    public ResponseParams<PrintMediRecordResult> printMediRecord(PrintMediRecordParams params) throws PayException {
        return call("printMediRecord", params, PrintMediRecordResult.class);
    }

    public ResponseParams<MmpPushResult> mmpMsgPush(JSONObject params) throws PayException {
        return call("mmpMsgPush", params, MmpPushResult.class);
    }

    public ResponseParams<PrintMediRecordResult> printMedicalRecord(PrintMediRecordParams params) throws PayException {
        return call("printMedicalRecord", params, PrintMediRecordResult.class);
    }

    public ResponseParams<JSONObject> queryBindCard(JSONObject params) throws PayException {
        return call("queryBindCard", params, JSONObject.class);
    }

    public ResponseParams<MMPayResult> mmpay(MMPayParam params) throws PayException {
        return call("mmpay", params, MMPayResult.class);
    }

    public ResponseParams<RechargeCloseResult> rechargeClose(RechargeCloseParams params) throws PayException {
        return call("rechargeClose", params, RechargeCloseResult.class);
    }

    private <T> ResponseParams<T> call(String method, Object params, Class<T> resultClass)
            throws PayException {
        JSONObject request = new JSONObject();
        request.put("appId", appId);
        request.put("method", METHOD_PREFIX + method);
        request.put("timestamp", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        request.put("encryptType", encryptType);
        request.put("signType", signType);
        request.put("param", encrypt(JSON.toJSONString(params), encryptType, appSecret));
        request.put("sign", sign(request, signType, appSecret));

        JSONObject response = JSON.parseObject(post(request.toJSONString()));
        if (response == null) {
            throw new PayException("NET_ERROR", "empty response");
        }
        String sign = response.getString("sign");
        if (sign == null || !sign.equals(sign(response, signType, appSecret))) {
            throw new PayException("SIGN_ERROR", "response sign mismatch");
        }
        ResponseParams<T> result = new ResponseParams<T>();
        result.setRespCode(response.getString("respCode"));
        result.setRespMsg(response.getString("respMsg"));
        String param = response.getString("param");
        if (result.isSuccess() && param != null && !param.isEmpty()) {
            result.setParam(JSON.parseObject(decrypt(param, encryptType, appSecret), resultClass));
        }
        return result;
    }

    private String post(String body) throws PayException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serviceUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new PayException("NET_ERROR", "HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new PayException("NET_ERROR", e.toString(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 除 sign 外的字段按名排序，k=v 以 & 连接，末尾加 &key=secret 后取摘要。
     */
    public static String sign(JSONObject message, String signType, String secret) throws PayException {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(message).entrySet()) {
            if ("sign".equals(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("key=").append(secret);
        String algorithm;
        if (SIGN_MD5.equalsIgnoreCase(signType)) {
            algorithm = "MD5";
        } else if (SIGN_SHA256.equalsIgnoreCase(signType)) {
            algorithm = "SHA-256";
        } else {
            throw new PayException("SIGN_ERROR", "unsupported signType " + signType);
        }
        return hex(digest(algorithm, text.toString().getBytes(StandardCharsets.UTF_8)));
    }

    public static String encrypt(String plain, String encryptType, String secret) throws PayException {
        if (ENCRYPT_PLAIN.equalsIgnoreCase(encryptType)) {
            return plain;
        }
        return Base64.getEncoder().encodeToString(
                aes(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8), encryptType, secret));
    }

    public static String decrypt(String data, String encryptType, String secret) throws PayException {
        if (ENCRYPT_PLAIN.equalsIgnoreCase(encryptType)) {
            return data;
        }
        try {
            return new String(aes(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(data), encryptType, secret),
                    StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new PayException("DECRYPT_ERROR", e.toString(), e);
        }
    }

    private static byte[] aes(int mode, byte[] data, String encryptType, String secret) throws PayException {
        if (!ENCRYPT_AES.equalsIgnoreCase(encryptType)) {
            throw new PayException("ENCRYPT_ERROR", "unsupported encryptType " + encryptType);
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(digest("MD5", secret.getBytes(StandardCharsets.UTF_8)), "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new PayException("ENCRYPT_ERROR", e.toString(), e);
        }
    }

    private static byte[] digest(String algorithm, byte[] data) throws PayException {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (GeneralSecurityException e) {
            throw new PayException("SIGN_ERROR", e.toString(), e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
