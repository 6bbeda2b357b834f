package com.taltalio.healthxicheng.mvp.ui.activity;

import static com.taltalio.healthxicheng.mvp.ui.activity.Screens.await;
import static com.taltalio.healthxicheng.mvp.ui.activity.Screens.awaitNext;
import static com.taltalio.healthxicheng.mvp.ui.activity.Screens.idle;
import static com.taltalio.healthxicheng.mvp.ui.activity.Screens.launch;
import static com.taltalio.healthxicheng.mvp.ui.activity.Screens.row;
import static com.taltalio.healthxicheng.mvp.ui.activity.Screens.tap;
import static com.taltalio.healthxicheng.mvp.ui.activity.Screens.texts;
import static com.taltalio.healthxicheng.mvp.ui.activity.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drabetor.mylibrary.http.XBaseResponse;
import com.drabetor.mylibrary.net.config.AppSession;
import com.jess.arms.utils.ArmsUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;
import com.taltalio.healthxicheng.mvp.model.entity.LoginVO;
import com.taltalio.healthxicheng.util.ResponseParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.HealthServer;

/**
 * The help, feedback, settings and about screens of a signed-in user with an e-health card, as
 * Mine opens them, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackTest {
    private HealthServer server;
    private ApiService api;

    @Before
    public void signIn() throws Exception {
        server = new HealthServer().start(0);
        AppSession.getInstance().setBaseUrl(server.baseUrl());
        api = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().obtainRetrofitService(ApiService.class);
        String phone = "13800138000";
        call("portal.v2account.sendCode", "phone", phone, "codeType", "LOGIN");
        LoginVO login = ResponseParser.parseObject(call("portal.v2account.loginByCode", "phone", phone,
                "verifyCode", server.services().lastCode(phone, "LOGIN")), LoginVO.class);
        UserSession.getInstance().setLoginVO(login);
        call("portal.app.selfInputEhc", "name", "张三", "idNo", "11010519491231002X");
        LoginVO withCard = ResponseParser.parseObject(call("portal.app.getCurrentUserLoginInfo"), LoginVO.class);
        withCard.setSessionId(login.getSessionId());
        UserSession.getInstance().setLoginVO(withCard);
    }

    @After
    public void stopServer() {
        idle();
        UserSession.getInstance().setLoginVO(null);
        server.stop();
    }

    @Test
    public void readsTheCommonQuestionsOfACategory() {
        Activity help = launch(new Intent(RuntimeEnvironment.getApplication(), HelpAndFeedbackActivity.class));
        await(() -> texts(help).contains("技术支持 | 010-12345678 工作时间 8:00-17:30"));
        tap(help.findViewById(R.id.tv_common_question));
        Activity categories = launch(shadowOf(help).getNextStartedActivity());
        await(() -> texts(categories).contains("账号与登录"));
        assertTrue(texts(categories).contains("电子健康卡"));

        tap(row(categories, "账号与登录"));
        Intent questions = shadowOf(categories).getNextStartedActivity();
        assertEquals(CommonQuestionListActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals("C1", questions.getStringExtra("cateId"));
        assertEquals("账号与登录", questions.getStringExtra("cateName"));

        // a rich-text category opens its answer page at once
        tap(row(categories, "就诊指南"));
        Intent page = awaitNext(categories);
        assertEquals(ShareWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("<p>到院后凭电子健康卡二维码挂号、缴费和取报告。</p>", page.getStringExtra("content"));
    }

    @Test
    public void sendsFeedbackWithAPictureSeesItFullScreenAndReplies() throws Exception {
        Activity help = launch(new Intent(RuntimeEnvironment.getApplication(), HelpAndFeedbackActivity.class));
        tap(help.findViewById(R.id.tv_feedback));
        Intent toForm = awaitNext(help);
        assertEquals(FeedbackActivity.class.getName(), toForm.getComponent().getClassName());
        Activity form = launch(toForm);
        EditText content = form.findViewById(R.id.et_feedback_content);

        tap(form.findViewById(R.id.btn_feedback));
        assertEquals("请选择你想反馈的类型", toast());
        ((RadioButton) form.findViewById(R.id.rb_feedback_question)).setChecked(true);
        tap(form.findViewById(R.id.btn_feedback));
        assertEquals("请输入不少于12个字的说明", toast());
        assertTrue(((List<?>) call("basis.app.listFeedback").getParam()).isEmpty());

        String text = "首页的预约挂号入口加载很慢，希望优化一下";
        content.setText(text);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ViewGroup images = form.findViewById(R.id.rv_feedback_image);
        tap(images.getChildAt(0).findViewById(R.id.iv_image));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.menu_ablum));
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertNotNull(picker);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia());
        picked.get(0).setCompressPath(picture().getPath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        idle();
        assertEquals(2, images.getChildCount());

        tap(form.findViewById(R.id.btn_feedback));
        Intent toList = awaitNext(form);
        assertEquals("提交成功", toast());
        Activity list = launch(toList);
        await(() -> texts(list).contains(text));

        tap(row(list, text));
        Activity detail = launch(shadowOf(list).getNextStartedActivity());
        ViewGroup detailImages = detail.findViewById(R.id.rv_feedback_image);
        await(() -> texts(detail).contains(text) && detailImages.getChildCount() == 1);
        tap(detailImages.getChildAt(0));
        Intent fullscreen = shadowOf(detail).getNextStartedActivity();
        List<String> urls = fullscreen.getStringArrayListExtra("imageList");
        assertEquals(1, urls.size());
        assertTrue(urls.get(0), urls.get(0).startsWith(server.baseUrl() + "/files/"));
        assertEquals(FullscreenImageActivity.class.getName(), fullscreen.getComponent().getClassName());

        tap(detail.findViewById(R.id.btn_submit));
        Intent toReply = shadowOf(detail).getNextStartedActivity();
        Activity reply = launch(toReply);
        String answer = "补充一下：晚上八点左右最明显，白天正常";
        ((EditText) reply.findViewById(R.id.et_feedback_content)).setText(answer);
        tap(reply.findViewById(R.id.btn_feedback));
        await(reply::isFinishing);
        assertEquals("回复成功", toast());
        shadowOf(detail).receiveResult(toReply, Activity.RESULT_OK, new Intent());
        await(() -> texts(detail).contains("回复管理员：" + answer));

        // with feedback sent, help and feedback opens the list instead of the form
        tap(help.findViewById(R.id.tv_feedback));
        assertEquals(FeedbackListActivity.class.getName(), awaitNext(help).getComponent().getClassName());
    }

    @Test
    public void settingsShowAndClearTheCacheAndOpenTheVersionHistory() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        Activity settings = launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        TextView size = settings.findViewById(R.id.tv_cache_size);
        assertFalse(size.getText().toString(), "0K".equals(size.getText().toString()));

        tap(settings.findViewById(R.id.llyt_clear_cache));
        await(() -> "0K".equals(size.getText().toString()));
        assertFalse(cached.exists());

        tap(settings.findViewById(R.id.llyt_about));
        Activity about = launch(shadowOf(settings).getNextStartedActivity());
        tap(about.findViewById(R.id.llyt_function_introduction));
        assertEquals(FunctionIntroListActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    private XBaseResponse call(String serviceId, Object... kv) {
        Map<String, Object> body = new HashMap<>();
        body.put("serviceId", serviceId);
        for (int i = 0; i < kv.length; i += 2) {
            body.put((String) kv[i], kv[i + 1]);
        }
        XBaseResponse answer = api.requestUnifyApiA(body).blockingFirst();
        assertTrue(serviceId + ": " + answer.getRespMsg(), answer.isSuccess());
        return answer;
    }

    /** A small JPEG in the app's files, as the picker hands back after compressing. */
    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "feedback.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return file;
    }
}
