/*
 * Builds a SectionEntity from a MessageEntity or a header string, with a natural order that sorts
 * messages by pushTime, newest first.
 */
package com.taltalio.inquiry.bean;

import com.taltalio.inquiry.uikit.common.ui.recyclerview.entity.SectionEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class MessageSection extends SectionEntity<MessageEntity> implements Comparable<SectionEntity> {

    public MessageSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MessageSection(MessageEntity messageEntity) {
        super(messageEntity);
    }

    @Override
    public int compareTo(SectionEntity sectionEntity) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Parses the other entry's time first, so a later other time gives a positive result
            // and the sort is descending. An unparsable time yields 0.
            return sdf.parse(((MessageEntity) sectionEntity.t).getPushTime()).compareTo(sdf.parse(t.getPushTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
