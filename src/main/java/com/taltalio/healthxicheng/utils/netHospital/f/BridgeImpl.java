/*
 * Implements the bridge by forwarding calls to PatientTask and opening pages. In init it also
 * registers itself as PatientTask's inquiry listener, so the same object receives the module's
 * callbacks. init must run first: it sets application, which is passed on to PatientTask, Luban
 * and DoctorListActivity. Web pages open in ShareWebViewActivity in one of three ways: an Intent
 * started through ActivityUtils2.startActivity, ContentValues with url and title passed to
 * ActivityUtils2.startActivityFull, or an ARouter route carrying url and title extras. URLs are
 * built from AppSession's base URL or IHP base URL plus a fixed path, and several also carry the
 * PatientTask session id.
 */
package com.taltalio.healthxicheng.utils.netHospital.f;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.drabetor.mylibrary.net.config.AppSession;
import com.drabetor.mylibrary.http.ApiPaths;
import com.sherlockshi.toast.f_2;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.healthxicheng.mvp.ui.activity.ShareWebViewActivity;
import com.taltalio.healthxicheng.utils.netHospital.b.FileCallback;
import com.taltalio.healthxicheng.utils.netHospital.e.Bridge;
import com.taltalio.inquiry.activity.DoctorListActivity;
import com.taltalio.inquiry.bean.UserPatient;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.weight.GlideEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import app.cache.ActivityUtils2;
import com.lorvivan.ehui.utils.DensityUtil2;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class BridgeImpl implements Bridge, PatientTask.InquiryListener{

    /**
     * Set only by init and null until then; every method that passes it on depends on that call.
     */
    private Application application;
    /**
     * Created in init and created again on demand in loginWithUserInfo, so a login that arrives
     * before init can still parse its JSON.
     */
    private Gson gson;


    @Override
    public void logout3() {
        // Delegates entirely to PatientTask; nothing held by this object is cleared.
        PatientTask.getInstance().logout();
    }

    @Override
    public void init(Application application) {
        this.application = application;
        this.gson = new Gson();
        //监听互联网业务回调
        PatientTask.getInstance().setInquiryListener(this);
    }

    @Override
    public void onInquiryEnded() {
    }

    @Override
    public void onMessageRead() {
    }

    @Override
    public void onFlowCompleted(String flowId) {

    }

    @Override
    public void openOrderList() {
        // Passes the application context rather than an activity.
        PatientTask.getInstance().orderList(application);
    }

    @Override
    public void openTeamChat(String doctorImId, String orderId) {
        // doctorImId is lower-cased before it is passed on, so it must be non-null; for example,
        // "AbC9" is sent as "abc9".
        PatientTask.getInstance().startTeamChat(application, doctorImId.toLowerCase(), orderId);
    }

    @Override
    public void loginWithUserInfo(String userInfo) {
        // Null or empty JSON returns without logging in.
        if (TextUtils.isEmpty(userInfo)){
            return ;
        }
        if (gson == null){
            gson = new Gson();
        }
        // userInfo is parsed as a JSON UserPatient and passed to login with a null second
        // argument.
        UserPatient patient = gson.fromJson(userInfo, UserPatient.class);
        PatientTask.getInstance().login(patient, null);
    }

    @Override
    public void onSyncComplete() {
    }

    @Override
    public void onAppBackground() {

    }

    @Override
    public void onAppForeground() {

    }

    @Override
    public void onOrderCancelled(String orderId) {
    }

    @Override
    public void pickImages(Activity activity, int requestCode) {
        // Only JPEG and PNG are offered. The capture authority is the package name plus
        // ".medicareMain.fileprovider", so com.example.app becomes
        // com.example.app.medicareMain.fileprovider, and it has to match a FileProvider authority
        // the app declares. requestCode is handed to the final call of the chain.
        Matisse.from(activity)
                //只选择JPEG和PNG图片
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .e(true)
                .j(1)
                .c(true)
                //包名加.fileprovider
                .captureStrategy(new CaptureStrategy(true, activity.getPackageName() + ".medicareMain.fileprovider"))
                .g((int) DensityUtil2.dp2px(80F))
                .m(-1)
                .b(true)
                //缩放比例 0~1F
                .thumbnailScale(0.85f)
                //图片加载引擎
                .imageEngine(new GlideEngine())
                .f(requestCode);
    }

    /**
     * Luban.with receives application, so init must have run before this is called.
     */
    @Override
    public void compressImage(final FileCallback callback, String filePath) {
        // The predicate filters out empty paths and paths ending in ".gif" in any case. The
        // callback gets the compressed file through onSuccess; onError hands back the original
        // file instead.
        Luban.with(application).p(filePath).l(1000)
                .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // A null callback is allowed; the compressed file is then simply dropped.
                if (callback != null){
                    callback.accept(file);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null){
                    // filePath comes from the enclosing call; with a null callback the failure is
                    // dropped as well.
                    callback.accept(new File(filePath));
                }
            }
        }).m();

    }

    @Override
    public void openDoctorDetail(String doctorId, String deptCode) {
        PatientTask.getInstance().doctorDetail(application, doctorId, deptCode);
    }

    @Override
    public void openDoctorList() {
        // The Intent is built from the application context with fixed arguments. NEW_TASK lets
        // such an Intent start outside an activity task, although here it is started from the
        // current top activity.
        Intent intent = DoctorListActivity.getIntent(application, null, "", false, "医生咨询",false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.getTopActivity().startActivity(intent);
    }

    /**
     * 就诊人病历
     *
     * @param url
     * @param title
     */
    @Override
    public void onPatientDocument(String url, String title) {
        // A null or empty url stops here and opens nothing.
        if (TextUtils.isEmpty(url)) {
            f_2.r("暂无数据");
            return;
        }
        Intent intent = ShareWebViewActivity.getIntent(ActivityUtils.getTopActivity(), url, title);
        ActivityUtils2.startActivity(ActivityUtils.getTopActivity(), intent);
    }

    /**
     * 添加陪诊人
     */
    @Override
    public void openAddAccompanyTreatPerson() {
        // Same page as openAddFamilyH5 but with formPage=imApp added as a query string, giving the
        // base URL followed by /ehc-portal-web/family/addFamily?formPage=imApp.
        String path = AppSession.getInstance().getBaseUrl().concat("/ehc-portal-web/family/addFamily?formPage=imApp");
        Intent intent = ShareWebViewActivity.getIntent(ActivityUtils.getTopActivity(), path);
        ActivityUtils2.startActivity(ActivityUtils.getTopActivity(), intent);
    }


    /**
     * 添加就诊人
     */
    @Override
    public void openAddFamilyH5() {
        // Uses the general base URL, not the IHP base URL that the inquiry pages use.
        String path = AppSession.getInstance().getBaseUrl().concat("/ehc-portal-web/family/addFamily");
        Intent intent = ShareWebViewActivity.getIntent(ActivityUtils.getTopActivity(), path);
        ActivityUtils2.startActivity(ActivityUtils.getTopActivity(), intent);
    }

    @Override
    public void openEmr(String orderNo) {
        // orderNo and the PatientTask session id are handed to ApiPaths.appendParams together with
        // the IHP URL, which ends in the hash route #/userEhr.
        Map<String, String> params = new ArrayMap<>();
        params.put("orderNo", orderNo);
        params.put("sessionId", PatientTask.getInstance().getSessionId());
        String url = AppSession.getInstance().getIhpBaseUrl().concat("/ihp/user/index.html#/userEhr");
        url = ApiPaths.appendParams(url, params);

        ContentValues contentValues = new ContentValues();
        contentValues.put("url", url);
        contentValues.put("title", "电子病历");
        // The page is opened through startActivityFull, with url and title carried in
        // ContentValues instead of an Intent.
        ActivityUtils2.startActivityFull(ActivityUtils.getTopActivity(),
                ShareWebViewActivity.class, true, contentValues);
    }

    /**
     * 打开h5页面
     *
     * @param url   h5的url
     * @param title 标题
     */
    @Override
    public void openH5(String url, String title) {
        // Any url that does not start with "http" (a test that also matches "https") is treated as
        // relative to the IHP base; for example, "/a/index.html" becomes the IHP base followed by
        // "/a/index.html". url must be non-null.
        if (!url.startsWith("http")) {
            url = AppSession.getInstance().getIhpBaseUrl().concat(url);
        }

        // Navigates by ARouter path, so the target is resolved from that route's registration and
        // not from a class reference.
        ARouter.getInstance().build("/xcehc/ShareWebViewActivity").withString("title", title).withString("url", url).navigation();

    }

    /**
     * 打开处方详情的webview
     * <p>
     * 链接可能通过|分割：只有一段时直接拼接该链接，有两段时拼接左侧部分
     *
     * @param title      页面标题
     * @param url        链接
     * @param orderNo    订单号
     * @param memberType 会员类型
     */
    @Override
    public void openPrescriptionWeb(String title, String url, String orderNo, String memberType) {

        // The split is on a literal pipe. Java's split drops trailing empty parts, so "x|" yields
        // one part and the whole string, pipe included, is appended. "a|b" yields two parts and
        // only "a" is used. Three or more parts match neither branch, and nothing opens.
        String[] values = url.split("\\|");

        // Both branches add the same four parameters: orderNo, memberType, entrance=im and the
        // session id.
        if (values != null && values.length == 1) {
            Map<String, String> params = new ArrayMap<>();
            params.put("orderNo", orderNo);
            params.put("memberType", memberType);
            params.put("entrance", "im");
            params.put("sessionId", PatientTask.getInstance().getSessionId());
            // The whole url is appended to the recipe page path; "#/detail" gives the IHP base
            // plus /ihp/recipe/index.html#/detail before the parameters are added.
            String url1 = AppSession.getInstance().getIhpBaseUrl().concat("/ihp/recipe/index.html").concat(url);
            url1 = ApiPaths.appendParams(url1, params);
            ContentValues contentValues = new ContentValues();
            contentValues.put("url", url1);
            contentValues.put("title", title);
            ActivityUtils2.startActivityFull(ActivityUtils.getTopActivity(),
                    ShareWebViewActivity.class, true, contentValues);
        } else if (values.length == 2) {
            Map<String, String> params = new ArrayMap<>();
            params.put("orderNo", orderNo);
            params.put("memberType", memberType);
            params.put("entrance", "im");
            params.put("sessionId", PatientTask.getInstance().getSessionId());
            // The right-hand part is not used anywhere.
            String url1 = AppSession.getInstance().getIhpBaseUrl().concat("/ihp/recipe/index.html").concat(values[0]);
            //往左侧url添加参数
            url1 = ApiPaths.appendParams(url1, params);
            ContentValues contentValues = new ContentValues();
            contentValues.put("url", url1);
            contentValues.put("title", title);
            ActivityUtils2.startActivityFull(ActivityUtils.getTopActivity(),
                    ShareWebViewActivity.class, true, contentValues);
        }
    }

    /**
     * 复诊：关闭当前网页后打开复诊医院列表
     * 传递sessionId 和 platId
     */
    @Override
    public void openReconsultHospList() {
        // ShareWebViewActivity instances are told to finish before the reconsult list is opened in
        // a new one.
        ActivityUtils.finishActivity(ShareWebViewActivity.class);
        // sessionId and platId are concatenated into the query by hand rather than through
        // ApiPaths.appendParams.
        String url = AppSession.getInstance().getIhpBaseUrl() + "/ihp/consult/index.html#/reconsultHospList?sessionId=" + PatientTask.getInstance().getSessionId() + "&platId=" + AppSession.getInstance().getPlatId();
        Intent intent = ShareWebViewActivity.getIntent(ActivityUtils.getTopActivity(), url);
        ActivityUtils2.startActivity(ActivityUtils.getTopActivity(), intent);
    }

    @Override
    public void openShareDialog(String title) {

    }

    @Override
    public void openContinueRecordDetail(String flowId) {

    }

    /**
     * 调查问卷
     */
    @Override
    public void openSurveyWeb(String title, String url, String orderNo, String platId) {
        // A null or empty url returns without navigating. Unlike openH5, the url is used exactly
        // as given, with no base prefix.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ARouter.getInstance().build("/xcehc/ShareWebViewActivity")
                .withString("title", title)
                .withString("url", url).navigation();
    }

    /**
     * 直接跳转亲情账号
     */
    @Override
    public void showUnsupportNotIdNoDialog(Context context) {
        String hintContent = "不支持非身份证用户线上问诊，可前往亲情账号解绑后，重新添加亲人发起问诊";
        String hintConfirmText = "亲情账号";
        String hintCancelText = "取消";
        // context is used only to build the dialog; navigation on confirm goes through the top
        // activity instead.
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(context)
                .setCancelable2(false)
                .setCanceledOnTouchOutside2(false)
                .setCancelButtonShown(true)
                .setContent(hintContent)
                .setConfirmText(hintConfirmText)
                .setCancelText(hintCancelText)
                .setConfirmListener(dialog1 -> {
                    // The top activity is looked up when confirm is tapped, not when the dialog is
                    // built, and the family page opens there from the general base URL.
                    String path = AppSession.getInstance().getBaseUrl().concat("/ehc-portal-web/family/myFamily");
                    Intent intent = ShareWebViewActivity.getIntent(ActivityUtils.getTopActivity(), path);
                    ActivityUtils2.startActivity(ActivityUtils.getTopActivity(), intent);
                }).create();
        dialog.show();
    }

    @Override
    public void focreLogout() {

    }

    @Override
    public void updateNoticeList() {

    }

    @Override
    public void updateUnreadMsgCount(int total) {

    }
}
