/*
 * Row object for the SessionModel table, one conversation entry per _id, holding owner,
 * counterpart, titles, push time, consult status and an item count. As a DBFlow BaseModel it can
 * save and delete itself. SessionModel_Table copies its fields to and from statements and cursors,
 * reading _id and sex directly and the other fields through getters and setters.
 */
package com.taltalio.inquiry.DbFlow;

import androidx.annotation.NonNull;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SessionModel extends BaseModel {
    /**
     * Primary key. Existence checks, updates and deletes all locate the row by this value, so two
     * models with the same _id share one row.
     */
    public String _id;
    /**
     * Public so that the model adapter can read and write it directly, like _id.
     */
    public String sex;
    /**
     * Used together with userId as the filter in queryModelBySwithIdAndUserId.
     */
    private String switchId;
    //用户Id
    private String userId;
    /**
     * Separate from _id. delById filters on this column, while updates and deletes of a model key
     * on _id.
     */
    private String id;
    private String title;
    private String subContent;
    private String subTitle;
    private String pushTime;
    private String consultStatus;
    /**
     * Stored in the INTEGER column itemCnt. A newly created model holds 0 until a value is set or
     * loaded.
     */
    private int itemCnt;
    private String toAvatarUrl;
    private String linkId;
    private String toUserId;

    public String getConsultStatus() {
        return consultStatus;
    }

    public String getId() {
        return id;
    }

    public int getItemCnt() {
        return itemCnt;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getSex() {
        return sex;
    }

    public String getSubContent() {
        return subContent;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSwitchId() {
        return switchId;
    }

    public String getTitle() {
        return title;
    }

    public String getToAvatarUrl() {
        return toAvatarUrl;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getUserId() {
        return userId;
    }

    public String get_id() {
        return _id;
    }

    public void setConsultStatus(String consultStatus) {
        this.consultStatus = consultStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemCnt(int itemCnt) {
        this.itemCnt = itemCnt;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSwitchId(String switchId) {
        this.switchId = switchId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToAvatarUrl(String toAvatarUrl) {
        this.toAvatarUrl = toAvatarUrl;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void set_id(String _id) {
        this._id = _id;
    }



    /**
     * Joins fields for logging. Null fields print as "null", and only switchId, userId and title
     * carry labels.
     */
    @Override
    @NonNull
    public String toString() {
        return new StringBuilder("")
                .append(_id)
                .append("")
                .append(sex)
                .append(" switchId:")
                .append(switchId)
                .append(" userId:")
                .append(userId)
                .append("")
                .append(id)
                .append(" title:")
                .append(title)
                .toString();
    }
}
