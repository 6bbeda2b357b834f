package com.taltalio.healthxicheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamServiceImpl;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.inquiry.DbFlow.DBFlowUtil;
import com.taltalio.inquiry.DbFlow.SessionModel;
import com.taltalio.inquiry.ImMessage.attachment.CheckPrescriptionAttachment;
import com.taltalio.inquiry.ImMessage.attachment.OpenPrescriptionAttachment;
import com.taltalio.inquiry.provider.DbFlowProvier;
import com.taltalio.inquiry.uikit.business.session.activity.PatientMessageActivity;
import com.taltalio.inquiry.utils.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.json.JSONObject;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import server.HealthServer;

/**
 * The doctor inquiry chat from the app's start: a signed-in patient with a consultation opens it
 * from the 在线问诊 page (the bridge's gotoChatPage), chats with the doctor, whose side is the
 * doctor's IM client, and the chat's session is stored with its unread count.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryChatFlowTest {
    private static final String PHONE = "13912340310";
    private static final String NAME = "赵晓";
    private static final String ID_NO = "110105198506120026";
    private static final String DOCTOR_IM = "doc_zhangming";

    private HealthServer server;

    @Before
    public void startServer() throws Exception {
        server = StartApp.startServer();
        // the signed-in users of an earlier test are not this server's
        UserSession.getInstance().clear();
        UserHelper.getInstance().logout();
        // Android creates the manifest's providers (DbFlowProvier starts the chat sessions' store)
        // at process start; Robolectric does not
        Robolectric.setupContentProvider(DbFlowProvier.class);
    }

    @After
    public void stopServer() {
        StartApp.closeAll();
        server.stop();
    }

    @Test
    public void patientChatsWithTheDoctorOfTheConsultationOpenedFromTheInquiryPage() throws Exception {
        Activity main = StartApp.mainScreen();
        signIn(main);

        // 在线问诊 on the home screen asks for a card first: the patient verifies and receives one
        tapMenu(main, "在线问诊");
        Activity method = StartApp.open(main, "RealNameVerifyMethodActivity");
        // with the card the app goes on to 在线问诊, the inquiry server's page (the concern survey it
        // offers first stays unanswered)
        StartApp.receiveCard(method, NAME, ID_NO);
        Activity web = StartApp.open(main, "ShareWebViewActivity");

        // the server's side: the doctor took the patient's consultation, the IM server made its team
        String patientIm = UserHelper.getInstance().getImAccid();
        String team = "T" + System.nanoTime();
        TeamServiceImpl.createTeam(team, "图文咨询", Arrays.asList(patientIm, DOCTOR_IM), Collections.emptyList());
        String orderId = server.inquiry().addConsult(UserHelper.getInstance().getSessionId(), "DR001", "01", "03", team);
        List<IMMessage> doctorInbox = doctorClient();

        // the page lists the consultation; its button opens the chat through the bridge
        ActivityController<PatientMessageActivity> chatScreen = chat(web);
        PatientMessageActivity chat = chatScreen.get();

        type(chat, "医生您好，我头痛两天了");
        sendPicture(chat);
        waitFor(() -> doctorInbox.size() == 2);
        assertEquals("医生您好，我头痛两天了", doctorInbox.get(0).getContent());
        assertTrue(doctorInbox.get(1).getAttachment() instanceof ImageAttachment);

        // the patient looks away; the doctor answers with a text, a prescription card and its review
        chatScreen.pause();
        CheckPrescriptionAttachment review = new CheckPrescriptionAttachment();
        review.setPrescriptionId("RX1");
        doctorSends(MessageBuilder.createTextMessage(team, SessionTypeEnum.Team, "请按处方用药"),
                MessageBuilder.createCustomMessage(team, SessionTypeEnum.Team, new OpenPrescriptionAttachment()),
                MessageBuilder.createCustomMessage(team, SessionTypeEnum.Team, review));
        waitFor(() -> list(chat).getAdapter().getItemCount() == 5);
        assertEquals("请按处方用药", rowText(chat, 2));
        assertNotNull(list(chat).findViewHolderForAdapterPosition(3).itemView.findViewById(StartApp.id(chat, "tv_title")));
        TextView reviewTitle = list(chat).findViewHolderForAdapterPosition(4).itemView.findViewById(StartApp.id(chat, "tv_title"));
        assertEquals("续方审核结果", reviewTitle.getText().toString());
        List<SessionModel> stored = DBFlowUtil.queryModelBySwithIdAndUserId(team, patientIm);
        assertEquals(1, stored.size());
        assertEquals(orderId, stored.get(0).getId());
        assertEquals(3, stored.get(0).getItemCnt());

        // reopened from the page, the chat shows the session again and its unread count is read
        chatScreen.stop().destroy();
        PatientMessageActivity reopened = chat(web).get();
        assertEquals(5, list(reopened).getAdapter().getItemCount());
        assertEquals("医生您好，我头痛两天了", rowText(reopened, 0));
        assertEquals(0, DBFlowUtil.queryModelBySwithIdAndUserId(team, patientIm).get(0).getItemCnt());
    }

    /** The doctor's IM client: signed in to the IM stand-in, it collects what reaches the doctor. */
    private static List<IMMessage> doctorClient() {
        List<IMMessage> inbox = new ArrayList<>();
        String patient = UserHelper.getInstance().getImAccid();
        NIMClient.getService(AuthService.class).login(new LoginInfo(DOCTOR_IM, "dt1"));
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage((Observer<List<IMMessage>>) inbox::addAll, true);
        NIMClient.getService(AuthService.class).login(new LoginInfo(patient, UserHelper.getInstance().getImToken()));
        return inbox;
    }

    private static void doctorSends(IMMessage... messages) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(DOCTOR_IM, "dt1"));
        for (IMMessage m : messages) {
            NIMClient.getService(MsgService.class).sendMessage(m, false);
        }
        NIMClient.getService(AuthService.class).login(new LoginInfo(UserHelper.getInstance().getImAccid(), UserHelper.getInstance().getImToken()));
    }

    private void sendPicture(Activity chat) throws Exception {
        ViewGroup actions = chat.findViewById(StartApp.id(chat, "actionsLayout"));
        actions.getChildAt(0).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(chat.getCacheDir(), "tongue.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        StartApp.settle();
    }

    private static void type(Activity chat, String text) throws InterruptedException {
        ((EditText) chat.findViewById(StartApp.id(chat, "editTextMessage"))).setText(text);
        chat.findViewById(StartApp.id(chat, "buttonSendMessage")).performClick();
        StartApp.settle();
    }

    private static RecyclerView list(Activity chat) {
        RecyclerView list = chat.findViewById(StartApp.id(chat, "messageListView"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String rowText(Activity chat, int position) {
        TextView body = list(chat).findViewHolderForAdapterPosition(position).itemView.findViewById(
                StartApp.id(chat, "nim_message_item_text_body"));
        return body == null ? null : body.getText().toString();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            StartApp.settle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The chat the page's button for the consultation opened (after the order's answer), kept to pause it later. */
    private ActivityController<PatientMessageActivity> chat(Activity web) throws Exception {
        tapPageButton(web, "图文咨询 张明");
        Intent next = StartApp.waitForNext(web);
        if (next == null) {
            fail("no chat; toast: " + StartApp.toast());
        }
        assertEquals(PatientMessageActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PatientMessageActivity> screen = Robolectric.buildActivity(PatientMessageActivity.class, next).setup();
        StartApp.settle();
        return screen;
    }

    /** Taps a button of the page the web view shows: the button's bridge message goes to the app. */
    private static void tapPageButton(Activity web, String label) throws Exception {
        BridgeWebView view = null;
        for (View v : StartApp.all(web.getWindow().getDecorView())) {
            if (v instanceof BridgeWebView) view = (BridgeWebView) v;
        }
        String url = shadowOf(view).getLastLoadedUrl();
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        Matcher m = Pattern.compile("data-bridge='([^']*)'[^>]*>" + label + "<").matcher(html);
        assertTrue(html, m.find());
        // what the page's script does for WebViewJavascriptBridge.callHandler('YHJavaScriptCallHandler', data)
        JSONObject message = new JSONObject();
        message.put("handlerName", "YHJavaScriptCallHandler");
        message.put("data", m.group(1));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "yy://return/_fetchQueue/" + URLEncoder.encode("[" + message + "]", "UTF-8").replace("+", "%20"));
        StartApp.settle();
    }

    /** Taps a menu of the home screen by its title. */
    private static void tapMenu(Activity main, String title) throws InterruptedException {
        main.findViewById(StartApp.id(main, "main_tab_home")).performClick();
        StartApp.settle();
        StartApp.layOut(main.getWindow().getDecorView());
        for (View v : StartApp.all(main.getWindow().getDecorView())) {
            if (v instanceof TextView && v.isShown() && title.contentEquals(((TextView) v).getText())) {
                for (View item = v; item != null; item = item.getParent() instanceof View ? (View) item.getParent() : null) {
                    if (item.hasOnClickListeners()) {
                        item.performClick();
                        StartApp.settle();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no menu " + title);
    }

    /** A new phone signs in with a code; the set-password screen it is offered stays unanswered. */
    private void signIn(Activity main) throws Exception {
        StartApp.signIn(main, server, PHONE);
        main.findViewById(StartApp.id(main, "main_tab_home")).performClick();
        StartApp.settle();
    }

    private static void click(Activity screen, String id) throws InterruptedException {
        ShadowToast.reset();
        assertTrue(id, screen.findViewById(StartApp.id(screen, id)).performClick());
        StartApp.settle();
    }
}
