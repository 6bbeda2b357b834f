package com.taltalio.inquiry.uikit.common.media.audioplayer;

/**
 * 可播放对象。
 */
public interface Playable {

    /**
     * local path or remote url
     */
    String getPath();

    /**
     * @return duration of this record, unit: ms
     */
    long getDuration();

    /**
     * @param other Playable instance
     * @return check if audio file of this playable and the other playable is the same
     */
    boolean isAudioEqual(Playable other);

}
