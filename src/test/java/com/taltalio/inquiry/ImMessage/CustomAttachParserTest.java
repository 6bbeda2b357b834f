package com.taltalio.inquiry.ImMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taltalio.inquiry.ImMessage.attachment.AdmittedHospitalAttachment;
import com.taltalio.inquiry.ImMessage.attachment.ConfirmApplyPrescriptionAttachment;
import com.taltalio.inquiry.ImMessage.attachment.EndInquiryAttachment;
import com.taltalio.inquiry.ImMessage.attachment.SwitchToHospAttachment;
import com.taltalio.inquiry.ImMessage.attachment.TipAttachment;
import com.taltalio.inquiry.bean.UserDoctor;
import com.taltalio.inquiry.bean.UserPatient;
import com.taltalio.inquiry.utils.UserHelper;

import org.junit.After;
import org.junit.Test;

public class CustomAttachParserTest {
    private final CustomAttachParser parser = new CustomAttachParser();

    @After
    public void signOut() {
        UserHelper.getInstance().logout();
    }

    @Test
    public void prescriptionCardSurvivesSendingAndParsing() {
        String json = "{\"type\":303002,\"orderNo\":\"O-9\",\"body\":{\"cardType\":\"2\",\"title\":\"确认开方\",\"url\":\"/rx/9\","
                + "\"content\":{\"patientName\":\"张三\",\"patientSex\":\"男\",\"patientAge\":\"30\",\"drugInfo\":\"阿莫西林 0.5g\"}}}";
        ConfirmApplyPrescriptionAttachment card = (ConfirmApplyPrescriptionAttachment) parser.parse(json);
        assertEquals("O-9", card.getOrderNo());
        assertEquals("阿莫西林 0.5g", card.getDrugInfo());

        ConfirmApplyPrescriptionAttachment again = (ConfirmApplyPrescriptionAttachment) parser.parse(card.toJson(true));
        assertEquals("确认开方", again.getTitle());
        assertEquals("/rx/9", again.getUrl());
        assertEquals("张三", again.getPatientName());
        assertEquals("30", again.getPatientAge());
        assertEquals("阿莫西林 0.5g", again.getDrugInfo());
    }

    @Test
    public void admissionCardSurvivesSendingAndParsing() {
        String json = "{\"type\":303002,\"body\":{\"cardType\":\"1\",\"title\":\"入院通知\",\"content\":"
                + "{\"patientName\":\"张三\",\"patientAge\":\"30\",\"patientSex\":\"1\",\"admissionDiag\":\"肺炎\"}}}";
        AdmittedHospitalAttachment card = (AdmittedHospitalAttachment) parser.parse(json);
        AdmittedHospitalAttachment again = (AdmittedHospitalAttachment) parser.parse(card.toJson(true));
        assertEquals("张三", again.getPatientName());
        assertEquals("肺炎", again.getAdmissionDiag());
    }

    @Test
    public void cardThirteenIsATipForDoctorsOnlyAndUnknownTypesGiveNothing() {
        String card13 = "{\"type\":303002,\"body\":{\"cardType\":\"13\",\"title\":\"转院\",\"content\":"
                + "{\"doctorShowMsg\":\"患者已转院\",\"patientShowMsg\":\"您已转院\",\"patientName\":\"张三\"}}}";
        UserHelper.getInstance().setUser(new UserPatient());
        SwitchToHospAttachment patientSide = (SwitchToHospAttachment) parser.parse(card13);
        assertEquals("转院", patientSide.getTitle());

        UserHelper.getInstance().setUser(new UserDoctor());
        TipAttachment doctorSide = (TipAttachment) parser.parse(card13);
        assertEquals("患者已转院", doctorSide.getContent());

        assertTrue(parser.parse("{\"type\":303003,\"body\":{\"title\":\"结束\"}}") instanceof EndInquiryAttachment);
        assertNull(parser.parse("{\"type\":1,\"body\":{}}"));
        assertNull(parser.parse("{\"body\":{}}"));
    }
}
