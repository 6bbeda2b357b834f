package server;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import static server.HealthServer.m;

/**
 * Stand-in for the pay SDK's cashier gateway (com.taltalio.paysdk, not the real service), inside
 * the backend stand-in: {@code POST {base}/cashier/gateway}, body {appId, transType, version,
 * timestamp, encryptType, signType, param, sign}, where sign is the upper-case MD5 of the fields
 * sorted by name ({@code key=value&...&key=<app secret>}); a wrong sign is refused. It keeps the
 * charges and their channels: {@code sdk.cashier.info} gives a charge and its channels,
 * {@code sdk.cashier.payconfirm} the channel order that TaltaLioTask.payByChannel hands to the
 * channel's SDK. It also gives the prescription checkout's channel orders (payData). A charge is
 * paid only when a test calls markPaid. Each cashier channel's logo is served at
 * {@code GET /img/{channelId}.png}: a placeholder, a solid circle in the channel's colour.
 */
public class PayServices {
    public static final String PATH = "/cashier/gateway";
    public static final String APP_ID = "pay-standin-app";
    public static final String SECRET = "pay-standin-secret";

    /** The cashier's channels: channelId → name, pay SDK channel, version, logo colour. */
    static final String[][] CASHIER_CHANNELS = {
            {"QMF_ALI", "支付宝", "ALI_APP", "QMF.1.0", "1677FF"},
            {"ICBC_ALI", "工行支付宝", "ALI_APP", "ICBC.4.0", "C7000B"},
            {"UP_APP", "银联云闪付", "UP_APP", "", "00A29A"}};
    /** The prescription checkout's channels (CheckoutActivity and PayChannel): code → name. */
    static final String[][] CHECKOUT_CHANNELS = {
            {"ALI_QR", "支付宝扫码支付"}, {"ALI_APP", "支付宝"}, {"WX_APP", "微信支付"}, {"UP_APP", "银联云闪付"},
            {"WX_MIN_YH", "微信小程序支付"}, {"WX_MIN", "微信小程序"}, {"ALI_MIN", "支付宝小程序"}, {"ALI_WAP", "支付宝网页支付"},
            {"WX_WAP", "微信网页支付"}, {"UP_WAP", "银联网页支付"}, {"UP_WEB", "银联在线支付"}};

    final Map<String, Map<String, Object>> charges = new LinkedHashMap<>();
    private final HealthServer server;
    private long nextId = 5000;

    PayServices(HealthServer server) {
        this.server = server;
    }

    /** A charge a merchant posts to the cashier (unpaid, chargeStat "1"). Gives its chargeNo. */
    public synchronized String addCharge(String appName, String amount) {
        String chargeNo = "C" + (++nextId);
        charges.put(chargeNo, m("chargeNo", chargeNo, "chargeStat", "1", "chargeAmt", amount, "appName", appName));
        return chargeNo;
    }

    /** The channel reports the charge paid; only a test's own call does this. */
    public synchronized void markPaid(String chargeNo) {
        Map<String, Object> charge = charges.get(chargeNo);
        Services.require(charge != null, "订单不存在");
        charge.put("chargeStat", "0");
    }

    /** The prescription page's payType list. */
    List<Map<String, Object>> checkoutChannels() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] c : CHECKOUT_CHANNELS) out.add(m("channel", c[0], "channelName", c[1]));
        return out;
    }

    static boolean isCheckoutChannel(String channel) {
        for (String[] c : CHECKOUT_CHANNELS) if (c[0].equals(channel)) return true;
        return false;
    }

    /** GET /img/{channelId}.png: the channel's logo, a PNG of a solid circle in its colour; null for any other path. */
    Services.StoredFile logo(String path) {
        for (String[] c : CASHIER_CHANNELS) {
            if (!path.equals("/img/" + c[0] + ".png")) continue;
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(Integer.parseInt(c[4], 16)));
            g.fillOval(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return new Services.StoredFile(c[0], c[0] + ".png", png.toByteArray());
        }
        return null;
    }

    /** The gateway's answer {respCode, respMsg, param}. */
    synchronized Map<String, Object> gateway(HealthServer.Req req) {
        Object param = req.body.get("param");
        TreeMap<String, String> fields = new TreeMap<>();
        for (String k : new String[]{"appId", "encryptType", "signType", "timestamp", "transType", "version"}) fields.put(k, req.s(k));
        fields.put("param", new Gson().toJson(param));
        StringBuilder base = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) if (!e.getValue().isEmpty()) base.append(e.getKey()).append('=').append(e.getValue()).append('&');
        base.append("key=").append(APP_ID.equals(req.s("appId")) ? SECRET : "");
        if (!md5(base.toString()).equals(req.s("sign"))) return m("respCode", "100001", "respMsg", "签名错误");
        @SuppressWarnings("unchecked")
        Map<String, Object> p = param instanceof Map ? (Map<String, Object>) param : new LinkedHashMap<>();
        Map<String, Object> charge = charges.get(String.valueOf(p.get("chargeNo")));
        if (charge == null) return m("respCode", HealthServer.FAIL, "respMsg", "订单不存在");
        if ("sdk.cashier.info".equals(req.s("transType"))) {
            List<Map<String, Object>> channels = new ArrayList<>();
            for (String[] c : CASHIER_CHANNELS) channels.add(m("channelId", c[0], "channelName", c[1], "version", c[3], "channelImg", server.baseUrl() + "/img/" + c[0] + ".png"));
            return m("respCode", HealthServer.OK, "param", m("charge", charge, "channels", channels));
        }
        if (!"sdk.cashier.payconfirm".equals(req.s("transType"))) return m("respCode", HealthServer.FAIL, "respMsg", "未知交易: " + req.s("transType"));
        if (!"1".equals(charge.get("chargeStat"))) return m("respCode", HealthServer.FAIL, "respMsg", "订单已经支付");
        for (String[] c : CASHIER_CHANNELS) {
            if (c[0].equals(p.get("channelId"))) {
                return m("respCode", HealthServer.OK, "param", payData(c[2], c[3], (String) charge.get("chargeNo"), (String) charge.get("chargeAmt")));
            }
        }
        return m("respCode", HealthServer.FAIL, "respMsg", "不支持的支付方式");
    }

    /**
     * The channel order of a charge as PayBean reads it (channel, version, chargeNo, and what the
     * channel reads: qrcode, directUrl, or the credential for its SDK, which knows the charge as
     * ChinaUMS's merOrderId, UnionPay's tn or ICBC's msgId).
     */
    Map<String, Object> payData(String channel, String version, String chargeNo, String amount) {
        String page = server.baseUrl() + "/pay/qr?chargeNo=" + chargeNo;
        Map<String, Object> out = m("channel", channel, "version", version, "chargeNo", chargeNo);
        if ("ALI_QR".equals(channel)) {
            out.put("qrcode", page);
        } else if ("ALI_APP".equals(channel) && "ICBC.4.0".equals(version)) {
            out.put("credential", m("ALI_APP", m("appId", APP_ID, "msgId", chargeNo, "format", "json", "charset", "UTF-8",
                    "signType", "RSA2", "timestamp", Services.now(), "tranData", server.gson.toJson(m("order_id", chargeNo, "amount", amount)))));
        } else if ("ALI_APP".equals(channel)) {
            out.put("credential", m("ALI_APP", server.gson.toJson(m("merOrderId", chargeNo, "totalAmount", amount))));
        } else if ("WX_APP".equals(channel)) {
            out.put("credential", m("WX_APP", m("appid", "wx-standin", "partnerid", APP_ID, "prepayid", chargeNo, "package", "Sign=WXPay",
                    "nonceStr", chargeNo, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000))));
        } else if ("UP_APP".equals(channel)) {
            out.put("credential", m("UP_APP", chargeNo));
        } else if ("WX_MIN_YH".equals(channel)) {
            out.put("credential", m("appId", "wx-standin", "wxAccountId", "gh_standin", "wxPath", "pages/pay?param=", "param", m("chargeNo", chargeNo)));
        } else {
            out.put("directUrl", page);
        }
        return out;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
