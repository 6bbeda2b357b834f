package com.netease.nimlib.sdk.msg.attachment;

/**
 * Stand-in for NetEase IM (NIM): the picture of an image message (a local file path).
 */
public class ImageAttachment implements MsgAttachment {
    private final String path;

    public ImageAttachment(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"path\":\"" + path.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }
}
