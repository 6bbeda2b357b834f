package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;
import java.util.List;
import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 通知列表结果
 */
public class NoticeEntity extends BaseEntity<NoticeEntity.NoticeList> implements Serializable {

    /**
     * 通知分类与未读数
     */
    public static class NoticeList implements Serializable {
        private List<Notice> itemList;
        private int notRead;

        public List<Notice> getItemList() {
            return itemList;
        }

        public int getNotRead() {
            return notRead;
        }
    }
}
