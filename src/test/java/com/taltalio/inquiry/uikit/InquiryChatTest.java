package com.taltalio.inquiry.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamServiceImpl;
import com.taltalio.inquiry.ImMessage.CustomAttachParser;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.ImMessage.attachment.AdmittedHospitalAttachment;
import com.taltalio.inquiry.ImMessage.attachment.ApplePrescriptionAttachment;
import com.taltalio.inquiry.ImMessage.attachment.CheckPrescriptionAttachment;
import com.taltalio.inquiry.ImMessage.attachment.DoctorPHRPermissionAttachment;
import com.taltalio.inquiry.ImMessage.attachment.KjcjyAttachment;
import com.taltalio.inquiry.ImMessage.attachment.OpenPrescriptionAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.UserDoctor;
import com.taltalio.inquiry.bean.UserIm;
import com.taltalio.healthxicheng.StartApp;
import com.taltalio.inquiry.outer.InquirySDK;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.business.session.activity.BaseMessageActivity;
import com.taltalio.inquiry.uikit.business.session.activity.DoctorMessageActivity;
import com.taltalio.inquiry.uikit.business.session.activity.PatientMessageActivity;
import com.taltalio.inquiry.uikit.business.session.fragment.MessageFragment;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.utils.LoginHelper;

import com.taltalio.inquiry.provider.DbFlowProvier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.HealthServer;
import server.InquiryServices;

@RunWith(RobolectricTestRunner.class)
public class InquiryChatTest {
    private HealthServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        InquirySDK.init(app, false, true);
        // Android creates the manifest's providers (DbFlowProvier starts the chat sessions' store)
        // at process start; Robolectric does not
        Robolectric.setupContentProvider(DbFlowProvier.class);
        server = StartApp.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private final boolean[] signedIn = new boolean[1];

    private final LoginHelper.LoginCallback login = new LoginHelper.LoginCallback() {
        @Override
        public void onSuccess() {
            signedIn[0] = true;
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    };

    private void signInDoctor() throws InterruptedException {
        UserIm im = new UserIm();
        im.setImUserId("doc_zhangming");
        im.setImUserExtra("dt1");
        UserDoctor doctor = new UserDoctor();
        doctor.setSessionId("ds1");
        doctor.setUserIm(im);
        signedIn[0] = false;
        LoginHelper.getInstance().login(doctor, null, login);
        waitFor(() -> signedIn[0]);
    }

    private void signInPatient() throws InterruptedException {
        signedIn[0] = false;
        PatientTask.getInstance().loginBySessionId("ps1", login);
        waitFor(() -> signedIn[0]);
    }

    /** Opens the chat of the order the way the code does (NimUIKit.startChatting). */
    private <T extends BaseMessageActivity> T openChat(Class<T> screen, String orderId) throws InterruptedException {
        return openChat(screen, "team1", orderId);
    }

    private <T extends BaseMessageActivity> T openChat(Class<T> screen, String team, String orderId) throws InterruptedException {
        NimUIKit.startChatting(app, team, SessionTypeEnum.Team, new DefaultP2PSessionCustomization(), null, orderId);
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // the next screen started, passing over the picker's intent
            for (Intent i = shadowOf(app).getNextStartedActivity(); started[0] == null && i != null; i = shadowOf(app).getNextStartedActivity()) {
                started[0] = i.getComponent() == null ? null : i;
            }
            return started[0] != null;
        });
        Intent intent = started[0];
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView list(BaseMessageActivity screen) {
        RecyclerView list = screen.findViewById(R.id.messageListView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String rowText(RecyclerView list, int position) {
        TextView body = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.nim_message_item_text_body);
        return body == null ? null : body.getText().toString();
    }

    private static void type(BaseMessageActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.editTextMessage)).setText(text);
        screen.findViewById(R.id.buttonSendMessage).performClick();
    }

    @Test
    public void patientAndDoctorChatThroughTheImStandIn() throws Exception {
        InquiryServices inquiry = server.inquiry();
        inquiry.signInPatient("ps1", "赵晓", null, "pat_zhao", "pt1");
        inquiry.signInDoctor("ds1", "DR001");
        TeamServiceImpl.createTeam("team1", "图文咨询", Arrays.asList("pat_zhao", "doc_zhangming"), Collections.emptyList());
        String orderId = inquiry.addConsult("ps1", "DR001", "01", "03", "team1");

        // the doctor's screen is open while the doctor is signed in, then the patient opens theirs
        signInDoctor();
        DoctorMessageActivity doctorScreen = openChat(DoctorMessageActivity.class, orderId);
        signInPatient();
        PatientMessageActivity patientScreen = openChat(PatientMessageActivity.class, orderId);
        waitFor(() -> ((TextView) patientScreen.findViewById(R.id.tv_status)).getText().length() > 0);

        type(patientScreen, "医生您好，我头痛两天了");
        RecyclerView patientList = list(patientScreen);
        assertEquals(1, patientList.getAdapter().getItemCount());
        waitFor(() -> list(doctorScreen).getAdapter().getItemCount() == 1);
        assertEquals("医生您好，我头痛两天了", rowText(list(doctorScreen), 0));

        // a picture through the input bar's picture button and the system picker
        ViewGroup actions = patientScreen.findViewById(R.id.actionsLayout);
        actions.getChildAt(0).performClick();
        Intent pick = shadowOf(patientScreen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(app.getCacheDir(), "tongue.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(patientScreen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> list(doctorScreen).getAdapter().getItemCount() == 2);
        ImageView picture = list(doctorScreen).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.message_item_thumb_thumbnail);
        assertEquals(photo.getPath(), picture.getTag());

        // the doctor answers with a text and a prescription card
        signInDoctor();
        type(doctorScreen, "请按处方用药");
        OpenPrescriptionAttachment card = new OpenPrescriptionAttachment();
        MessageFragment doctorChat = (MessageFragment) doctorScreen.getSupportFragmentManager().getFragments().get(0);
        assertTrue(doctorChat.sendMessage(MessageBuilder.createCustomMessage("team1", SessionTypeEnum.Team, card)));

        waitFor(() -> list(patientScreen).getAdapter().getItemCount() == 4);
        assertEquals("请按处方用药", rowText(list(patientScreen), 2));
        assertTrue(list(patientScreen).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_title) != null);

        // reopened, the patient's chat shows the session's messages again
        signInPatient();
        patientScreen.finish();
        PatientMessageActivity reopened = openChat(PatientMessageActivity.class, orderId);
        assertEquals(4, list(reopened).getAdapter().getItemCount());
        assertEquals("医生您好，我头痛两天了", rowText(list(reopened), 0));
    }

    /** The doctor sends these cards in turn, in a chat of their own; the view of this id in the last card's row. */
    private TextView lastCardView(int id, CustomAttachment... cards) throws Exception {
        server.inquiry().signInPatient("ps1", "赵晓", null, "pat_zhao", "pt1");
        server.inquiry().signInDoctor("ds1", "DR001");
        TeamServiceImpl.createTeam("team_cards", "图文咨询", Arrays.asList("pat_zhao", "doc_zhangming"), Collections.emptyList());
        signInDoctor();
        DoctorMessageActivity doctorScreen = openChat(DoctorMessageActivity.class, "team_cards", server.inquiry().addConsult("ps1", "DR001", "01", "03", "team_cards"));
        MessageFragment chat = (MessageFragment) doctorScreen.getSupportFragmentManager().getFragments().get(0);
        for (CustomAttachment card : cards) {
            assertTrue(chat.sendMessage(MessageBuilder.createCustomMessage("team_cards", SessionTypeEnum.Team, card)));
            list(doctorScreen);
        }
        RecyclerView rows = list(doctorScreen);
        return rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.findViewById(id);
    }

    @Test
    public void anExaminationCardWithoutTextShowsNoneOfAnEarlierOnesText() throws Exception {
        KjcjyAttachment first = new KjcjyAttachment();
        first.setContent("血常规");
        assertEquals("", lastCardView(R.id.tv_message, first, new KjcjyAttachment()).getText().toString());
    }

    @Test
    public void anAdmissionCardWithoutDiagnosisShowsNoneOfAnEarlierOnes() throws Exception {
        AdmittedHospitalAttachment first = new AdmittedHospitalAttachment();
        first.setAdmissionDiag("肺炎");
        assertEquals("", lastCardView(R.id.tv_message, first, new AdmittedHospitalAttachment()).getText().toString());
    }

    @Test
    public void aHealthRecordCardWithoutTitleShowsNoneOfAnEarlierOnes() throws Exception {
        DoctorPHRPermissionAttachment first = new DoctorPHRPermissionAttachment();
        first.setTitle("健康档案授权");
        assertEquals("", lastCardView(R.id.tv_title, first, new DoctorPHRPermissionAttachment()).getText().toString());
    }

    @Test
    public void aConfirmPrescriptionCardWithoutTitleShowsNoneOfAnEarlierOnes() throws Exception {
        CustomAttachParser parser = new CustomAttachParser();
        CustomAttachment first = (CustomAttachment) parser.parse("{\"type\":303002,\"body\":{\"cardType\":\"2\",\"title\":\"确认开方\"}}");
        CustomAttachment second = (CustomAttachment) parser.parse("{\"type\":303002,\"body\":{\"cardType\":\"2\"}}");
        assertEquals("", lastCardView(R.id.tv_title, first, second).getText().toString());
    }

    /** Taps the list row that holds this view. */
    private static void tapRow(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
    }

    @Test
    public void aRenewalCardWhosePushUrlHasAnEmptyFlowIdOpensOnATap() throws Exception {
        ApplePrescriptionAttachment card = new ApplePrescriptionAttachment();
        card.setPushUrl("https://h5.example/renewal?orderNo=1&flowId=");
        tapRow(lastCardView(R.id.tv_title, card));
    }

    @Test
    public void aReviewCardWhosePushUrlHasAnEmptyFlowIdOpensOnATap() throws Exception {
        CheckPrescriptionAttachment card = new CheckPrescriptionAttachment();
        card.setPushUrl("https://h5.example/renewal?orderNo=1&flowId=");
        tapRow(lastCardView(R.id.tv_title, card));
    }

    @Test
    public void doctorSeesTheWaitingConsultationAndAcceptsIt() throws Exception {
        InquiryServices inquiry = server.inquiry();
        inquiry.signInPatient("ps1", "赵晓", null, "pat_zhao", "pt1");
        inquiry.signInDoctor("ds1", "DR001");
        TeamServiceImpl.createTeam("team1", "图文咨询", Arrays.asList("pat_zhao", "doc_zhangming"), Collections.emptyList());
        String orderId = inquiry.addConsult("ps1", "DR001", "01", "01", "team1");

        signInDoctor();
        DoctorMessageActivity doctorScreen = openChat(DoctorMessageActivity.class, orderId);
        assertEquals("待接诊", ((TextView) doctorScreen.findViewById(R.id.tv_status_tip_1)).getText().toString());
        assertEquals(android.view.View.VISIBLE, doctorScreen.findViewById(R.id.ll_confirm_bottom_view).getVisibility());
        doctorScreen.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "03".equals(inquiry.order(orderId).get("status")));
    }
}
