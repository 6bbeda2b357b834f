package onepayserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenbetor.onepay.sdk.exception.PayException;
import com.fenbetor.onepay.sdk.service.HisOnepayService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the HIS onepay payment server, on 127.0.0.1. It checks the app's sign, decrypts the
 * param, and answers from the accounts and trades it keeps in memory. Recharges and mobile
 * payments stay unpaid (payStatus "0", balance unchanged) until a test calls setPaid; methods it
 * does not keep state for answer 999999.
 */
public class OnepayServer {
    public static final String PATH = "/onepay/gateway";

    private final HttpServer server;
    private final Map<String, String> secrets = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Trade> trades = new HashMap<>();
    private int serial;

    static class Account {
        String hisCustId;
        String cardNo;
        String userName;
        String idNo;
        BigDecimal balance = BigDecimal.ZERO;
    }

    static class Trade {
        String callSn;
        String type;
        String cardNo;
        String outTradeNo;
        BigDecimal amount;
        BigDecimal refunded = BigDecimal.ZERO;
        String tradeStatus = "1";
        String payStatus;
    }

    public OnepayServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public synchronized void addApp(String appId, String appSecret) {
        secrets.put(appId, appSecret);
    }

    /**
     * Marks a recharge or mobile payment paid; a recharge then reaches the card's balance.
     */
    public synchronized void setPaid(String callSn) {
        Trade trade = trades.get(callSn);
        if (trade != null && "0".equals(trade.payStatus)) {
            trade.payStatus = "1";
            if ("RECHARGE".equals(trade.type)) {
                accounts.get(trade.cardNo).balance = accounts.get(trade.cardNo).balance.add(trade.amount);
            }
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        JSONObject request = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        JSONObject response = new JSONObject();
        String secret;
        synchronized (this) {
            secret = secrets.get(request.getString("appId"));
        }
        String encryptType = request.getString("encryptType");
        String signType = request.getString("signType");
        try {
            if (secret == null) {
                response.put("respCode", "100002");
                response.put("respMsg", "unknown appId");
            } else if (!HisOnepayService.sign(request, signType, secret).equals(request.getString("sign"))) {
                response.put("respCode", "100003");
                response.put("respMsg", "sign error");
            } else {
                JSONObject param = JSON.parseObject(HisOnepayService.decrypt(request.getString("param"), encryptType, secret));
                String method = request.getString("method").substring(HisOnepayService.METHOD_PREFIX.length());
                JSONObject result;
                synchronized (this) {
                    result = answer(method, param == null ? new JSONObject() : param, response);
                }
                if (result != null) {
                    response.put("respCode", "000000");
                    response.put("respMsg", "success");
                    response.put("param", HisOnepayService.encrypt(result.toJSONString(), encryptType, secret));
                }
            }
            if (secret != null) {
                response.put("sign", HisOnepayService.sign(response, signType, secret));
            }
        } catch (PayException e) {
            response.put("respCode", "100004");
            response.put("respMsg", e.getMessage());
        }
        byte[] out = response.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The result param, or null with respCode and respMsg put into the response.
     */
    private JSONObject answer(String method, JSONObject p, JSONObject response) {
        JSONObject r = new JSONObject();
        Account account = accounts.get(p.getString("cardNo"));
        switch (method) {
            case "testCall":
                r.put("message", p.getString("message"));
                break;
            case "openAccount":
                if (account != null) {
                    return fail(response, "200001", "card already has an account");
                }
                account = new Account();
                account.cardNo = p.getString("cardNo");
                account.userName = p.getString("userName");
                account.idNo = p.getString("idNo");
                account.hisCustId = "C" + (accounts.size() + 1);
                accounts.put(account.cardNo, account);
                r.put("hisCustId", account.hisCustId);
                r.put("cardNo", account.cardNo);
                r.put("balance", money(account.balance));
                break;
            case "accountInfo":
            case "queryHeaSysAccount":
            case "queryBalance":
                if (account == null) {
                    return fail(response, "200002", "no account for card");
                }
                r.put("hisCustId", account.hisCustId);
                r.put("cardNo", account.cardNo);
                r.put("userName", account.userName);
                r.put("idNo", account.idNo);
                r.put("accountType", p.getString("accountType"));
                r.put("balance", money(account.balance));
                break;
            case "cardCheck":
                r.put("checkResult", account != null && account.userName != null
                        && account.userName.equals(p.getString("userName")) ? "1" : "0");
                if (account != null) {
                    r.put("hisCustId", account.hisCustId);
                }
                break;
            case "recharge":
            case "mmpay": {
                if (account == null) {
                    return fail(response, "200002", "no account for card");
                }
                Trade trade = trade("recharge".equals(method) ? "RECHARGE" : "MMPAY", p,
                        "recharge".equals(method) ? p.getString("outChargeNo") : p.getString("outTradeNo"));
                trade.payStatus = "0";
                r.put("callSn", trade.callSn);
                r.put("amount", money(trade.amount));
                r.put("payStatus", trade.payStatus);
                r.put("balance", money(account.balance));
                r.put("outChargeNo", trade.outTradeNo);
                r.put("outTradeNo", trade.outTradeNo);
                if ("mmpay".equals(method)) {
                    r.put("payUrl", url() + "/pay/" + trade.callSn);
                }
                break;
            }
            case "consume": {
                if (account == null) {
                    return fail(response, "200002", "no account for card");
                }
                BigDecimal amount = new BigDecimal(p.getString("amount"));
                if (account.balance.compareTo(amount) < 0) {
                    return fail(response, "200003", "balance not enough");
                }
                Trade trade = trade("CONSUME", p, p.getString("outTradeNo"));
                trade.payStatus = "1";
                account.balance = account.balance.subtract(amount);
                r.put("callSn", trade.callSn);
                r.put("outTradeNo", trade.outTradeNo);
                r.put("amount", money(amount));
                r.put("balance", money(account.balance));
                break;
            }
            case "consumeCancel":
            case "refund": {
                Trade trade = trades.get(p.getString("oriCallSn"));
                if (trade == null || !"CONSUME".equals(trade.type) || !"1".equals(trade.tradeStatus)) {
                    return fail(response, "200004", "no such consume trade");
                }
                BigDecimal amount = "refund".equals(method) ? new BigDecimal(p.getString("refundAmount"))
                        : trade.amount.subtract(trade.refunded);
                if (trade.refunded.add(amount).compareTo(trade.amount) > 0) {
                    return fail(response, "200005", "refund exceeds trade amount");
                }
                trade.refunded = trade.refunded.add(amount);
                if ("consumeCancel".equals(method)) {
                    trade.tradeStatus = "2";
                }
                Account owner = accounts.get(trade.cardNo);
                owner.balance = owner.balance.add(amount);
                Trade back = trade("consumeCancel".equals(method) ? "CANCEL" : "REFUND", p, null);
                back.cardNo = trade.cardNo;
                back.amount = amount;
                r.put("callSn", back.callSn);
                r.put("oriCallSn", trade.callSn);
                r.put("amount", money(amount));
                r.put("refundAmount", money(amount));
                r.put("balance", money(owner.balance));
                break;
            }
            case "tradeQuery": {
                Trade trade = trades.get(p.getString("callSn"));
                if (trade == null) {
                    for (Trade t : trades.values()) {
                        if (t.outTradeNo != null && t.outTradeNo.equals(p.getString("outTradeNo"))) {
                            trade = t;
                        }
                    }
                }
                if (trade == null) {
                    return fail(response, "200004", "no such trade");
                }
                r.put("callSn", trade.callSn);
                r.put("tradeType", trade.type);
                r.put("cardNo", trade.cardNo);
                r.put("outTradeNo", trade.outTradeNo);
                r.put("amount", money(trade.amount));
                r.put("tradeStatus", trade.tradeStatus);
                r.put("payStatus", trade.payStatus);
                break;
            }
            default:
                return fail(response, "999999", "method not kept by the stand-in: " + method);
        }
        if (!r.containsKey("callSn")) {
            r.put("callSn", String.valueOf(++serial));
        }
        r.put("traceTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        return r;
    }

    private Trade trade(String type, JSONObject p, String outTradeNo) {
        Trade trade = new Trade();
        trade.callSn = String.valueOf(++serial);
        trade.type = type;
        trade.cardNo = p.getString("cardNo");
        trade.outTradeNo = outTradeNo;
        trade.amount = p.getString("amount") == null ? BigDecimal.ZERO : new BigDecimal(p.getString("amount"));
        trades.put(trade.callSn, trade);
        return trade;
    }

    private static JSONObject fail(JSONObject response, String code, String msg) {
        response.put("respCode", code);
        response.put("respMsg", msg);
        return null;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
