/*
 * Exposes payment operations of a remote service as one typed method per call, each handing its
 * argument straight to a HisOnepayService and returning that service's ResponseParams unchanged.
 * The constructor builds the service from the same credential and algorithm strings it stores, so
 * the service is ready before any operation is called. The stored strings are read only by the
 * getters, and no setter exists, so a client's configuration is fixed once constructed. Nothing
 * here validates, copies or catches anything, so nulls, bad input and service exceptions reach the
 * caller as the service produces them.
 */
package com.fenbetor.onepay.sdk;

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
import com.fenbetor.onepay.sdk.domain.ext.TradeQueryResult;
import com.fenbetor.onepay.sdk.exception.PayException;
import com.fenbetor.onepay.sdk.service.HisOnepayService;

/**
 * HIS HisOnepay接口客户端
 */
public class HisOnepayClient {

    /**
     * Kept only so getAppId can return it; the service receives its own copy of the argument at
     * construction and does not read this field.
     */
    private String appId;

    /**
     * Returned unchanged by getAppSecret; the same string is handed to the service, which does its
     * own work with it.
     */
    private String appSecret;

    /**
     * Read only by getEncryptType; changing encryption means building a new client, since no
     * setter exists.
     */
    private String encryptType;

    /**
     * Read only by getSignType; like the other settings it is fixed after construction.
     */
    private String signType;

    /**
     * Assigned once in either constructor and never replaced, so every operation on this client
     * shares one service instance and whatever state that service keeps.
     */
    private HisOnepayService mainService;

    /**
     * Without a URL argument, choosing the endpoint is left entirely to the four-argument
     * HisOnepayService constructor; no argument is checked here, so nulls pass straight through.
     */
    public HisOnepayClient(String appId, String appSecret, String encryptType,
                           String signType) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.encryptType = encryptType;
        this.signType = signType;

        // Built after the fields are set, from the same arguments, so the getters and the service
        // always agree on the values.
        mainService = new HisOnepayService(appId, appSecret, encryptType,
                signType);
    }

    /**
     * The URL goes only to the service and is not kept on the client, so no getter can report
     * which endpoint is in use.
     */
    public HisOnepayClient(String serviceUrl, String appId, String appSecret,
                           String encryptType, String signType) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.encryptType = encryptType;
        this.signType = signType;

        mainService = new HisOnepayService(serviceUrl, appId, appSecret,
                encryptType, signType);
    }

    /**
     * This method and the following ones up to confirmRefund declare plain Exception, so callers
     * must catch Exception rather than only PayException.
     */
    public ResponseParams<AccountQueryResult> accountInfo(AccountQueryParams params)
            throws Exception {
        return mainService.accountInfo(params);
    }

    public ResponseParams<GetPutFileInfoResult> getPutFileInfo(GetPutFileInfoParams params)
            throws Exception {
        return mainService.getPutFileInfo(params);
    }

    public ResponseParams<CardCheckResult> cardCheck(CardCheckParams params)
            throws Exception {
        return mainService.cardCheck(params);
    }

    public ResponseParams<GetPutFileFeeResult> getPutFileFee(GetPutFileFeeParams params)
            throws Exception {
        return mainService.getPutFileFee(params);
    }

    public ResponseParams<ConsumeCancelResult> consumeCancel(ConsumeCancelParams params)
            throws Exception {
        return mainService.consumeCancel(params);
    }

    public ResponseParams<ConsumeResult> consume(ConsumeParams params)
            throws Exception {
        return mainService.consume(params);
    }

    public ResponseParams<RechargeConsumeCancelResult> rechargeConsumeCancel(
            RechargeConsumeCancelParams params) throws Exception {
        return mainService.rechargeConsumeCancel(params);
    }

    /**
     * Shares its shape with consume but reaches a separate service method, so the recharge and
     * plain variants are not interchangeable.
     */
    public ResponseParams<RechargeConsumeResult> rechargeConsume(
            RechargeConsumeParams params) throws Exception {
        return mainService.rechargeConsume(params);
    }

    public ResponseParams<QueryBalanceResult> queryBalance(QueryBalanceParams params)
            throws Exception {
        return mainService.queryBalance(params);
    }

    public ResponseParams<RechargeResult> recharge(RechargeParams params)
            throws Exception {
        return mainService.recharge(params);
    }

    public ResponseParams<TradeQueryResult> tradeQuery(TradeQueryParams params)
            throws Exception {
        return mainService.tradeQuery(params);
    }

    public ResponseParams<QueryDetailResult> queryDetail(QueryDetailParams params)
            throws Exception {
        return mainService.queryDetail(params);
    }

    public ResponseParams<RefundConfirmResult> confirmRefund(RefundConfirmParams params)
            throws Exception {
        return mainService.confirmRefund(params);
    }

    /**
     * From here to the end every operation declares only PayException, unlike the earlier group.
     */
    public ResponseParams<PrepareRefundResult> prepareRefund(PrepareRefundParams params)
            throws PayException {
        return mainService.prepareRefund(params);
    }

    public ResponseParams<RegisterTermResult> registerTerm(RegisterTermParams params)
            throws PayException {
        return mainService.registerTerm(params);
    }

    /**
     * Takes the same parameter and result types as payMedicalDeposit but calls a different service
     * method, so picking the wrong one compiles yet sends a different request.
     */
    public ResponseParams<PayForegiftResult> payForegift(PayForegiftParams params)
            throws PayException {
        return mainService.payForegift(params);
    }

    /**
     * Reuses PayForegiftParams and PayForegiftResult; only the service method called differs from
     * payForegift.
     */
    public ResponseParams<PayForegiftResult> payMedicalDeposit(PayForegiftParams params)
            throws PayException {
        return mainService.payMedicalDeposit(params);
    }

    public ResponseParams<OpenAccountResult> openAccount(OpenAccountParams params)
            throws PayException {
        return mainService.openAccount(params);
    }

    public ResponseParams<SettleResult> settle(SettleParams params)
            throws PayException {
        return mainService.settle(params);
    }

    public ResponseParams<RefundResult> refund(RefundParams params)
            throws PayException {
        return mainService.refund(params);
    }

    public ResponseParams<MedicalSettleResult> medicalSettle(MedicalSettleParams params)
            throws PayException {
        return mainService.medicalSettle(params);
    }

    public ResponseParams<MedicalSettleQueryResult> medicalSettleQuery(MedicalSettleQueryParams params)
            throws PayException {
        return mainService.medicalSettleQuery(params);
    }

    public ResponseParams<SendSmsResult> sendSms(SendSmsParams params)
            throws PayException {
        return mainService.sendSms(params);
    }

    public ResponseParams<QueryWaitPayResult> queryWaitPay(QueryWaitPayParams params)
            throws PayException {
        return mainService.queryWaitPay(params);
    }

    public ResponseParams<QueryWaitVoucherResult> queryWaitVoucher(QueryWaitVoucherParams params)
            throws PayException {
        return mainService.queryWaitVoucher(params);
    }

    public ResponseParams<QueryHeaSysAccountResult> queryHeaSysAccount(QueryHeaSysAccountParams params)
            throws PayException {
        return mainService.queryHeaSysAccount(params);
    }

    public ResponseParams<QueryGuarderResult> queryGuarder(QueryGuarderParam params)
            throws PayException {
        return mainService.queryGuarder(params);
    }

    public ResponseParams<TestCallResult> testCall(TestCallParams params)
            throws PayException {
        return mainService.testCall(params);
    }

    /**
     * Same types as printMedicalRecord below, yet each calls its own service method; the two are
     * not aliases of each other.
     */
    public ResponseParams<PrintMediRecordResult> printMediRecord(PrintMediRecordParams params)
            throws PayException {
        return mainService.printMediRecord(params);
    }

    /**
     * Takes an untyped JSONObject rather than a params class, so the caller must supply every
     * field by key; it is passed on as given.
     */
    public ResponseParams<MmpPushResult> mmpMsgPush(JSONObject jsonObject)
            throws PayException {
        return mainService.mmpMsgPush(jsonObject);
    }

    public ResponseParams<PrintMediRecordResult> printMedicalRecord(PrintMediRecordParams params)
            throws PayException {
        return mainService.printMedicalRecord(params);
    }

    /**
     * Both request and response body are raw JSONObject, so callers read results by key with no
     * compile-time checking of field names.
     */
    public ResponseParams<JSONObject> queryBindCard(JSONObject jsonObject)
            throws PayException {
        return mainService.queryBindCard(jsonObject);
    }

    public ResponseParams<MMPayResult> mmpay(MMPayParam params)
            throws PayException {
        return mainService.mmpay(params);
    }

    public ResponseParams<RechargeCloseResult> rechargeClose(RechargeCloseParams params)
            throws PayException {
        return mainService.rechargeClose(params);
    }


    /**
     * Returns the constructor argument as stored; there is no getter for the service URL.
     */
    public String getAppId() {
        return appId;
    }


    /**
     * Hands back the secret exactly as given to the constructor.
     */
    public String getAppSecret() {
        return appSecret;
    }


    public String getEncryptType() {
        return encryptType;
    }


    public String getSignType() {
        return signType;
    }


}
