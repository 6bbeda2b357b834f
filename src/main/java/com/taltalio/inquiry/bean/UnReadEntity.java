/*
 * Holds unread-message counts, all kept as strings: an IM count, a system count, and a per-type
 * breakdown list of count and message-type pairs.
 */
package com.taltalio.inquiry.bean;

import java.util.List;

public class UnReadEntity {
    private String imCnt;
    private String sysCnt;
    private List<UnreadMsgCountVOListBean> unreadMsgCountVOList;

    public String getImCnt() {
        return imCnt;
    }

    public void setImCnt(String imCnt) {
        this.imCnt = imCnt;
    }

    public String getSysCnt() {
        return sysCnt;
    }

    public void setSysCnt(String sysCnt) {
        this.sysCnt = sysCnt;
    }

    public List<UnreadMsgCountVOListBean> getUnreadMsgCountVOList() {
        return unreadMsgCountVOList;
    }

    public void setUnreadMsgCountVOList(List<UnreadMsgCountVOListBean> unreadMsgCountVOList) {
        this.unreadMsgCountVOList = unreadMsgCountVOList;
    }

    /**
     * One entry in the breakdown list. cnt is a string, so callers must parse it, and handle null
     * or non-numeric text, before any arithmetic.
     */
    public static class UnreadMsgCountVOListBean {
        private String cnt;
        private String msgType;

        public String getCnt() {
            return cnt;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }


    }
}
