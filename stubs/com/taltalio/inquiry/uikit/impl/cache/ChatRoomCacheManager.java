package com.taltalio.inquiry.uikit.impl.cache;

/**
 * Stand-in for the NIM UI kit: the cache of chat-room members. The IM stand-in has no chat
 * rooms, so there is nothing to cache or to watch.
 */
public class ChatRoomCacheManager {
    public static void initCache() {
    }
}
