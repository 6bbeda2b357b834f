/*
 * Pairs an app id with a list of OpAppChannelRel records, each a flat bundle of icon, id, name and
 * remark strings. Both levels are plain holders: getters return the stored references and setters
 * replace them, with no null defaults or copying.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 渠道
 */
public class Channel implements Serializable {

    private String appId;

    private List<OpAppChannelRel> opAppChannelRel;

    public String getAppId() {
        return appId;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it are seen by this object; null
     * until setOpAppChannelRel runs.
     */
    public List<OpAppChannelRel> getOpAppChannelRel() {
        return opAppChannelRel;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOpAppChannelRel(List<OpAppChannelRel> opAppChannelRel) {
        this.opAppChannelRel = opAppChannelRel;
    }

    /**
     * One channel entry whose four strings are kept as received, with no format or presence
     * checks.
     */
    public static class OpAppChannelRel {
        private String channelIcon;
        private String channelId;
        private String channelName;
        private String remark;

        public String getChannelIcon() {
            return channelIcon;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getRemark() {
            return remark;
        }

        public void setChannelIcon(String channelIcon) {
            this.channelIcon = channelIcon;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
