/*
 * Takes JSON messages from a BridgeWebView, parses each into a JsBridgeBaseEntity, and branches on
 * its method name. The branches log the user out, open native screens, start payments, post
 * EventBus messages or launch a WeChat mini program. Method names that match no branch are
 * ignored. Most branches act on ActivityUtils' top activity. Payments instead use the activity
 * held in the constructor and report results back to the same web view, through callHandler or
 * loadUrl. The CallBackFunction is never invoked, so the page gets no direct reply to its message.
 */
package com.taltalio.healthxicheng.utils.js;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.drabetor.mylibrary.http.ApiPaths;
import com.sherlockshi.toast.ToastHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.app.event.Message2;
import com.taltalio.healthxicheng.mvp.model.entity.BaseJsEntity;
import com.taltalio.healthxicheng.mvp.model.entity.ChatEntity;
import com.taltalio.healthxicheng.mvp.model.entity.JsBridgeBaseEntity;
import com.taltalio.healthxicheng.mvp.model.entity.PrescriptionPayEntity;
import com.taltalio.healthxicheng.mvp.ui.activity.CheckoutActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.LoginActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.netHospital.DoctorActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.netHospital.WaittingActivity;
import com.taltalio.inquiry.activity.OrderDetailActivity;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.paysdk.result.PayResuleListener;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.utils.TaltaLioTask;

import com.drabetor.mylibrary.e.Logger2;
import com.drabetor.mylibrary.d.RuntimeConfig;
import app.cache.GsonUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class XiChengBridgeHandler implements BridgeHandler {

    /**
     * Held weakly so the handler does not keep the activity alive; only handleH5Pay reads it, and
     * it skips payment once the activity is gone.
     */
    private WeakReference<FragmentActivity> mRefActivity;  // 避免内存泄漏
    /**
     * Kept strongly because payment results are pushed back into this web view after the pay SDK
     * returns.
     */
    private BridgeWebView mBridgeWebView;

    public XiChengBridgeHandler(FragmentActivity target, BridgeWebView bridgeWebView) {
        mRefActivity = new WeakReference<>(target);
        mBridgeWebView = bridgeWebView;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // The raw payload is logged only when RuntimeConfig.enabled is set.
        if (RuntimeConfig.enabled) {
            Logger2.logVerbose("JsBridge123", data);
        }

        JsBridgeBaseEntity jsBridgeBaseEntity = GsonUtils.fromJson(data, JsBridgeBaseEntity.class);

        // When parsing yields null, the message is dropped without any reply.
        if (jsBridgeBaseEntity == null) return;

        // "logout" and "loginout" are both accepted and take the same path.
        if (isCurrentMethod(jsBridgeBaseEntity, "logout") || isCurrentMethod(jsBridgeBaseEntity, "loginout")) {
            UserSession.getInstance().clear();
            ArmsUtils.startActivity(LoginActivity.class);
            ActivityUtils.getTopActivity().finish();
        } else if (isCurrentMethod(jsBridgeBaseEntity, "closeWebView")) {
            ActivityUtils.getTopActivity().finish();
        } else if (isCurrentMethod(jsBridgeBaseEntity, "login")) {
            UserSession.getInstance().clear();
            // Request code 1001 sends the login result to the top activity's onActivityResult.
            ActivityUtils.getTopActivity().startActivityForResult(LoginActivity.getIntent(ActivityUtils.getTopActivity(), "1"), 1001);
        } else if (isCurrentMethod(jsBridgeBaseEntity, "gotoPrescriptionPay")) { // 处方购药
            // Writing the generic param back to JSON and parsing it again turns it into a typed
            // PrescriptionPayEntity.
            String s = GsonUtils.toJson3(jsBridgeBaseEntity.getParam());
            PrescriptionPayEntity prescriptionPayEntity = GsonUtils.fromJson(s, PrescriptionPayEntity.class);
            Intent intent = CheckoutActivity.newIntent(ActivityUtils.getTopActivity(), prescriptionPayEntity);
            // Request code 1002 routes the checkout result back to the top activity.
            ActivityUtils.getTopActivity().startActivityForResult(intent, 1002);
        } else if (isCurrentMethod(jsBridgeBaseEntity, "openInquiry")) {
            // 打开问诊页
            String paramStr = GsonUtils.toJson3(jsBridgeBaseEntity.getParam());
            PatientTask.getInstance().openInquiry(ActivityUtils.getTopActivity(), paramStr);
        } else if (isCurrentMethod(jsBridgeBaseEntity, "videoConsult")) { // 视频咨询
            ArmsUtils.startActivity(WaittingActivity.class);
        } else if (isCurrentMethod(jsBridgeBaseEntity, "doctorManage")) {
            ArmsUtils.startActivity(DoctorActivity.class);
        } else if (isCurrentMethod(jsBridgeBaseEntity, "gotoHomePage")) {// 回到首页
            // Goes to the home screen by its ARouter path, not by its class.
            ARouter.getInstance().build("/xcehc/MainActivity").navigation();
        } else if (isCurrentMethod(jsBridgeBaseEntity, "getLocationInfo")) {
            // 只打开，不传递参数
            EventBusManager.getInstance().post(Message2.create("getLocationInfo"));
        } else if (isCurrentMethod(jsBridgeBaseEntity, "gotoChatPage")) { // 聊天界面
            String s = GsonUtils.toJson3(jsBridgeBaseEntity.getParam());
            ChatEntity o = GsonUtils.fromJson(s, ChatEntity.class);
            // This branch takes the top activity from AppManager, not from ActivityUtils, and
            // passes only the order id read from the param.
            PatientTask.getInstance().startTeamChat(AppManager.getAppManager().getTopActivity(), "", o.getOrderId());
        } else if (isCurrentMethod(jsBridgeBaseEntity, "gotoAppointmentPay")) { // 预约挂号支付
            // The boolean picks how success is reported: false loads the appointment success page,
            // and true calls back into the page's JavaScript.
            handleH5Pay(jsBridgeBaseEntity, false);
        } else if (isCurrentMethod(jsBridgeBaseEntity, "gotoNursePay")) { // 护士上门支付
            handleH5Pay(jsBridgeBaseEntity, true);
        } else if (isCurrentMethod(jsBridgeBaseEntity, "setNavigationBar")) {
            // Only the param is forwarded; the subscriber that owns the navigation bar applies it.
            EventBusManager.getInstance().post(Message2.createWithData("setNavigationBar", jsBridgeBaseEntity.getParam()));
        } else if (isCurrentMethod(jsBridgeBaseEntity, "appUploadPic")) {
            // The whole entity is posted, so the subscriber also gets the method name along with
            // the param.
            EventBusManager.getInstance().post(Message2.createWithData("appUploadPic", jsBridgeBaseEntity));
        } else if (isCurrentMethod(jsBridgeBaseEntity, "gotoConsultOrderDetail")) { // 问诊订单详情
            // If orderId is missing, getString throws JSONException; it is only printed, and no
            // screen opens.
            JSONObject param = new JSONObject(jsBridgeBaseEntity.getParam());
            try {
                String orderId = param.getString("orderId");
                Intent orderDetailIntent = OrderDetailActivity.getIntent(ActivityUtils.getTopActivity(), orderId);
                ActivityUtils.getTopActivity().startActivity(orderDetailIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (isCurrentMethod(jsBridgeBaseEntity, "gotoWeChatMiniProgram")) { // 跳转到小程序
            JSONObject param = new JSONObject(jsBridgeBaseEntity.getParam());

            try {
                String username = param.getString("username");
                String path = param.getString("path");
                // The path is URL-decoded only when it is non-empty, so "pages%2Findex" becomes
                // "pages/index".
                if (!StringUtils2.isEmpty(path)) {
                    path = URLDecoder.decode(path, "utf-8");
                }
                // A WeChat API instance is created for each request, with the top activity as its
                // context.
                IWXAPI api = WXAPIFactory.createWXAPI(ActivityUtils.getTopActivity(), "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = username;
                req.path = path;            //拉起小程序页面的可带参路径
                // Always opens the release build of the mini program.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }

    private boolean isCurrentMethod(JsBridgeBaseEntity jsBridgeBaseEntity, String method) {
        // Exact, case-sensitive comparison, so "Logout" would match no branch.
        return jsBridgeBaseEntity != null && jsBridgeBaseEntity.getMethod().equals(method);
    }

    private void handleH5Pay(final JsBridgeBaseEntity jsBridgeBaseEntity, final boolean isNursePay) {
        Activity appCompatActivity = mRefActivity.get();
        // If the activity is gone or finishing, the payment request is dropped without any
        // message.
        if (appCompatActivity != null && !appCompatActivity.isFinishing()) {
            String order = JSON.toJSONString(jsBridgeBaseEntity.getParam());
            // An empty serialized order shows an "invalid order" toast and stops before the pay
            // SDK is called.
            if (TextUtils.isEmpty(order)) {
                ToastHelper.show("无效订单");
                return;
            }
            TaltaLioTask.getInstance().payByChannel(appCompatActivity, order, new PayResuleListener() {
                @Override
                public void payResp(RespBean resp) {
                    // A null response shows the "payment result unknown" toast.
                    if (resp == null) {
                        ToastHelper.show("支付结果未知");
                    } else {
                        if (resp.isSuccess()) {
                            if (isNursePay) {
                                BaseJsEntity baseJsEntity = new BaseJsEntity();
                                baseJsEntity.setMethod("gotoNursePayResult");
                                // Nurse payments tell the page by calling its "YHAPPCallHandler"
                                // with {"method":"gotoNursePayResult"} and no response callback.
                                mBridgeWebView.callHandler("YHAPPCallHandler", JSON.toJSONString(baseJsEntity) , null);
                            } else {
                                handleAppPayCallback(resp.getErrCode() + "", jsBridgeBaseEntity);
                            }
                        } else {
                            // A failure shows the SDK's message, or the "unknown result" text when
                            // that message is empty.
                            ToastHelper.show(TextUtils.isEmpty(resp.getMessage()) ? "支付结果未知" : resp.getMessage());
                        }
                    }

                }
            });
        }

    }


    /**
     * Builds the appointment success URL from three param fields and loads it into the bridge web
     * view, after showing a "payment succeeded" toast. The value read as interfaceType goes into
     * the interfaceType query slot. For example, merchId M1, appointId A2 and interfaceType 3 give
     * /appoint/appointPaySuccess?merchId=M1&appointId=A2&interfaceType=3, which ApiPaths.toWebUrl
     * then resolves.
     */
    public void handleAppPayCallback(String errorCode, JsBridgeBaseEntity jsBridgeBaseEntity) {
        if (mBridgeWebView != null && jsBridgeBaseEntity != null) {
            String orderId = jsBridgeBaseEntity.getParam().getString("interfaceType");
            String merchId = jsBridgeBaseEntity.getParam().getString("merchId");
            String appointId = jsBridgeBaseEntity.getParam().getString("appointId");
            ToastUtils2.show("支付成功");
            mBridgeWebView.loadUrl(ApiPaths.toWebUrl(String.format("/appoint/appointPaySuccess?merchId=%s&appointId=%s&interfaceType=%s", merchId, appointId, orderId)));
        }

    }
}
