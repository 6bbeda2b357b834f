/*
 * Wraps a single keyword string so it can travel through an Android Parcel. writeToParcel writes
 * that one string, and the Parcel constructor, reached through CREATOR, reads it back in the same
 * order to rebuild the object.
 */
package com.taltalio.inquiry.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryKeywordWrapEntity implements Parcelable {

    private String name;

    /**
     * Reads must match the order writeToParcel writes; with one string there is a single slot, but
     * any added field needs matching changes in both places.
     */
    protected HistoryKeywordWrapEntity(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public static final Creator<HistoryKeywordWrapEntity> CREATOR = new Creator<HistoryKeywordWrapEntity>() {
        @Override
        public HistoryKeywordWrapEntity createFromParcel(Parcel in) {
            return new HistoryKeywordWrapEntity(in);
        }

        @Override
        public HistoryKeywordWrapEntity[] newArray(int size) {
            return new HistoryKeywordWrapEntity[size];
        }
    };

    public HistoryKeywordWrapEntity(String name) {
        this.name = name;
    }
}
