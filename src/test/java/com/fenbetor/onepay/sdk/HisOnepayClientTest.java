package com.fenbetor.onepay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenbetor.onepay.sdk.domain.ResponseParams;
import com.fenbetor.onepay.sdk.domain.ext.ConsumeParams;
import com.fenbetor.onepay.sdk.domain.ext.ConsumeResult;
import com.fenbetor.onepay.sdk.domain.ext.MMPayParam;
import com.fenbetor.onepay.sdk.domain.ext.MMPayResult;
import com.fenbetor.onepay.sdk.domain.ext.OpenAccountParams;
import com.fenbetor.onepay.sdk.domain.ext.QueryBalanceParams;
import com.fenbetor.onepay.sdk.domain.ext.RechargeParams;
import com.fenbetor.onepay.sdk.domain.ext.RechargeResult;
import com.fenbetor.onepay.sdk.domain.ext.RefundParams;
import com.fenbetor.onepay.sdk.domain.ext.TestCallParams;
import com.fenbetor.onepay.sdk.domain.ext.TradeQueryParams;
import com.fenbetor.onepay.sdk.exception.PayException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import onepayserver.OnepayServer;

public class HisOnepayClientTest {
    private OnepayServer server;

    @Before
    public void start() throws Exception {
        server = new OnepayServer();
        server.addApp("app1", "secret1");
    }

    @After
    public void stop() {
        server.stop();
    }

    private String balance(HisOnepayClient client) throws Exception {
        QueryBalanceParams query = new QueryBalanceParams();
        query.setCardNo("6200001");
        return client.queryBalance(query).getParam().getBalance();
    }

    @Test
    public void rechargesConsumesAndRefundsOnACard() throws Exception {
        HisOnepayClient client = new HisOnepayClient(server.url(), "app1", "secret1", "AES", "MD5");
        OpenAccountParams open = new OpenAccountParams();
        open.setCardNo("6200001");
        open.setUserName("张三");
        assertEquals("C1", client.openAccount(open).getParam().getHisCustId());

        RechargeParams recharge = new RechargeParams();
        recharge.setCardNo("6200001");
        recharge.setAmount("100.00");
        recharge.setOutChargeNo("R1");
        RechargeResult charged = client.recharge(recharge).getParam();
        assertEquals("0.00", charged.getBalance());
        TradeQueryParams query = new TradeQueryParams();
        query.setCallSn(charged.getCallSn());
        assertEquals("0", client.tradeQuery(query).getParam().getPayStatus());

        server.setPaid(charged.getCallSn());
        assertEquals("1", client.tradeQuery(query).getParam().getPayStatus());
        assertEquals("100.00", balance(client));

        ConsumeParams consume = new ConsumeParams();
        consume.setCardNo("6200001");
        consume.setAmount("30.50");
        consume.setOutTradeNo("T1");
        ConsumeResult consumed = client.consume(consume).getParam();
        assertEquals("69.50", consumed.getBalance());

        consume.setAmount("80");
        ResponseParams<ConsumeResult> refused = client.consume(consume);
        assertFalse(refused.isSuccess());
        assertNull(refused.getParam());

        RefundParams refund = new RefundParams();
        refund.setOriCallSn(consumed.getCallSn());
        refund.setRefundAmount("10.50");
        assertEquals("80.00", client.refund(refund).getParam().getBalance());
        refund.setRefundAmount("20.01");
        assertFalse(client.refund(refund).isSuccess());
    }

    @Test
    public void mobilePaymentStaysUnpaidAndPlainMessagesWork() throws Exception {
        HisOnepayClient client = new HisOnepayClient(server.url(), "app1", "secret1", "PLAIN", "SHA256");
        OpenAccountParams open = new OpenAccountParams();
        open.setCardNo("6200001");
        client.openAccount(open);
        MMPayParam pay = new MMPayParam();
        pay.setCardNo("6200001");
        pay.setAmount("12");
        pay.setOutTradeNo("M1");
        MMPayResult result = client.mmpay(pay).getParam();
        assertEquals("0", result.getPayStatus());
        assertTrue(result.getPayUrl().startsWith("http://127.0.0.1:"));
        TradeQueryParams query = new TradeQueryParams();
        query.setOutTradeNo("M1");
        assertEquals("0", client.tradeQuery(query).getParam().getPayStatus());
        assertEquals("0.00", balance(client));
    }

    @Test
    public void wrongSecretOrUnknownAppIsRefused() {
        for (HisOnepayClient client : new HisOnepayClient[]{
                new HisOnepayClient(server.url(), "app1", "other", "AES", "MD5"),
                new HisOnepayClient(server.url(), "app2", "secret1", "AES", "MD5")}) {
            try {
                client.testCall(new TestCallParams());
                fail("answer accepted");
            } catch (PayException e) {
                assertEquals("SIGN_ERROR", e.getCode());
            }
        }
    }
}
