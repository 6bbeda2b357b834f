/*
 * Same pattern as MessageSection, for MessageEntityPatient: a section item or header whose natural
 * order puts newer pushTime values ahead of older ones.
 */
package com.taltalio.inquiry.bean;

import com.taltalio.inquiry.uikit.common.ui.recyclerview.entity.SectionEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class MessageSectionPatient extends SectionEntity<MessageEntityPatient> implements Comparable<SectionEntity>{
    public MessageSectionPatient(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MessageSectionPatient(MessageEntityPatient messageEntityPatient) {
        super(messageEntityPatient);
    }

    @Override
    public int compareTo(SectionEntity sectionEntity) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A new SimpleDateFormat is built on each call, so concurrent sorts never share one
            // instance. An unparsable time prints a stack trace and returns 0.
            return sdf.parse(((MessageEntityPatient) sectionEntity.t).getPushTime()).compareTo(sdf.parse(t.getPushTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
