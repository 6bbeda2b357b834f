package com.taltalio.healthxicheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.youth.banner.Banner;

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
import java.util.List;

import server.HealthServer;

/**
 * Help and feedback, settings and the version history, from the app's start, against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackFlowTest {
    private static final String PHONE = "13912340201";

    private HealthServer server;

    @Before
    public void startServer() throws Exception {
        server = StartApp.startServer();
        // the image loader is one per process: let this app's start make it, with this app's cache folder
        com.bumptech.glide.Glide.tearDown();
    }

    @After
    public void stopServer() throws Exception {
        StartApp.closeAll();
        StartApp.settle();
        server.stop();
        UserSession.getInstance().clear();
    }

    @Test
    public void readsQuestionsSendsFeedbackWithAPictureRepliesAndClearsTheCacheInSettings() throws Exception {
        Activity main = StartApp.mainScreen();

        // a new phone signs in with the code the server sent; the set-password screen stays unanswered
        StartApp.signIn(main, server, PHONE);

        // the common questions of one category, with their answers
        tap(main, R.id.main_tab_mine);
        tap(main, R.id.mine_faq_center);
        Activity help = StartApp.open(main, "HelpAndFeedbackActivity");
        tap(help, R.id.tv_common_question);
        Activity categories = StartApp.open(help, "CommonQuestionActivity");
        waitFor(categories, "账号与登录");
        row(categories, "账号与登录").performClick();
        Activity questions = StartApp.open(categories, "CommonQuestionListActivity");
        waitFor(questions, "忘记密码怎么办？");
        List<String> shown = texts(questions);
        assertTrue(shown.toString(), shown.contains("在登录页点击忘记密码，验证手机号后重设。") && shown.contains("如何更换手机号？"));
        assertFalse(shown.contains("如何领取电子健康卡？"));
        // a rich-text category opens its one answer as a page at once
        row(categories, "就诊指南").performClick();
        Intent page = StartApp.waitForNext(categories);
        assertEquals(StartApp.SCREENS + "ShareWebViewActivity", page.getComponent().getClassName());
        assertEquals("<p>到院后凭电子健康卡二维码挂号、缴费和取报告。</p>", page.getStringExtra("content"));

        // feedback needs a card: the screen sends the user through real-name verification first
        tap(help, R.id.tv_feedback);
        Activity method = StartApp.open(help, "RealNameVerifyMethodActivity");
        StartApp.receiveCard(method, "张三", "11010219900307123X");

        // with no feedback yet it opens the form; a type and at least 12 characters are asked for
        tap(help, R.id.tv_feedback);
        Activity form = StartApp.open(help, "FeedbackActivity");
        tap(form, R.id.btn_feedback);
        assertEquals("请选择你想反馈的类型", StartApp.toast());
        tap(form, R.id.rb_feedback_question);
        tap(form, R.id.btn_feedback);
        assertEquals("请输入不少于12个字的说明", StartApp.toast());
        assertNull(shadowOf(form).getNextStartedActivity());
        String text = "首页的预约挂号入口加载很慢，希望优化一下";
        type(form, R.id.et_feedback_content, text);

        // the picture comes from the picker, answered as PictureSelector answers its callers
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ViewGroup images = form.findViewById(R.id.rv_feedback_image);
        images.getChildAt(0).findViewById(R.id.iv_image).performClick();
        StartApp.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_ablum).performClick();
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertNotNull(picker);
        // 从相册选择 opens the album, not the camera
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia());
        picked.get(0).setCompressPath(picture().getPath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        StartApp.settle();
        assertEquals(2, images.getChildCount());

        // sent, it is in the feedback list; its detail shows the uploaded picture full screen
        tap(form, R.id.btn_feedback);
        Activity list = StartApp.open(form, "FeedbackListActivity");
        assertEquals("提交成功", StartApp.toast());
        waitFor(list, text);
        row(list, text).performClick();
        // the service desk answers before the user opens it: the answer names the feedback's author
        String staff = "已反馈给技术部门，感谢您的建议";
        server.services().staffReply(Long.parseLong(shadowOf(list).peekNextStartedActivity().getStringExtra("id")), staff);
        Activity detail = StartApp.open(list, "FeedbackDetailActivity");
        waitFor(detail, "回复张*：" + staff);
        ViewGroup detailImages = detail.findViewById(R.id.rv_feedback_image);
        for (int i = 0; i < 60 && detailImages.getChildCount() == 0; i++) {
            StartApp.settle();
        }
        detailImages.getChildAt(0).performClick();
        Activity fullscreen = StartApp.open(detail, "FullscreenImageActivity");
        assertEquals(1, ((Banner) fullscreen.findViewById(R.id.banner)).getRealCount());
        tap(fullscreen, R.id.iv_image);
        assertTrue(fullscreen.isFinishing());

        // the answer shows the reply button; a reply through it shows under the thread
        assertTrue(detail.findViewById(R.id.btn_submit).isShown());
        tap(detail, R.id.btn_submit);
        Intent toReply = shadowOf(detail).peekNextStartedActivity();
        Activity reply = StartApp.open(detail, "FeedbackActivity");
        String answer = "补充一下：晚上八点左右最明显，白天正常";
        type(reply, R.id.et_feedback_content, answer);
        tap(reply, R.id.btn_feedback);
        assertEquals("回复成功", StartApp.toast());
        assertTrue(reply.isFinishing());
        // the reply screen's result goes back to the detail, which loads the thread again
        shadowOf(detail).receiveResult(toReply, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        waitFor(detail, "回复管理员：" + answer);

        // with feedback sent, help and feedback opens the list instead of the form
        tap(help, R.id.tv_feedback);
        StartApp.open(help, "FeedbackListActivity");

        // settings: the cache (the picture as the image loader keeps it) and its size, cleared;
        // about: the history of versions, newest first, and one version's notes
        server.services().addVersion("1.2.0", "3", "健康档案", "新增健康档案", "n");
        tap(main, R.id.mine_setting);
        Activity settings = StartApp.open(main, "SettingActivity");
        assertTrue(settings.findViewById(R.id.tv_update).isShown()); // the update check finds the added version
        TextView size = settings.findViewById(R.id.tv_cache_size);
        String before = size.getText().toString();
        assertTrue(before, before.endsWith("K") && !before.equals("0K"));
        tap(settings, R.id.llyt_clear_cache);
        assertEquals("清除" + before + "缓存", StartApp.toast());
        assertEquals("0K", size.getText().toString());
        tap(settings, R.id.llyt_about);
        Activity about = StartApp.open(settings, "AboutActivity");
        tap(about, R.id.llyt_function_introduction);
        Activity versions = StartApp.open(about, "FunctionIntroListActivity");
        waitFor(versions, "首个版本");
        shown = texts(versions);
        assertTrue(shown.toString(), shown.indexOf("服务订阅") < shown.indexOf("首个版本") && shown.contains("2025-06-18 10:00"));
        row(versions, "首个版本").performClick();
        Activity version = StartApp.open(versions, "FunctionIntroActivity");
        waitFor(version, "电子健康卡、预约挂号、在线问诊");
        assertEquals("2025-01-10 10:00", ((TextView) version.findViewById(R.id.tv_time)).getText().toString());
        // 检查更新 finds the added version: 暂不更新 closes the dialog, 立即更新 downloads
        android.app.DownloadManager downloads = (android.app.DownloadManager) about.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        for (int button : new int[]{R.id.versionchecklib_version_dialog_cancel, R.id.versionchecklib_version_dialog_commit}) {
            ShadowDialog.reset();
            tap(about, R.id.llyt_version_update);
            android.app.Dialog update = ShadowDialog.getLatestDialog();
            for (int i = 0; i < 60 && (update == null || update.findViewById(button) == null); i++) {
                StartApp.settle();
                update = ShadowDialog.getLatestDialog();
            }
            update.findViewById(button).performClick();
            assertFalse(update.isShowing());
            assertEquals(button == R.id.versionchecklib_version_dialog_commit ? 1 : 0, shadowOf(downloads).getRequestCount());
        }
        StartApp.closeByBack(about, "关于");
    }

    private static void tap(Activity screen, int id) throws InterruptedException {
        View view = screen.findViewById(id);
        assertNotNull(screen.getResources().getResourceEntryName(id), view);
        view.performClick();
        StartApp.settle();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static List<String> texts(Activity screen) {
        List<String> out = new ArrayList<>();
        for (View v : StartApp.all(screen.getWindow().getDecorView())) {
            if (v instanceof TextView && v.isShown()) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** Waits until the screen shows this text (the server's answer has come). */
    private static void waitFor(Activity screen, String text) throws InterruptedException {
        for (int i = 0; i < 60 && !texts(screen).contains(text); i++) {
            StartApp.settle();
        }
        assertTrue(texts(screen).toString(), texts(screen).contains(text));
    }

    /** The list row that shows this text. */
    private static View row(Activity screen, String text) {
        for (View v : StartApp.all(screen.getWindow().getDecorView())) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                while (!(v.getParent() instanceof RecyclerView)) {
                    v = (View) v.getParent();
                }
                return v;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A photo in the app's files, as the picker hands it back after compressing. */
    private static File picture() throws Exception {
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        java.util.Random noise = new java.util.Random(7);
        for (int i = 0; i < 64 * 64; i++) {
            photo.setPixel(i % 64, i / 64, 0xFF000000 | noise.nextInt(0xFFFFFF));
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "feedback.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
