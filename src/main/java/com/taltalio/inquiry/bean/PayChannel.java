/*
 * Describes one payment channel as a serializable bean. A code and a display name are set at
 * construction, and the icon, ordering, status and remark fields are filled later through setters.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

public class PayChannel implements Serializable {
    private String channel;
    private String channelName;
    private String channelIcon;
    /**
     * checked is a primitive flag that defaults to false and changes only through setChecked.
     */
    private boolean checked;
    /**
     * seq is text, so ordering by it compares strings rather than numbers unless the caller parses
     * it first; for example, "10" sorts before "9" as text.
     */
    private String seq;
    private String tradeChannel;
    private String importRemark;
    private String status;
    private String remark;
    private String platId;

    /**
     * This is the only constructor. It sets only channel and channelName, so every other String
     * field starts null and checked starts false until a setter runs.
     */
    public PayChannel(String channel, String channelName) {
        this.channel = channel;
        this.channelName = channelName;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getSeq() {
        return seq;
    }

    public String getTradeChannel() {
        return tradeChannel;
    }

    public String getImportRemark() {
        return importRemark;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getPlatId() {
        return platId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setTradeChannel(String tradeChannel) {
        this.tradeChannel = tradeChannel;
    }

    public void setImportRemark(String importRemark) {
        this.importRemark = importRemark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }
}
